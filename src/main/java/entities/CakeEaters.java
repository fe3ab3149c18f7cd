/*
 * Controls one cake eater, a 100-pixel animated sprite with a 50-pixel box that moves over a
 * 64-pixel tile grid from the arrow or WASD keys. It creeps toward Global.CAKE while no horizontal
 * key is held, starts falling when a keyed move begins on tile 1 or 9, and eats once on touching
 * the cake. getFrame is the per-frame entry: update runs input, the dead check and the eating
 * test, then getState turns the flags into a state and the state timer is advanced or reset. Every
 * instance reads the same keys, so all eaters are steered together. Sounds are loaded per instance
 * and released by dispose.
 */
package entities;

import Global.Global;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.game.GameScreen;

import levelgen.Level;

public class CakeEaters extends Sprite {
    /**
     * getState, not this declaration order, decides which state wins when several flags are true.
     */
    public enum State { WALKRIGHT, WALKLEFT, STANDRIGHT, STANDLEFT, GETCAKERIGHT, GETCAKELEFT, FULL, DYING};
    public State currentState;
    public State previousState;
    private Animation<TextureRegion> walkRight;
    private Animation<TextureRegion> walkLeft;
    private TextureRegion standRight;
    private TextureRegion standLeft;
    private Animation<TextureRegion> getCakeRight;
    private Animation<TextureRegion> getCakeLeft;
    private TextureRegion full;
    private Animation<TextureRegion> dying;
    /**
     * Seconds spent in the current state; used as the animation time and zeroed on each state
     * change.
     */
    private float _stateTimer;
    public Color color;
    /**
     * Pixels per second for keyed moves; the drift toward the cake uses a quarter of it and
     * falling uses twice it on the way down.
     */
    public Float speed;
    /**
     * Position and hit box, 50 by 50, half the drawn frame; used for the tile lookup, the cake
     * overlap and the drift.
     */
    public Rectangle rect;
    private boolean isAnimationOver;
    /**
     * When true, checkIfDead clears the four movement flags after each handleInput.
     */
    public boolean isDead;
    /**
     * Set by any Move method that starts on a blocking tile, and nothing in this class clears it;
     * it makes getState return DYING and handleInput call MoveFalling every frame, inside or
     * outside the grid.
     */
    public boolean isFall;
    /**
     * Set together with hasEaten on the first cake overlap; getState ranks it just below isFall.
     */
    public boolean isFull;
    /**
     * True after a frame in which the eater drifted toward the cake and cleared by any direction
     * key; it selects the GETCAKE animations.
     */
    public boolean isCakeClose;
    /**
     * Which direction keys were held during the last handleInput.
     */
    public boolean rmove,lmove,umove,dmove;
    /**
     * Facing: r and l exclude each other, as do u and d; horizontal keys also clear u and d, while
     * vertical keys leave r and l alone.
     */
    public boolean r,l,u,d;

    private int _sw;
    private int _sh;
    private Level _level;
    /**
     * Rising calls left for MoveFalling before it switches to descending.
     */
    private int fallUpTimer = 10;
    /**
     * Guards the single meal: once true, no further health is taken, the Move methods stop
     * changing position and the drift toward the cake stops.
     */
    private boolean hasEaten;
    private Sound cakeEatercake;
    private Sound cakeEatercake1;
    private Sound cakeEatercake2;
    private Sound cakeEaterDies;
    private Sound cakeEaterEatCake;
    //---------------------------------------------------------------------------------------------------------------------------------------------//
    public CakeEaters(int _x, int _y, GameScreen screen,Level level){
        //set cake eater rectangle details
        rect = new Rectangle();
        rect.x = _x;
        rect.y = _y;
        rect.width = 50;
        rect.height = 50;
        //cake eater sprite size
        _sw = 100;
        _sh = 100;
        _level = level;
        //set the speed randomly between 150 and 250
        speed = MathUtils.random(150f,250f);
        // Each eater loads its own five sounds from internal files; dispose must be called to free
        // them.
        cakeEatercake = Gdx.audio.newSound(Gdx.files.internal("sfx/cakeEatercake.ogg"));
        cakeEatercake1 = Gdx.audio.newSound(Gdx.files.internal("sfx/cakeEatercake1.ogg"));
        cakeEatercake2 = Gdx.audio.newSound(Gdx.files.internal("sfx/cakeEatercake2.ogg"));
        cakeEaterDies = Gdx.audio.newSound(Gdx.files.internal("sfx/cakeEaterDies.ogg"));
        cakeEaterEatCake = Gdx.audio.newSound(Gdx.files.internal("sfx/cakeEaterEatCake.ogg"));

        currentState = State.STANDRIGHT;
        previousState = State.STANDRIGHT;
        _stateTimer = 0;
        standRight = new TextureRegion(screen.getCakeEaterAtlas().findRegion("cakeEater"), 0,0, _sw, _sh);
        // Same pixels as standRight, mirrored for facing left.
        standLeft = new TextureRegion(screen.getCakeEaterAtlas().findRegion("cakeEater"), 0, 0, _sw, _sh);
        standLeft.flip(true,false);
        // The full frame is the slice at 4*100 = 400 pixels.
        full = new TextureRegion(screen.getCakeEaterAtlas().findRegion("cakeEater"), 4*_sw, 0, _sw, _sh);
        Array<TextureRegion> frames = new Array<TextureRegion>();
        //move right
        for (int i = 0; i < 2; i++)
            frames.add(new TextureRegion(screen.getCakeEaterAtlas().findRegion("cakeEater"), i * _sw, 0, _sw, _sh));
        // Frames 0 and 1 at 0.1 s each, looping: a timer of 0.15 s shows frame 1 and 0.25 s is
        // back on frame 0.
        walkRight = new Animation<TextureRegion>(0.1f,frames, Animation.PlayMode.LOOP);
        // The one Array is cleared and refilled for each animation built below.
        frames.clear();
        //move left
        for (int i = 0; i < 2; i++){
            TextureRegion r = new TextureRegion(screen.getCakeEaterAtlas().findRegion("cakeEater"), i * _sw, 0, _sw, _sh);
            r.flip(true,false);
            frames.add(r);
        }
        walkLeft = new Animation<TextureRegion>(0.1f,frames, Animation.PlayMode.LOOP);
        frames.clear();
        //get Cake right
        for (int i = 2; i < 4 ; i++)
            frames.add(new TextureRegion(screen.getCakeEaterAtlas().findRegion("cakeEater"), i * _sw, 0, _sw, _sh));
        // Frames 2 and 3, the slices at x 200 and 300.
        getCakeRight = new Animation<TextureRegion>(0.1f,frames, Animation.PlayMode.LOOP);
        frames.clear();
        //get Cake left
        for (int i = 2; i < 4; i++){
            TextureRegion r = new TextureRegion(screen.getCakeEaterAtlas().findRegion("cakeEater"), i * _sw, 0, _sw, _sh);
            r.flip(true,false);
            frames.add(r);
        }
        getCakeLeft= new Animation<TextureRegion>(0.1f,frames, Animation.PlayMode.LOOP);
        frames.clear();
        //Dying
        for (int i = 5; i < 13 ; i++)
            frames.add(new TextureRegion(screen.getCakeEaterAtlas().findRegion("cakeEater"), i * _sw, 0, _sw, _sh));
        // Eight frames, 5 to 12, play once in NORMAL mode over 0.8 s, after which getKeyFrame
        // keeps returning the last frame.
        dying = new Animation<TextureRegion>(0.1f,frames, Animation.PlayMode.NORMAL);
        frames.clear();

        //set random color
        color = new Color(MathUtils.random(), MathUtils.random(), MathUtils.random(), 1);
        setBounds(0, 0, _sw, _sh);
        setRegion(standRight);
        // Starts facing right, so getState yields STANDRIGHT until input arrives.
        r = true;
    }
    //---------------------------------------------------------------------------------------------------------------------------------------------//
    public void update(float dt){
        // Order matters: movement runs first, then checkIfDead, then the overlap test sees the
        // position just reached. Global.CAKE must already have been set by Cake.Update.
        handleInput(dt);
        checkIfDead();
        if (rect.overlaps(Global.CAKE) && !hasEaten)
        {
            hasEaten = true;
            isFull = true;
            // Lowers the shared counter by one per eater; e.g. three eaters reaching a fresh cake
            // leave 29, which Cake shows as MAIN3.
            Cake.health -= 1;
            cakeEaterEatCake.play();
        }
    }
    //---------------------------------------------------------------------------------------------------------------------------------------------//
    public void checkIfDead(){
        // Runs after handleInput has already moved the box, so it only changes which state
        // getState reports.
        if(isDead){
            rmove = false;
            lmove = false;
            umove = false;
            dmove = false;
        }
    }
    //---------------------------------------------------------------------------------------------------------------------------------------------//
    public TextureRegion getFrame(float dt) {
        // update runs inside getFrame, so fetching a frame also advances movement and eating by
        // dt.
        update(dt);
        currentState = getState();
        TextureRegion region;
        switch (currentState) {
            case WALKRIGHT:
                region = walkRight.getKeyFrame(_stateTimer,true);
                break;
            case WALKLEFT:
                region = walkLeft.getKeyFrame(_stateTimer,true);
                break;
            case STANDLEFT:
                region = standLeft;
                break;
            case GETCAKERIGHT:
                region = getCakeRight.getKeyFrame(_stateTimer,true);
                break;
            case GETCAKELEFT:
                region = getCakeLeft.getKeyFrame(_stateTimer,true);
                break;
            case DYING:
                // Passing false holds the last dying frame once the timer passes 0.8 s.
                region = dying.getKeyFrame(_stateTimer,false);
                break;
            case FULL:
                region = full;
                break;
            case STANDRIGHT:
            default:
                region = standRight;
                break;
        }
        // On each state change one of three chatter sounds is picked; MathUtils.random(0, 2)
        // includes both ends.
        if(currentState != previousState){
            isAnimationOver = false;
            int rand = MathUtils.random(0, 2);
            if(rand == 0) cakeEatercake.play();
            else if(rand == 1) cakeEatercake1.play();
            else if(rand == 2) cakeEatercake2.play();
            else cakeEatercake.play();
        }
        // A changed state restarts its animation from the first frame; otherwise time accumulates.
        if (isAnimationOver || currentState != previousState) {
            _stateTimer = 0;
        } else _stateTimer += dt;

        // Kept for the change test on the next call.
        previousState = currentState;

        return region;
    }
    //---------------------------------------------------------------------------------------------------------------------------------------------//
    public State getState(){
        // Priority runs falling, full, near the cake, walking, standing. Vertical movement borrows
        // the horizontal facing, e.g. only UP held with l set gives WALKLEFT.
        if(isFall) return State.DYING;
        else if(isFull ) return State.FULL;
        else if(isCakeClose && r) return State.GETCAKERIGHT;
        else if(isCakeClose && l) return State.GETCAKELEFT;
        else if ((rmove && r) || (rmove && u) ||  (rmove && d)) return State.WALKRIGHT;
        else if ((lmove && l) || (lmove && u) || (lmove && d)) return State.WALKLEFT;
        else if ((dmove && l) || (umove && l)) return State.WALKLEFT;
        else if ((dmove && r) || (umove && r)) return State.WALKRIGHT;
        else if (r) return State.STANDRIGHT;
        else if (l) return State.STANDLEFT;
        else return State.STANDRIGHT;
    }
    //---------------------------------------------------------------------------------------------------------------------------------------------//
    public Vector2 GetDirection(Vector2 sp, Vector2 ep)
    {
        // sub and nor change ep in place and return it, so the passed end vector becomes the unit
        // direction while sp is untouched; equal points give a zero vector and no drift.
        return ep.sub(sp).nor();
    }
    //---------------------------------------------------------------------------------------------------------------------------------------------//
    private void handleInput(float dt) {
        // Truncated to whole pixels for indexing the 64-pixel tile grid.
        int rx = (int) rect.x;
        int ry = (int) rect.y;
        boolean isCT = false;

        // Only inside the w by h tile grid, e.g. w = 10 allows x from 0 to 639; outside it no keys
        // or drifting apply.
        if (rx >= 0 && rx < (64 * _level.w) && ry >= 0 && ry < (64 * _level.h)){
            if (Gdx.input.isKeyPressed(Input.Keys.RIGHT) || Gdx.input.isKeyPressed(Input.Keys.D)){
                // Reads the tile under the box's lower-left corner before moving, e.g. (130, 70)
                // reads realTiles[2][1]; a value of 1 or 9 turns the move into a fall.
                isCT = _level.realTiles[rx / 64][ry / 64] == 1 || _level.realTiles[rx / 64][ry / 64] == 9;
                MoveRight(speed,isCT,dt);
                l = false;
                r = true;
                u = false;
                d = false;
                rmove = true;
                isCakeClose = false;
            }
            else rmove = false;
            // Checked independently of RIGHT: holding both runs both moves and leaves l as the
            // facing.
            if (Gdx.input.isKeyPressed(Input.Keys.LEFT) || Gdx.input.isKeyPressed(Input.Keys.A)){
                isCT = _level.realTiles[rx / 64][ry / 64] == 1 || _level.realTiles[rx / 64][ry / 64] == 9;
                MoveLeft(speed,isCT,dt);
                l = true;
                r = false;
                u = false;
                d = false;
                lmove = true;
                isCakeClose = false;
            }
            else lmove = false;
            // Vertical keys keep the horizontal facing, so getState can still pick a left or right
            // walk.
            if (Gdx.input.isKeyPressed(Input.Keys.UP) || Gdx.input.isKeyPressed(Input.Keys.W)){
                isCT = _level.realTiles[rx / 64][ry / 64] == 1 || _level.realTiles[rx / 64][ry / 64] == 9;
                MoveUp(speed,isCT,dt);
                u = true;
                d = false;
                umove = true;
                isCakeClose = false;
            }
            else umove = false;
            if (Gdx.input.isKeyPressed(Input.Keys.DOWN) || Gdx.input.isKeyPressed(Input.Keys.S)){
                isCT = _level.realTiles[rx / 64][ry / 64] == 1 || _level.realTiles[rx / 64][ry / 64] == 9;
                MoveDown(speed,isCT,dt);
                u = false;
                d = true;
                dmove = true;
                isCakeClose = false;
            }
            else dmove = false;

            // Once falling, the fall proceeds every frame whatever keys are held.
            if(isFall) MoveFalling(speed,dt);

            //if cake eater is not moving sideways, move towards the cake
            if(!rmove && !lmove && !isFall && !hasEaten){
                //calculate normal Direction
                Vector2 sp = new Vector2(this.rect.x,this.rect.y);
                Vector2 ep = new Vector2(Global.CAKE.x, Global.CAKE.y);
                Vector2 dir = GetDirection(sp,ep);
                // Drifts at a quarter of speed along the unit direction; at speed 200 and dt 1/60
                // that is about 0.83 pixels per frame.
                rect.x += dir.x * (speed / 4) * dt;
                rect.y += dir.y * (speed / 4)* dt;
                // Set whenever the drift runs, however far away the cake is.
                isCakeClose = true;
            }
        }
        else {
            if(isFall) MoveFalling(speed,dt);
        }
    }
    public void MoveFalling(float speed,float dt){
        // At speed 200 and 60 calls per second, the eater rises about 3.3 px per call for 10 calls
        // (about 33 px), then drops about 6.7 px per call. The sound plays on the first rising
        // call only.
        if(fallUpTimer > 0){
            rect.y += speed * dt;
            fallUpTimer--;
            if(fallUpTimer == 9) cakeEaterDies.play();
        }
        else rect.y -= (speed * 2) * dt;
    }
    /**
     * A blocking tile starts the fall instead of moving; otherwise the box shifts by speed*dt,
     * e.g. 200 px/s over 1/60 s is about 3.3 pixels, unless the eater has eaten.
     */
    public void MoveRight(float speed, boolean isColl,float dt){
        if (isColl) isFall = true;
        else if(!hasEaten) rect.x += speed * dt;
    }
    public void MoveLeft(float speed, boolean isColl,float dt){
        if (isColl) isFall = true;
        else if(!hasEaten) rect.x -= speed * dt;
    }
    /**
     * Up is positive y, the same direction as the rise in MoveFalling.
     */
    public void MoveUp(float speed, boolean isColl,float dt){
        if (isColl) isFall = true;
        else if(!hasEaten) rect.y += speed * dt;
    }
    public void MoveDown(float speed, boolean isColl,float dt){
        if (isColl) isFall = true;
        else if(!hasEaten) rect.y -= speed * dt;
    }
    /**
     * Frees the five sounds loaded in the constructor; they must not be played afterwards.
     */
    public void dispose(){
        cakeEatercake.dispose();
        cakeEatercake1.dispose();
        cakeEatercake2.dispose();
        cakeEaterDies.dispose();
        cakeEaterEatCake.dispose();
    }
}
