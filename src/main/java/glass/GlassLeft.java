/*
 * Moves one breakable tile from intact through breaking to broken, advanced only by getFrame,
 * which takes the seconds since the last frame. Each call lets Update latch the break when rect
 * overlaps Global.PP, reads the flags via getState, lets IsAnimationOver promote a finished break
 * to broken, then picks the region and advances or resets the timer. The flags isMain, isBreaking
 * and isBroken are the real state, and currentState only mirrors them per call.
 */
package glass;

import Global.Global;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.game.GameScreen;

/**
 * A 64x64 left glass tile that breaks once its rect overlaps Global.PP, then holds the broken
 * frame.
 */
public class GlassLeft extends Sprite {

    public enum State { MAIN, BREAKING, BROKEN }
    public State currentState;
    public State previousState;

    //to draw the glass and its breaking animation
    private TextureRegion main;
    private Animation<TextureRegion> breaking;
    private float _animBreakingTimer;
    private TextureRegion broken;

    public Color color;

    public boolean isMain = true;
    public boolean isBreaking;
    public boolean isBroken;

    public Rectangle rect;
    private int _sw, _sh;
    /**
     * Set on the first overlap and never cleared, so Update keeps the breaking branch after the
     * overlap ends.
     */
    private boolean isBusted;

    private Sound glassBreaking;

    public GlassLeft(int _x, int _y, GameScreen screen) {
        super();

        rect = new Rectangle();
        rect.x = _x;
        rect.y = _y;
        rect.width = 64f;
        rect.height = 64f;

        _sw = 64;
        _sh = 64;

        glassBreaking = Gdx.audio.newSound(Gdx.files.internal("sfx/glassBreaking.ogg"));

        //initialize states and the animation timer
        currentState = State.MAIN;
        previousState = State.MAIN;
        _animBreakingTimer = 0f;

        // Cells are cut from a 64-pixel grid inside the atlas region as column*_sw, row*_sh; main
        // is cell (1,0), and broken is cell (4,2), pixel offset (256,128).
        main = new TextureRegion(screen.getGlassAtlas().findRegion("glass"), 1 * _sw, 0 * _sh, _sw, _sh);
        broken = new TextureRegion(screen.getGlassAtlas().findRegion("glass"), 4 * _sw, 2 * _sh, _sw, _sh);

        Array<TextureRegion> frames = new Array<TextureRegion>();

        // Breaking animation
        frames.add(new TextureRegion(screen.getGlassAtlas().findRegion("glass"), 5 * _sw, 1 * _sh, _sw, _sh));
        frames.add(new TextureRegion(screen.getGlassAtlas().findRegion("glass"), 6 * _sw, 1 * _sh, _sw, _sh));

        frames.add(new TextureRegion(screen.getGlassAtlas().findRegion("glass"), 0 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(screen.getGlassAtlas().findRegion("glass"), 1 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(screen.getGlassAtlas().findRegion("glass"), 2 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(screen.getGlassAtlas().findRegion("glass"), 3 * _sw, 2 * _sh, _sw, _sh));
        frames.add(new TextureRegion(screen.getGlassAtlas().findRegion("glass"), 4 * _sw, 2 * _sh, _sw, _sh));


        // At 0.07 s per frame the seven frames last 0.49 s; with looping off, getKeyFrame holds
        // the last frame past the end.
        breaking = new Animation<TextureRegion>(0.07f, frames, Animation.PlayMode.NORMAL);
        frames.clear();

        // This must be initialized to the starting Color, or all colors will be changed, so set it to Color.WHITE on spawn.
        color = new Color(Color.WHITE);

        //initialize the main class variables
        setBounds(0, 0, _sw, _sh);
        setRegion(main);

    }

    private boolean oneTime;
    public void Update() {
        // Once latched, the else branch runs on every call and sets isBreaking true again even
        // after the animation has ended, so getState must test isBroken before isBreaking.
        if(!rect.overlaps(Global.PP) && !isBusted) {
            isMain = true;

        } else {
            isBusted = true;
            isBreaking = true;
            isMain = false;

            if(!oneTime) {
                oneTime = true;
                glassBreaking.play();
            }
        }
    }

    public TextureRegion getFrame(float dt) {

        // currentState is taken before IsAnimationOver runs, so the call on which the animation
        // ends still draws the last key frame.
        Update();
        currentState = getState();
        IsAnimationOver();

        TextureRegion region;
        switch(currentState) {

            case MAIN:
                region = main;
                break;
            case BROKEN:
                region = broken;
                break;
            case BREAKING:
                region = breaking.getKeyFrame(_animBreakingTimer, false);
                break;
            default:
                region = main;
                break;

        }

        // The timer moves after the region is picked, so the first breaking call draws key frame
        // 0. At dt 0.016 s the timer passes 0.49 s after 31 calls, resets to 0, and then keeps
        // cycling while BROKEN is shown.
        if(isBreaking) {
            _animBreakingTimer = _animBreakingTimer+dt;
        } else {
            _animBreakingTimer = 0f;
        }

        return region;

    }

    public State getState() {

        if(isMain) {
            return State.MAIN;
        } else if(isBroken) {
            return State.BROKEN;
        } else if(isBreaking) {
            return State.BREAKING;
        } else {
            return State.MAIN;
        }
    }

    public void IsAnimationOver() {
        // This acts only while isBreaking is set. An intact tile's timer stays at 0, so it is
        // never marked broken.
        if(breaking.isAnimationFinished(_animBreakingTimer)) {

            if(isBreaking) {
                isBreaking = false;
                isBroken = true;
                isMain = false;
            }
        }
    }

    /**
     * Only the per-tile sound is released; the regions come from the screen's atlas.
     */
    public void dispose() {
        glassBreaking.dispose();
    }

}
