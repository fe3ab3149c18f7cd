/*
 * Drives the player's bear: each getFrame call first runs update, which reads the arrow or WASD
 * keys, moves the hitbox rect through the level and stores rect in Global.PP for the birds'
 * contact test. It then derives a State from the move, facing, eat and fall flags and returns the
 * matching atlas region. A move made while the hitbox corner sits on a tile valued 1 or 9 sets
 * fall, after which the bear rises briefly and then keeps dropping. A bipolar count above 500
 * turns it brown and four times faster.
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
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.game.GameScreen;

import levelgen.Level;

public class BiPolarBear extends Sprite {
    public enum State { WALKRIGHT, WALKLEFT, WALKUP, WALKDOWN, STANDRIGHT, STANDLEFT, STANDUP, STANDDOWN, EATUP, EATRIGHT, EATLEFT, EATDOWN ,FALLING };
    public State currentState;
    public State previousState;

    private Animation<TextureRegion> walkRight,walkLeft,falling;
    private TextureRegion standRight, standLeft,eatRight,eatLeft;

    private float _stateTimer;
    public Color color;

    public Float speed;
    /**
     * Hitbox in level pixels, 50 by 50 against the 100 by 100 drawn frame; tile lookups and bird
     * contact tests use it.
     */
    public Rectangle rect;
    public ShapeRenderer sr;

    private boolean isAnimationOver;
    public boolean dead;

    /**
     * Move flags mirror the keys held in this update; fall, once set, is never cleared in this
     * class.
     */
    public boolean rmove,lmove,umove,dmove,eat,fall;
    /**
     * Facing: r or l keeps the last horizontal key and u or d the last vertical one; getState
     * draws vertical moves with the horizontal facing.
     */
    public boolean r,l,u,d;

    private int _sw,_sh;
    private float _eatTimer;
    private Level _level;

    protected int MoveBufferX = 0;
    protected int MoveBufferY = 0;
    private int fallUpTimer = 10;

    private Sound bearDeath;
    private Sound bipolarRoar;

    public int SpeedScale = 100;

    public boolean IsBiPolar;

    public BiPolarBear(int _x, int _y, GameScreen screen,Level level) {
        rect = new Rectangle();
        rect.x = _x; rect.y = _y;
        rect.width = 50; rect.height = 50;

        _sw = 100; _sh = 100;
        _level = level;

        speed = 200f;

        bearDeath = Gdx.audio.newSound(Gdx.files.internal("sfx/bearDeath.ogg"));
        bipolarRoar = Gdx.audio.newSound(Gdx.files.internal("sfx/bipolarRoar.ogg"));

        currentState = State.STANDRIGHT;
        previousState = State.STANDRIGHT;
        _stateTimer = 0;

        //STAND
        standLeft = new TextureRegion(screen.getAtlas().findRegion("polar"),0 ,0,_sw,_sh);
        // The atlas art faces left, so each left region is the raw cell and each right one its
        // horizontal mirror; standing uses cell 0, eating cell 1 at x = 100.
        standRight = new TextureRegion(screen.getAtlas().findRegion("polar"),0,0,_sw,_sh);
        standRight.flip(true,false);

        eatLeft = new TextureRegion(screen.getAtlas().findRegion("polar"),_sw ,0,_sw,_sh);
        eatRight = new TextureRegion(screen.getAtlas().findRegion("polar"),_sw,0,_sw,_sh);
        eatRight.flip(true,false);

        //WALK
        Array<TextureRegion> frames = new Array<TextureRegion>();
        // Walking loops cells 0 to 6 at 0.1 s each; falling below uses cells 8 and 9 at 0.2 s.
        for (int i = 0; i < 7; i++) {
            frames.add(new TextureRegion(screen.getAtlas().findRegion("polar"),i*_sw ,0,_sw,_sh));
        }
        walkLeft = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        for (int i = 0; i < 7; i++) {
            TextureRegion r = new TextureRegion(screen.getAtlas().findRegion("polar"),i*_sw,0,_sw,_sh);
            r.flip(true,false);
            frames.add(r);
        }
        walkRight = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        //FALL
        for (int i = 8; i < 10; i++) {
            System.out.println("falling i: "+i*_sw);
            frames.add(new TextureRegion(screen.getAtlas().findRegion("polar"),i*_sw ,0,_sw,_sh));
        }
        falling = new Animation<TextureRegion>(0.2f, frames, Animation.PlayMode.LOOP);
        frames.clear();


        color = new Color(Color.WHITE);

        setBounds(0,0,_sw,_sh);
        setRegion(standRight);
        this.r = true;
    }

    /**
     * handleInput moves the bear with the speed chosen by checkIfDead on the previous update, so
     * entering bipolar mode speeds up movement one update later.
     */
    public void update(float dt, int bipolar) {
        handleInput(dt);
        checkIfDead(bipolar);

        Global.PP = rect;

        // _eatTimer starts at 0, so the first update clears eat and loads 30; after that it falls
        // by one per update, and at 0 eat is cleared again and 30 reloaded.
        if (_eatTimer > 0) {
            _eatTimer--;
        }
        if (_eatTimer <= 0) {

            eat = false;
            _eatTimer = 30;
        }


    }
    /**
     * Runs after handleInput, so a dead bear has already moved this update but getState sees no
     * move flags. The roar plays on each call while bipolar exceeds 500, and IsBiPolar is never
     * cleared here.
     */
    public void checkIfDead(int bipolar) {
        if (dead) {
            rmove = false;
            lmove = false;
            umove = false;
            dmove = false;
        }
        if(bipolar > 500) {
            IsBiPolar = true;
            bipolarRoar.play();
        }

        if(IsBiPolar) {
            color = Color.BROWN;
            speed = 800f;
        } else {
            color = Color.WHITE;
            speed = 200f;
        }
    }

    /**
     * Calls update itself, so calling update separately in the same frame would move the bear
     * twice.
     */
    public TextureRegion getFrame(float dt, int bipolar) {
        update(dt, bipolar);
        currentState = getState();
        TextureRegion region;
        switch(currentState) {
            case WALKRIGHT:
                region = walkRight.getKeyFrame(_stateTimer,true);
                break;
            case WALKLEFT:
                region = walkLeft.getKeyFrame(_stateTimer, true);
                break;
            case STANDRIGHT:
                region = standRight;
                break;
            case STANDLEFT:
                region = standLeft;
                break;
            case EATRIGHT:
                region = eatRight;
                break;
            case EATLEFT:
                region = eatLeft;
                break;
            case FALLING:
                region = falling.getKeyFrame(_stateTimer, true);
                break;
            default:
                region = standRight;
                break;

        }
        // The key frame above is taken before this step, so a new state's first frame still uses
        // the old elapsed time; with dt 0.1, the next update shows walk cell 0 and the one after
        // shows cell 1.
        if ((currentState != previousState)) {
            isAnimationOver = false;
        }

        if(isAnimationOver == false && currentState == previousState) {
            _stateTimer = _stateTimer + dt;
        } else _stateTimer = 0;

        previousState = currentState;
        return region;
    }

    /**
     * Priority: fall, eating by facing, horizontal movement, vertical movement drawn with the
     * current facing, then standing; for example holding only UP while l is set gives WALKLEFT.
     */
    public State getState() {
        if(fall) {
            return State.FALLING;
        } else  if (eat && r){
            return State.EATRIGHT;
        } else if (eat && l) {
            return State.EATLEFT;
        }
        else  if  ((rmove) && r ||  (rmove) && u || (rmove) && d)  {
            return State.WALKRIGHT;
        } else if ((lmove) && l || (lmove) && u  || (lmove) && d) {
            return State.WALKLEFT;
        } else if ((dmove) && l || (umove) && l) {
            return State.WALKLEFT;
        } else if ((dmove) && r || (umove) && r) {
            return State.WALKRIGHT;
        } else if (r) {
            return State.STANDRIGHT;
        } else if (l) {
            return State.STANDLEFT;
        }
        else {
            return State.STANDRIGHT;
        }
    }

    private void handleInput(float dt) {
        int rx = (int) rect.x, ry = (int)rect.y;
        boolean isCT = false;
        // Keys are read only while the hitbox corner is inside the level, w by h tiles of 64 px;
        // outside it the bear can only keep falling.
        if (rx >= 0 && rx < _level.w * 64 && ry >= 0 && ry < _level.h * 64) {
            if(Gdx.input.isKeyPressed(Input.Keys.RIGHT) || Gdx.input.isKeyPressed(Input.Keys.D)) {
                // Tests the tile under the bottom-left corner, e.g. rect at (130, 70) reads
                // realTiles[2][1]; a value of 1 or 9 makes the move set fall instead of stepping.
                isCT = _level.realTiles[rx/ 64][ry/ 64] == 1 || _level.realTiles[rx / 64][ry/ 64] == 9;
                MoveRight(speed, isCT, dt);
                l = false;
                r = true;
                u = false;
                d = false;
                rmove = true;
            } else {
                rmove = false;
            }
            // Checked after RIGHT, so holding both keys on a free tile cancels the two steps,
            // leaves l set and r cleared, and getState reports WALKLEFT.
            if(Gdx.input.isKeyPressed(Input.Keys.LEFT) || Gdx.input.isKeyPressed(Input.Keys.A)) {
                isCT = _level.realTiles[rx/ 64][ry/ 64] == 1 || _level.realTiles[rx / 64][ry/ 64] == 9;
                MoveLeft(speed, isCT, dt);
                l = true;
                r = false;
                u = false;
                d = false;
                lmove = true;
            } else {
                lmove = false;
            }
            if(Gdx.input.isKeyPressed(Input.Keys.UP)|| Gdx.input.isKeyPressed(Input.Keys.W)) {
                isCT = _level.realTiles[rx/ 64][ry/ 64] == 1 || _level.realTiles[rx / 64][ry/ 64] == 9;
                MoveUp(speed, isCT, dt);
                u = true;
                d = false;
                umove = true;
            } else {
                umove = false;
            }
            if(Gdx.input.isKeyPressed(Input.Keys.DOWN) || Gdx.input.isKeyPressed(Input.Keys.S)) {
                isCT = _level.realTiles[rx/ 64][ry/ 64] == 1 || _level.realTiles[rx / 64][ry/ 64] == 9;
                MoveDown(speed, isCT, dt);
                u = false;
                d = true;
                dmove = true;
            }  else {
                dmove = false;
            }
            if(fall) {
                MoveFalling(speed,dt);
            }
        } else {
            if(fall) {
                MoveFalling(speed,dt);
            }
        }
    }
    /**
     * For the first 10 calls the bear rises, then it drops at double speed. At 200 speed and 60
     * fps it rises about 33 px. The death sound plays once, on the first of those 10 calls.
     */
    public void MoveFalling(float speed, float dt) {
        if (fallUpTimer > 0) {
            rect.y += speed * dt;
            fallUpTimer--;
            if (fallUpTimer == 9) bearDeath.play();
        } else {
            rect.y -= 2 * speed * dt;
        }
    }

    /**
     * About 3.3 px per step at speed 200 and dt 1/60; the other Move methods use the same rule on
     * their axis.
     */
    public void MoveRight(float speed, boolean isColl, float dt) {
        if(isColl) {
            fall = true;
        } else {
            rect.x += speed*dt;
        }
    }

    public void MoveLeft(float speed, boolean isColl,float dt) {
        if(isColl) {
            fall = true;
        } else {
            rect.x -= speed*dt;
        }
    }

    public void MoveUp(float speed, boolean isColl,float dt) {
        if(isColl) {
            fall = true;
        } else {
            rect.y += speed*dt;
        }
    }

    public void MoveDown(float speed, boolean isColl,float dt) {
        if(isColl) {
            fall = true;
        } else {
            rect.y -= speed*dt;
        }
    }

    public void dispose() {
        bearDeath.dispose();
        bipolarRoar.dispose();
    }
}
