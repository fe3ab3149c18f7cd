/*
 * Draws a 25-pixel cake whose picture follows the static health counter and which sticks to
 * Global.PP once touched. getFrame is the per-frame entry. It first calls Update, which
 * repositions rect when carried, sets isCarried on overlap with Global.PP and publishes rect as
 * Global.CAKE. It then maps health through getState to one of 34 atlas slices cut in the
 * constructor. health is static, so every Cake shares one value, and CakeEaters lowers it when an
 * eater first touches Global.CAKE.
 */
package entities;

import Global.Global;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.jalnetor.game.GameScreen;

public class Cake extends Sprite{
    /**
     * Stages MAIN through MAIN32 are 33 steps, one for each health value from 32 down to 0, and
     * DEAD stands for -1; only getState chooses among them.
     */
    public enum State{MAIN,MAIN1,MAIN2,MAIN3,MAIN4,MAIN5,MAIN6,MAIN7,MAIN8,MAIN9,MAIN10,MAIN11,MAIN12,MAIN13,MAIN14,MAIN15,MAIN16,MAIN17,MAIN18,MAIN19,MAIN20,MAIN21,MAIN22,MAIN23,MAIN24,MAIN25,MAIN26,MAIN27,MAIN28,MAIN29,MAIN30,MAIN31,MAIN32,DEAD};
    public State currentState;
    public State previousState;
    private TextureRegion main;
    private TextureRegion main1;
    private TextureRegion main2;
    private TextureRegion main3;
    private TextureRegion main4;
    private TextureRegion main5;
    private TextureRegion main6;
    private TextureRegion main7;
    private TextureRegion main8;
    private TextureRegion main9;
    private TextureRegion main10;
    private TextureRegion main11;
    private TextureRegion main12;
    private TextureRegion main13;
    private TextureRegion main14;
    private TextureRegion main15;
    private TextureRegion main16;
    private TextureRegion main17;
    private TextureRegion main18;
    private TextureRegion main19;
    private TextureRegion main20;
    private TextureRegion main21;
    private TextureRegion main22;
    private TextureRegion main23;
    private TextureRegion main24;
    private TextureRegion main25;
    private TextureRegion main26;
    private TextureRegion main27;
    private TextureRegion main28;
    private TextureRegion main29;
    private TextureRegion main30;
    private TextureRegion main31;
    private TextureRegion main32;
    private TextureRegion dead;
    public Color color;
    /**
     * Collision and position box, kept apart from the Sprite bounds, which stay at the origin;
     * Update tests it against Global.PP and hands it out as Global.CAKE.
     */
    public Rectangle rect;
    public boolean isMain = true;
    private int _sw;
    private int _sh;
    /**
     * Becomes true on the first Update in which rect overlaps Global.PP; from then on Update
     * places the cake relative to Global.PP.
     */
    public boolean isCarried;
    /**
     * Shared by every Cake instance and written from CakeEaters.update, which subtracts 1 for each
     * eater that reaches the cake. getState turns the value into a frame, so values outside -1 to
     * 32 fall back to the full-cake frame.
     */
    public static int health = 32;
//---------------------------------------------------------------------------------------------------------------------------------------------//
    public Cake(int _x,int _y,GameScreen screen) {
        //set cake rectangle details
        rect = new Rectangle();
        // The rect starts at the given coordinates and is 25 by 25, the same size as one atlas
        // slice.
        rect.x = _x;
        rect.y = _y;
        rect.width = 25;
        rect.height = 25;
        //cake sprite size
        _sw = 25;
        _sh = 25;
        currentState = Cake.State.MAIN;
        previousState = Cake.State.MAIN;
        // Each frame is a 25-pixel-wide slice of one horizontal strip in the cake region, with
        // coordinates relative to that region. Frame n starts n*25 pixels in, e.g. main4 starts at
        // 100 and main32 at 800, so the last slice ends at 825.
        main = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 0, 0, _sw, _sh);
        main1 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 1 * _sw, 0, _sw, _sh);
        main2 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 2 * _sw, 0, _sw, _sh);
        main3 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 3 * _sw, 0, _sw, _sh);
        main4 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 4 * _sw, 0, _sw, _sh);
        main5 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 5 * _sw, 0, _sw, _sh);
        main6 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 6 * _sw, 0, _sw, _sh);
        main7 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 7 * _sw, 0, _sw, _sh);
        main8 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 8 * _sw, 0, _sw, _sh);
        main9 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 9 * _sw, 0, _sw, _sh);
        main10 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 10 * _sw, 0, _sw, _sh);
        main11 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 11 * _sw, 0, _sw, _sh);
        main12 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 12 * _sw, 0, _sw, _sh);
        main13 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 13* _sw, 0, _sw, _sh);
        main14 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 14 * _sw, 0, _sw, _sh);
        main15 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 15 * _sw, 0, _sw, _sh);
        main16 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 16 * _sw, 0, _sw, _sh);
        main17 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 17 * _sw, 0, _sw, _sh);
        main18 = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 18 * _sw, 0, _sw, _sh);
        main19= new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 19* _sw, 0, _sw, _sh);
        main20= new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 20 * _sw, 0, _sw, _sh);
        main21= new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 21 * _sw, 0, _sw, _sh);
        main22= new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 22 * _sw, 0, _sw, _sh);
        main23= new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 23* _sw, 0, _sw, _sh);
        main24= new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 24 * _sw, 0, _sw, _sh);
        main25= new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 25 * _sw, 0, _sw, _sh);
        main26= new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 26 * _sw, 0, _sw, _sh);
        main27= new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 27 * _sw, 0, _sw, _sh);
        main28= new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 28 * _sw, 0, _sw, _sh);
        main29= new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 29* _sw, 0, _sw, _sh);
        main30= new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 30 * _sw, 0, _sw, _sh);
        main31= new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 31 * _sw, 0, _sw, _sh);
        main32= new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 32 * _sw, 0, _sw, _sh);
        // dead uses the slice at 17*25 = 425, the same pixels as main17.
        dead = new TextureRegion(screen.getCakeAtlas().findRegion("cake"), 17*_sw, 0, _sw, _sh);
        color = new Color(Color.WHITE);
        // Sizes the sprite to one slice; its own position stays at the origin while the cake's
        // location lives in rect.
        setBounds(0, 0, _sw, _sh);
        // Starts on main, the frame getState returns for the initial health of 32.
        setRegion(main);
    }
    //---------------------------------------------------------------------------------------------------------------------------------------------//
    public void Update(){
        // Logs the rect position on every Update, which runs once per getFrame call.
        System.out.println("rect.x: " + rect.x);
        System.out.println("rect.y: " + rect.y);

        // Once carried, the cake is pinned at an offset from Global.PP every call, e.g. PP at
        // (100, 200) puts the cake at (120, 245). Nothing shown ever clears isCarried.
        if(isCarried){
            rect.x = Global.PP.x + 20;
            rect.y = Global.PP.y + 45;
        }
        else{
            // An uncarried cake keeps its position; these additions change nothing.
            rect.x += 0;
            rect.y += 0;
        }
        // The overlap test runs after repositioning, so a pickup made here first moves the cake on
        // the next Update.
        if(rect.overlaps(Global.PP)){
            isCarried = true;
        }

        // Assigns the Rectangle reference itself, so Global.CAKE and rect are one object;
        // CakeEaters reads it both for the eating overlap and as the point to drift toward.
        Global.CAKE = rect;
    }
    //---------------------------------------------------------------------------------------------------------------------------------------------//
    public TextureRegion getFrame(float dt) {
        // Update runs before the state lookup, so fetching a frame also moves the cake and
        // refreshes Global.CAKE.
        Update();
        currentState = getState();
        TextureRegion region;
        switch (currentState) {
            case MAIN:
            // default shares the MAIN branch, so region is assigned on every path before the
            // return.
            default:
                region = main;
                break;
            case MAIN1:
                region = main1;
                break;
            case MAIN2:
                region = main2;
                break;
            case MAIN3:
                region = main3;
                break;
            case MAIN4:
                region = main4;
                break;
            case MAIN5:
                region = main5;
                break;
            case MAIN6:
                region = main6;
                break;
            case MAIN7:
                region = main7;
                break;
            case MAIN8:
                region = main8;
                break;
            case MAIN9:
                region = main9;
                break;
            case MAIN10:
                region = main10;
                break;
            case MAIN11:
                region = main11;
                break;
            case MAIN12:
                region = main12;
                break;
            case MAIN13:
                region = main13;
                break;
            case MAIN14:
                region = main14;
                break;
            case MAIN15:
                region = main15;
                break;
            case MAIN16:
                region = main16;
                break;
            case MAIN17:
                region = main17;
                break;
            case MAIN18:
                region = main18;
                break;
            case MAIN19:
                region = main19;
                break;
            case MAIN20:
                region = main20;
                break;
            case MAIN21:
                region = main21;
                break;
            case MAIN22:
                region = main22;
                break;
            case MAIN23:
                region = main23;
                break;
            case MAIN24:
                region = main24;
                break;
            case MAIN25:
                region = main25;
                break;
            case MAIN26:
                region = main26;
                break;
            case MAIN27:
                region = main27;
                break;
            case MAIN28:
                region = main28;
                break;
            case MAIN29:
                region = main29;
                break;
            case MAIN30:
                region = main30;
                break;
            case MAIN31:
                region = main31;
                break;
            case MAIN32:
                region = main32;
                break;
            case DEAD:
                region = dead;
                break;
        }
        return region;
    }
    //---------------------------------------------------------------------------------------------------------------------------------------------//
    public Cake.State getState(){
        // Maps health by exact match: each point below 32 moves one stage on, so the stage index
        // is 32 - health, e.g. health 20 gives MAIN12 and 0 gives MAIN32. Health -1 gives DEAD,
        // and any other value, including those below -1 after further eating, falls back to MAIN,
        // the full-cake frame.
        if(health == 32) return State.MAIN;
        else if(health == 31) return State.MAIN1;
        else if(health == 30) return State.MAIN2;
        else if(health == 29) return State.MAIN3;
        else if(health == 28) return State.MAIN4;
        else if(health == 27) return State.MAIN5;
        else if(health == 26) return State.MAIN6;
        else if(health == 25) return State.MAIN7;
        else if(health == 24) return State.MAIN8;
        else if(health == 23) return State.MAIN9;
        else if(health == 22) return State.MAIN10;
        else if(health == 21) return State.MAIN11;
        else if(health == 20) return State.MAIN12;
        else if(health == 19) return State.MAIN13;
        else if(health == 18) return State.MAIN14;
        else if(health == 17) return State.MAIN15;
        else if(health == 16) return State.MAIN16;
        else if(health == 15) return State.MAIN17;
        else if(health == 14) return State.MAIN18;
        else if(health == 13) return State.MAIN19;
        else if(health == 12) return State.MAIN20;
        else if(health == 11) return State.MAIN21;
        else if(health == 10) return State.MAIN22;
        else if(health == 9) return State.MAIN23;
        else if(health == 8) return State.MAIN24;
        else if(health == 7) return State.MAIN25;
        else if(health == 6) return State.MAIN26;
        else if(health == 5) return State.MAIN27;
        else if(health == 4) return State.MAIN28;
        else if(health == 3) return State.MAIN29;
        else if(health == 2) return State.MAIN30;
        else if(health == 1) return State.MAIN31;
        else if(health == 0) return State.MAIN32;
        else if(health == -1) return State.DEAD;
        else return State.MAIN;
    }
}
