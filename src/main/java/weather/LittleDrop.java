/*
 * A falling drop sprite with a random blue-green tint and speed, shown either as a static frame or
 * a five-frame death animation. Each getFrame call runs update, which counts down a random delay
 * and marks the drop dead if it lies inside a fixed box; checkIfDead then stops movement until the
 * death animation finishes. getState turns the dead and move flags into a State, and getFrame uses
 * it to choose the region and advance or reset the state timer.
 */
package weather;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.game.GameScreen;

public class LittleDrop extends Sprite
{
    /*
     * RECTANGLE
     * DEATH ANIMATION
     * MAIN REGION
     * COLOR
     * SPEED
     *
     * STATE TIMERS
     *
     * STATE ENUM
     *
     * MOVE
     * DEAD
     * CAN COLLIDE
     *
     * IS ANIMATION OVER
     *
     * */




    public Rectangle rect = new Rectangle();


    private Animation<TextureRegion> death;
    private TextureRegion main;

    public Color color;
    public Float speed;

    private float _stateTimer;

    private float _randomDeathTimer;

    public enum State { DEATH, FALLING }

    public State currentState;
    public State previousState;


    public boolean dead;
    public boolean move;
    public boolean canCollide;
    private boolean _isAnimationOver;

    public LittleDrop(int _x, int _y, GameScreen screen)
    {
        rect.x = _x;
        rect.y = _y;

        rect.width = 10;
        rect.height = 10;


        // Red stays near zero while green and blue stay high, so every drop gets a cyan-to-blue
        // tint.
        color = new Color(MathUtils.random(0.0f,0.1f) , MathUtils.random(0.6f,1.0f), MathUtils.random(0.7f,1.0f),1);
        speed = MathUtils.random(500.f,1000.f);

        _stateTimer = 0;
        _randomDeathTimer = 0;

        main = new TextureRegion(screen.getAtlas().findRegion("drop_spritesheet") , 0,0,10,10);

        Array <TextureRegion> frames = new Array<TextureRegion>();

        // i takes 0, 10, 20, 30 and 40, giving five 10x10 frames; at 0.1 each the animation lasts
        // 0.5 seconds.
        for (int i = 0; i < (10 * 5); i += 10)
        {
            frames.add(new TextureRegion(screen.getAtlas().findRegion("drop_spritesheet"), i,0, 10,10));
        }
        death = new Animation<TextureRegion>(0.1f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        setBounds(0,0,10,10);
        setRegion(main);
    }

    public void update(float dt)
    {
        checkIfDead();

        if(_randomDeathTimer > 0)
        {
            // The countdown drops by one per call, not by dt, so the 150 to 500 range counts
            // frames.
            _randomDeathTimer -= 1;
        }

        if( _randomDeathTimer <= 0)
        {
            // The box test runs only when the countdown expires, and the countdown restarts
            // whether or not the drop dies.
            if(rect.x > 828 && rect.x < 1212 && rect.y > 768 && rect.y < 1510)
            {
                dead = true;
                _randomDeathTimer = MathUtils.random(150.0f,500.0f);
            }
            else
                _randomDeathTimer = MathUtils.random(150.0f,500.0f);
        }
    }

    public void checkIfDead()
    {

       if (dead == true)
            move = false;
        if(this.death.isAnimationFinished(_stateTimer))
        {
            dead = false;
            move = true;
            _isAnimationOver = true;
        }
    }
    public TextureRegion getFrame (float dt)
    {

        update(dt);
        TextureRegion region;

        currentState = getState();

        switch(currentState)
        {
            // Only DEATH reaches the default branch.
            default:
                region = death.getKeyFrame(_stateTimer);
                break;
            case FALLING:
                region = main;
                break;

        }

        // The timer grows only while the state holds and the animation is not over, so a new state
        // starts from its first frame.
        if(currentState != previousState)
            _isAnimationOver = false;

        if(!_isAnimationOver && currentState == previousState)
            _stateTimer += dt;
        else
            _stateTimer = 0;

        previousState = currentState;






        return region;
    }

    public State getState()
    {
        // update sets dead after checkIfDead has run, so move is cleared and DEATH is returned
        // only on the following call.
        if (dead && !move)
            return State.DEATH;
        else
            return State.FALLING;
    }
}
