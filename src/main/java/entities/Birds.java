/*
 * Drives a cake-eating bird: each getFrame call runs update, which steers the hitbox straight at
 * Global.CAKE, takes one point of Cake.health on first contact, and starts the bird dying when it
 * touches the bear's box in Global.PP. It then derives a State, with dying ranked above being
 * full, approaching, moving and standing, and returns the matching bird atlas region. A dying bird
 * rises for ten updates and then keeps dropping, and one of three random sounds plays on each
 * state change.
 */
package entities;

import Global.Global;

import com.badlogic.gdx.Gdx;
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

public class Birds extends Sprite {
    public enum State { WALKRIGHT, WALKLEFT, STANDRIGHT, STANDLEFT, GETCAKERIGHT ,GETCAKELEFT, FULL, DYING};
    public State currentState;
    public State previousState;

    private Animation<TextureRegion> walkRight,walkLeft,getCakeRight,getCakeLeft,dying;
    private TextureRegion standRight, standLeft,full;

    private float _stateTimer;
    public Color color;

    /**
     * Random between 150 and 250 per bird; the cake approach uses a quarter of it, MoveFalling the
     * full value.
     */
    public Float speed;
    public Rectangle rect;

    private boolean isAnimationOver;
    /**
     * Bear contact sets isDead and isFall together; isFull and isCakeClose select the FULL and
     * GETCAKE states and are never cleared in this class.
     */
    public boolean isDead,isFall,isFull,isCakeClose;

    public boolean rmove,lmove,umove,dmove;
    public boolean r,l,u,d;

    private int _sw,_sh;
    private Level _level;

    /**
     * Rising calls left in MoveFalling; never refilled, so a bird rises only once.
     */
    private int fallUpTimer = 10;

    /**
     * Set on the first cake overlap; it ends the approach and blocks the steps of the four Move
     * methods.
     */
    private boolean hasEaten;

    private Sound cakeEatercake;
    private Sound cakeEatercake1;
    private Sound cakeEatercake2;
    private Sound cakeEaterDies;
    private Sound cakeEaterEatCake;

    public Birds(int _x, int _y, GameScreen screen,Level level) {
        rect = new Rectangle();
        rect.x = _x; rect.y = _y;
        rect.width = 50; rect.height = 50;

        _sw = 100; _sh = 100;
        _level = level;

        speed = MathUtils.random(150f, 250f);

        cakeEatercake = Gdx.audio.newSound(Gdx.files.internal("sfx/cakeEatercake.ogg"));
        cakeEatercake1 = Gdx.audio.newSound(Gdx.files.internal("sfx/cakeEatercake1.ogg"));
        cakeEatercake2 = Gdx.audio.newSound(Gdx.files.internal("sfx/cakeEatercake2.ogg"));
        cakeEaterDies = Gdx.audio.newSound(Gdx.files.internal("sfx/cakeEaterDies.ogg"));
        cakeEaterEatCake = Gdx.audio.newSound(Gdx.files.internal("sfx/cakeEaterEatCake.ogg"));

        currentState = State.STANDRIGHT;
        previousState = State.STANDRIGHT;
        _stateTimer = 0;

        //STAND
        standRight = new TextureRegion(screen.getBirdsAtlas().findRegion("bird"),0,0,_sw,_sh);
        // The bird art faces right, so standLeft is the mirrored cell, opposite to the bear's
        // sheet. Cells lie on a 100 px grid: row 0 holds walking in columns 0 and 1 and GETCAKE in
        // columns 2 and 3, and row 1 column 0 is the FULL frame.
        standLeft = new TextureRegion(screen.getBirdsAtlas().findRegion("bird"),0 ,0,_sw,_sh);
        standLeft.flip(true,false);

        //full
        full = new TextureRegion(screen.getBirdsAtlas().findRegion("bird"),0*_sw ,1*_sh,_sw,_sh);

        //WALK
        Array<TextureRegion> frames = new Array<TextureRegion>();
        for (int i = 0; i < 2; i++) {
            frames.add(new TextureRegion(screen.getBirdsAtlas().findRegion("bird"),i*_sw ,0,_sw,_sh));
        }
        walkRight = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();


        for (int i = 0; i < 2; i++) {
            TextureRegion r = new TextureRegion(screen.getBirdsAtlas().findRegion("bird"),i*_sw,0,_sw,_sh);
            r.flip(true,false);
            frames.add(r);
        }
        walkLeft = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        //GETCAKES
        for (int i = 2; i < 4; i++) {
            frames.add(new TextureRegion(screen.getBirdsAtlas().findRegion("bird"),i*_sw,0,_sw,_sh));
        }
        getCakeRight = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        for (int i = 2; i < 4; i++) {
            TextureRegion r = new TextureRegion(screen.getBirdsAtlas().findRegion("bird"),i* _sw,0,_sw,_sh);
            r.flip(true,false);
            frames.add(r);
        }
        getCakeLeft = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.LOOP);
        frames.clear();

        //dying
        frames.add(new TextureRegion(screen.getBirdsAtlas().findRegion("bird"),1* _sw,1*_sh,_sw,_sh));
        frames.add(new TextureRegion(screen.getBirdsAtlas().findRegion("bird"),2* _sw,1*_sh,_sw,_sh));
        frames.add(new TextureRegion(screen.getBirdsAtlas().findRegion("bird"),3* _sw,1*_sh,_sw,_sh));

        frames.add(new TextureRegion(screen.getBirdsAtlas().findRegion("bird"),0* _sw,2*_sh,_sw,_sh));
        frames.add(new TextureRegion(screen.getBirdsAtlas().findRegion("bird"),1* _sw,2*_sh,_sw,_sh));
        frames.add(new TextureRegion(screen.getBirdsAtlas().findRegion("bird"),2* _sw,2*_sh,_sw,_sh));
        frames.add(new TextureRegion(screen.getBirdsAtlas().findRegion("bird"),3* _sw,2*_sh,_sw,_sh));

        // Dying plays seven cells in reading order, row 1 columns 1 to 3 then row 2 columns 0 to
        // 3, in NORMAL mode, so after 0.7 s of state time it holds the last cell.
        dying = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        color = new Color(MathUtils.random(), MathUtils.random(), MathUtils.random(), 1);
        setBounds(0,0,_sw,_sh);
        setRegion(standRight);
        this.r = true;
    }

    /**
     * handleInput runs first, so both overlap tests below use this update's position.
     */
    public void update(float dt) {
        handleInput(dt);
        checkIfDead();

        // hasEaten makes each bird take at most one point of cake health, even while it keeps
        // overlapping the cake. A dead bird falling across the cake takes none.
        if(rect.overlaps(Global.CAKE) && !hasEaten && !isDead) {
            hasEaten = true;
            isFull = true;
            Cake.health--;
            cakeEaterEatCake.play();

        }

        // Global.PP is the bear's rectangle, assigned in BiPolarBear.update.
        if(rect.overlaps(Global.PP) && !isDead) {
            // Contact both kills the bird and starts its fall, so getState returns DYING from then
            // on and the cake approach stops.
            isDead = true;
            isFall = true;
        }

    }
    /**
     * Clears the move flags once isDead is set; the cake approach checks isDead on its own.
     */
    public void checkIfDead() {
        if (isDead) {
            rmove = false;
            lmove = false;
            umove = false;
            dmove = false;
        }

    }

    /**
     * Calls update itself, so it serves as the per-frame entry point; a separate update call in
     * the same frame would move the bird twice.
     */
    public TextureRegion getFrame(float dt) {
        update(dt);
        currentState = getState();
        TextureRegion region;
        switch(currentState) {
            case FULL:
                region = full;
                break;
            case WALKRIGHT:
                region = walkRight.getKeyFrame(_stateTimer,true);
                break;
            case WALKLEFT:
                region = walkLeft.getKeyFrame(_stateTimer, true);
                break;
            case STANDRIGHT:
                region = standRight;
                break;
            case GETCAKERIGHT:
                region = getCakeRight.getKeyFrame(_stateTimer,true);
                break;
            case GETCAKELEFT:
                region = getCakeLeft.getKeyFrame(_stateTimer, true);
                break;
            case STANDLEFT:
                region = standLeft;
                break;
            case DYING:
                region = dying.getKeyFrame(_stateTimer, false);
                break;
            default:
                region = standRight;
                break;

        }
        if ((currentState != previousState)) {
            isAnimationOver = false;

            // MathUtils.random(0, 2) includes both ends, so each of the three sounds can be chosen
            // on a state change.
            int rand = MathUtils.random(0, 2);
            if (rand == 0) {
                cakeEatercake.play();
            } else if (rand == 1) {
                cakeEatercake1.play();
            } else if (rand == 2) {
                cakeEatercake2.play();
            } else {
                cakeEatercake.play();
            }
        }

        // As in the bear, the timer restarts on a state change and grows by dt while the state
        // holds, which is what walks the one-shot dying animation to its last cell.
        if(isAnimationOver == false && currentState == previousState) {
            _stateTimer = _stateTimer + dt;
        } else _stateTimer = 0;

        previousState = currentState;
        return region;
    }

    /**
     * Priority: DYING, FULL, the GETCAKE states by facing, then movement and standing as in the
     * bear. Since r is set in the constructor and nothing here changes r or l, an approaching bird
     * reports GETCAKERIGHT.
     */
    public State getState() {
        if(isFall) {
           return State.DYING;
        }
        if(isFull) {
            return State.FULL;
        }
        else  if ( isCakeClose && r){
            return State.GETCAKERIGHT;
        } else if (isCakeClose && l) {
            return State.GETCAKELEFT;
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

    /**
     * Returns the unit vector from sp to ep, e.g. (0, 0) to (30, 40) gives (0.6, 0.8). ep is
     * subtracted in place and returned, and matching points give the zero vector.
     */
    public Vector2 GetDirection(Vector2 sp, Vector2 ep) {
        return ep.sub(sp).nor();
    }

    private void handleInput(float dt) {
        int rx = (int) rect.x, ry = (int)rect.y;

        // Bounds here include the far edge, unlike the bear's; inside or outside, a falling bird
        // keeps falling.
        if (rx >= 0 && rx <= _level.w * 64 && ry >= 0 && ry <= _level.h * 64) {
            if(isFall) {
                MoveFalling(speed,dt);
            }

            // head straight for the cake at a quarter of the speed
            if (!rmove && !lmove && !isFall && !hasEaten && !isDead) {
                Vector2 sp = new Vector2(rect.x, rect.y);
                Vector2 ep = new Vector2(Global.CAKE.x, Global.CAKE.y);
                Vector2 dir = GetDirection(sp, ep);
                // With speed 200, dt 1/60 and direction (0.6, 0.8), this adds 0.5 px to x and
                // about 0.67 px to y; the target is the cake rectangle's corner, not its center.
                rect.x += ((dir.x * speed)/4) * dt;
                rect.y += ((dir.y * speed)/4) * dt;
                // Set on the first approach step and never cleared here, so the GETCAKE state
                // shows for the whole approach.
                isCakeClose = true;
            }
        } else {
            if(isFall) {
                MoveFalling(speed,dt);
            }
        }
    }
    /**
     * For the first 10 calls the bird rises, then it drops at double speed. The death sound plays
     * once, on the first of those 10 calls.
     */
    public void MoveFalling(float speed, float dt) {
        if (fallUpTimer > 0) {
            rect.y += speed * dt;
            fallUpTimer--;
            if (fallUpTimer == 9) {
                cakeEaterDies.play();
            }
        } else {
            rect.y -= 2 * speed * dt;
        }
    }

    /**
     * A blocking tile starts the fall; otherwise the bird steps only until it has eaten. The other
     * three Move methods use the same rule on their axis.
     */
    public void MoveRight(float speed, boolean isColl, float dt) {
        if(isColl) {
            isFall = true;
        } else {
            if(!hasEaten) {
                rect.x += speed * dt;
            }
        }
    }

    public void MoveLeft(float speed, boolean isColl,float dt) {
        if(isColl) {
            isFall = true;
        } else {
            if(!hasEaten) {
                rect.x -= speed * dt;
            }
        }
    }

    public void MoveUp(float speed, boolean isColl,float dt) {
        if(isColl) {
            isFall = true;
        } else {
            if(!hasEaten) {
                rect.y += speed * dt;
            }
        }
    }

    public void MoveDown(float speed, boolean isColl,float dt) {
        if(isColl) {
            isFall = true;
        } else {
            if(!hasEaten) {
                rect.y -= speed * dt;
            }
        }
    }

    public void dispose() {
        cakeEatercake.dispose();
        cakeEatercake1.dispose();
        cakeEatercake2.dispose();
        cakeEaterDies.dispose();
        cakeEaterEatCake.dispose();
    }
}
