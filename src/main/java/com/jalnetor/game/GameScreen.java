/*
 * Runs one play session as a libGDX screen. The constructor loads every atlas and sound, builds
 * the entities and glass walls, scatters 2000 raindrops and fills a pool of 200 growls. It also
 * resets the static score, extraction timer and cake health that outlive any one screen. Each
 * frame, render first moves the camera through update, then draws everything inside a single batch
 * begin/end. After the batch ends it moves the rain, resolves collisions, counts down extraction,
 * and handles firing, restart, losing and winning. Each switch to another screen calls dispose
 * before the new screen is set.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import entities.BiPolarBear;
import entities.Birds;
import entities.Cake;
import entities.CakeEaters;
import entities.Elephant;
import entities.ElevatorEntrance;
import entities.Growl;

import glass.Glass;
import glass.GlassBottomLeft;
import glass.GlassBottomRight;
import glass.GlassLeft;
import glass.GlassRight;

import java.util.Iterator;

import levelgen.Level;

import weather.LittleDrop;

/**
 * Every field is rebuilt by the constructor, so a restart is a fresh instance; only MapAtlas and
 * debugRenderer are static and carry over between instances.
 */
public class GameScreen implements Screen {
    final JalneTorGame game;
    /**
     * Count of growls ready to fire, and also the pool index used when firing: it is decremented
     * first, so with 200 ready the next shot uses growls[199]. It refills by one per waiting growl
     * flagged isShootable, capped at growlsMax.
     */
    private int numberOfGrowls; //number of growls
    /**
     * Metric that rises by one each frame while the player is calm and falls by one each frame
     * while IsBiPolar is set; when it reaches 0 or below, render clears IsBiPolar. It is also
     * passed to player.getFrame.
     */
    public int bipolar;
    public int NumberOfCakeEaters = 1;
    public int NumberOfBirds = 1;

    private Music rainMusic;
    private OrthographicCamera camera;
    private Viewport vport; //Virtual box that our game will have

    private BiPolarBear player;
    private ElevatorEntrance elevator;
    private Cake cake;
    private Elephant elephant;
    private TextureAtlas atlas;
    int currentFrame = 1;
    int MAX_FRAMES = 5;

    /**
     * Fixed pool of 2000 drops; drops are moved back above the view instead of being removed or
     * recreated.
     */
    private Array<LittleDrop> littleRaindrops;

    private Level level;

    /**
     * Passed to the FitViewport as the world size; HUD text positions are fixed offsets from the
     * camera centre and do not read these values.
     */
    public int sw = JalneTorGame.MW; //size width
    public int sh = JalneTorGame.MH; //size height

    public static TextureAtlas MapAtlas; //atlas for tilemaps
    private TextureAtlas atlasElevator;
    private TextureAtlas atlasGlass;
    private TextureAtlas atlasCakeEater;
    private TextureAtlas atlasGrowl;
    private TextureAtlas atlasCake;
    private TextureAtlas atlasElephant;
    private TextureAtlas atlasBird;
    /**
     * Shared by every instance and by the static debug draw helpers; it is created when the class
     * is first loaded, so that must happen with a GL context available.
     */
    private static ShapeRenderer debugRenderer = new ShapeRenderer();


    /**
     * Only decremented, and only while the player is falling, so a screen gets at most 25 jitter
     * frames. After that, a falling player leaves the camera where the last jitter put it.
     */
    private int cameraMoveTimer = 25;
    private Array<Glass> glass;
    private Array<GlassLeft> glassLeft;
    private Array<GlassRight> glassRight;
    private Array<CakeEaters> cakeEaters;
    private Array<Birds> birds;
    private Array<Growl> growls;


    private GlassBottomRight glassBottomRight;
    private GlassBottomLeft glassBottomLeft;
    /**
     * False until ExtractionTimer reaches 0; from then on the elephant is drawn and the win check
     * runs every frame.
     */
    private boolean spawnElephant;
    private int growlsMax;

    private Sound calm;
    private Sound sfx_growl;
    private Sound growlHit;


    /**
     * Order matters here: the camera must exist before the viewport wraps it, and the camera
     * position is set before the raindrop and growl loops read it.
     */
    public GameScreen(final JalneTorGame gam) {
        game = gam;

        // The tile registry keeps the regions of the first atlas loaded for the whole run, so it
        // is loaded once and not disposed with the screen.
        if (MapAtlas == null)
            MapAtlas = new TextureAtlas(Gdx.files.internal("tilemap.txt"));

/// CAMERAS ///////
        camera = new OrthographicCamera(); //camera to move around the game
        // Keeps a world of sw by sh visible at a fixed aspect ratio whatever the window size;
        // resize passes new window sizes to it.
        vport = new FitViewport(sw, sh, camera); //preserves the aspect ratio

/// LEVEL ///////////
        level = new Level(JalneTorGame.LW, JalneTorGame.LH); //level made to be 32 x 32

/// ATLAS ///////
        atlas = new TextureAtlas(Gdx.files.internal("sprites.txt"));
        atlasElevator = new TextureAtlas(Gdx.files.internal("elevator.txt"));
        atlasGlass = new TextureAtlas(Gdx.files.internal("glass_spritesheet.txt"));
        atlasGrowl = new TextureAtlas(Gdx.files.internal("growl.txt"));
        atlasCakeEater = new TextureAtlas(Gdx.files.internal("cakeEater_spritesheet.txt"));
        atlasCake = new TextureAtlas(Gdx.files.internal("cake_sprite.txt"));
        atlasElephant = new TextureAtlas(Gdx.files.internal("elephant_sprites.txt"));
        atlasBird = new TextureAtlas(Gdx.files.internal("bird_sprites.txt"));
/// ENTITIES ///////
        player = new BiPolarBear(1024, 1024, this, level);
        elevator = new ElevatorEntrance(896, 1216, this);
        cake = new Cake(1152,1408, this);
        elephant = new Elephant(704,640,this);

        AddInAllTheGlass();

/// RAINFALL ///////
        rainMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/rain.ogg"));
        rainMusic.setLooping(true); //set to loop

/// CAMERA POSITION ///////
        camera.position.set(vport.getWorldWidth()/ 2, vport.getWorldHeight()/ 2 , 0);

/// RAINDROPS ///////
        littleRaindrops = new Array<LittleDrop>();
        // Each drop starts at a random x from camera.x − 1088 to camera.x + 1440 and a random y
        // from 0 to camera.y + 2048, so the rain is already spread out on the first frame.
        for (int i = 0; i < 2000; i++) {
            littleRaindrops.add(new LittleDrop(
                    MathUtils.random((int)camera.position.x - 1024 - 64, (int)camera.position.x + 1440),
                    MathUtils.random(0, (int)camera.position.y + 2048), this));
        }

/// SPAWNING (cake eaters, birds, and growls) ///////

        cakeEaters = new Array<CakeEaters>();
        // The first eater spawns at (896, 1216), the same point the elevator is placed at.
        cakeEaters.add(new CakeEaters(896, 1216, this, level));

        birds = new Array<Birds>();
        birds.add(new Birds(896, 1216, this, level));

        //grab location of cursor (x, y)
        Vector3 cursor = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0)); //cursor stored in Vector3 cursor
        growls = new Array<Growl>();
        growlsMax = 200;
        numberOfGrowls = growlsMax;
        for (int i = 0; i < numberOfGrowls; i++) {
            // Each growl gets its own value 192 + i, from 192 for i = 0 up to 391 for i = 199,
            // while every other argument is the same.
            growls.add(new Growl(896, 1216, cursor.x, cursor.y, 192 + i, 724, this));
        }

/// GLOBAL GAME VARIABLES ///////
        JalneTorGame.Score = 0;
        JalneTorGame.ExtractionTimer = 5000;
        Cake.health = 32;
        bipolar = 0;

/// AUDIO ///////
        calm = Gdx.audio.newSound(Gdx.files.internal("sfx/calm.ogg"));
        sfx_growl = Gdx.audio.newSound(Gdx.files.internal("sfx/growl.ogg"));
        growlHit = Gdx.audio.newSound(Gdx.files.internal("sfx/growlHit.ogg"));

    }//GameScreen


    /**
     * Called from render once per frame while the elevator's NumberOfCakeEaters counter is
     * positive, so an elevator count of 3 spawns three eaters over three frames.
     */
    public void CreateCakeEaters() { //creating a cake eater
        cakeEaters.add(new CakeEaters(896, 1216, this, level)); //creates a cake eater with a default spawnpoint
    }

    public void CreateBirds() {
        // Each coordinate uses a range whose bounds are themselves random. For example, if the
        // inner calls give 500 and 1300, x is then drawn from 500..1300; y is drawn the same way
        // between 448..576 and 640..704.
        birds.add(new Birds(MathUtils.random(MathUtils.random(448, 576), MathUtils.random(1280, 1408)),
                MathUtils.random(MathUtils.random(448, 576), MathUtils.random(640, 704)), this, level));
    }

    //fires every waiting growl from the player towards the given point
    public void FireGrowls(float mouseX, float mouseY) {
        for (Growl g: growls) {
            if (g.isWait) {
                // The start point is the lower-left corner of the player's rectangle, the same
                // point render uses when firing.
                g.sp = new Vector2(player.rect.x, player.rect.y);
                g.ep = new Vector2(mouseX, mouseY);
                g.getDir = true;
                g.isDead = false;
                g.isWait = false;
            }
        }
    }

    /**
     * These getters hand out atlases the screen owns; dispose releases them, so regions taken from
     * them must not be used after the screen switches.
     */
    public TextureAtlas getAtlas() {
        return atlas;
    }

    public TextureAtlas getGrowlAtlas() {
        return atlasGrowl;
    }

    public TextureAtlas getElevatorAtlas() {
        return atlasElevator;
    }

    public TextureAtlas getGlassAtlas() {
        return atlasGlass;
    }

    public TextureAtlas getCakeEaterAtlas() {
        return atlasCakeEater;
    }

    public TextureAtlas getCakeAtlas() {
        return atlasCake;
    }

    public TextureAtlas getElephantAtlas() {
        return atlasElephant;
    }

    public TextureAtlas getBirdsAtlas() {
        return atlasBird;
    }

    /**
     * The camera centres on the lower-left corner of the player's rectangle, not its middle. While
     * the player falls, the camera stops following and jitters once per frame until
     * cameraMoveTimer runs out.
     */
    public void update(float dt) {
        //if the player is falling, randomly "twitch" the camera
        if (player.fall) {
            if (cameraMoveTimer > 0) {
                cameraMoveTimer--;    //this is the only timer that updates in update.
                MoveCameraAroundRandomly();
            }
        } else {
            //reset the screen to be in the correct position
            camera.position.y = player.rect.y;
            camera.position.x = player.rect.x;
        }

        // Recomputes camera.combined, which render loads into the batch right after; without it
        // the frame would draw with last frame's view.
        camera.update();
    }

    @Override
    public void show() {
        //Play the background music (rain) when the screen is shown
        rainMusic.setVolume(2f); //set the rain volume to 2
        // The music object is created in the constructor but only starts here, when libGDX shows
        // the screen.
        rainMusic.play();
    }

    //**********************************************************
    // CENTRAL FUNCTION: called every frame by libGDX
    @Override
    public void render(float delta) {
        // Runs before drawing so the projection set below already reflects this frame's camera
        // position.
        update(delta);

        //clear the screen to dark blue
        ScreenUtils.clear(0, 0, 0.2f, 1);

        // Reset every frame because the camera moves; the HUD text later in the batch relies on
        // this same matrix, which is why its coordinates are offsets from camera.position.
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();

/* Actual DRAWING happening */

        level.render(this, game); //level gets rendered between camera and batch, from level.java

        DrawAllTheGlass(this, game, delta); //draw the glass box


//draw the raindrops
        for (LittleDrop littleRaindrop : littleRaindrops) {
            // The batch colour tints every later draw, so each entity sets its own colour before
            // drawing to keep one tint from carrying over to the next.
            game.batch.setColor(littleRaindrop.color);
            game.batch.draw(littleRaindrop.getFrame(delta), littleRaindrop.rect.x, littleRaindrop.rect.y);
        }

        if (spawnElephant) {
            game.batch.setColor(cake.color);
            game.batch.draw(elephant.getFrame(delta),
                    elephant.rect.x, elephant.rect.y);
        }

        game.batch.setColor(cake.color);
        game.batch.draw(cake.getFrame(delta), cake.rect.x, cake.rect.y);

        game.batch.setColor(elevator.color);
        game.batch.draw(elevator.getFrame(delta),
                elevator.rect.x, elevator.rect.y); //PIXEL COORDINATES OF THE ELEVATOR

        game.batch.setColor(player.color);
        // The sprite is drawn 24 px left and 4 px below the player's rectangle, so the collision
        // box and the visible bear do not share an origin.
        game.batch.draw(player.getFrame(delta, bipolar), player.rect.x - 24, player.rect.y - 4);

        // Spawning happens inside the batch block but draws nothing; at most one eater and one
        // bird are added per frame, and they are drawn starting this same frame by the loops
        // below.
        if (elevator.NumberOfCakeEaters > 0) {
            elevator.NumberOfCakeEaters --;
            CreateCakeEaters();
        }

        if (elevator.NumberOfBirds > 0) {
            elevator.NumberOfBirds--;
            CreateBirds();
        }

        for (Birds b : birds) {
            game.batch.setColor(b.color);
            game.batch.draw(b.getFrame(delta), b.rect.x, b.rect.y);
        }

        for(CakeEaters cakeE: cakeEaters) {
            game.batch.setColor(cakeE.color);
            game.batch.draw(cakeE.getFrame(delta), cakeE.rect.x, cakeE.rect.y);
        }

// DRAW GROWLS: waiting growls are drawn in the on-screen bar, fired ones at their own position
        for (Growl g: growls) {
            game.batch.setColor(g.color);
            if(g.isWait){
                // Waiting growls are placed relative to the camera, so the ammo bar stays fixed on
                // screen while the world scrolls.
                game.batch.draw(g.getFrame(delta), camera.position.x - g.waitPosX - 300, camera.position.y - 350);
                // A waiting growl marked isShootable returns one shot to the count, and the flag
                // is cleared so it is counted once. For example, 199 becomes 200, and at 200
                // nothing more is added.
                if (g.isShootable && numberOfGrowls < growlsMax) {
                    numberOfGrowls++;
                    g.isShootable = false;
                }
            }
            else {
                if(player.r) {
                    game.batch.draw(g.getFrame(delta), g.rect.x, g.rect.y);
                } else {
                    game.batch.draw(g.getFrame(delta), g.rect.x, g.rect.y);
                }
            }
        }

// ITEMS BELOW SHOW UP OVER EVERYTHING ELSE, fixed to the camera.
        // Shadow Text period
        game.font.setColor(Color.BLACK);
        // Every HUD label is drawn twice, first in a dark colour and then in its main colour about
        // 2 px away, giving a drop-shadow look. All positions are offsets from the camera centre
        // so the text stays put on screen.
        game.font.draw(game.batch, "Score: " + JalneTorGame.Score, camera.position.x - 720 + 22, camera.position.y + 360 - 16);
        // TEXT PERIOD --- MAIN FONT
        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch, "Score: " + JalneTorGame.Score, camera.position.x - 720 + 20, camera.position.y + 360 - 14);

        // Shadow Text period
        game.font.setColor(Color.BLACK);
        game.font.draw(game.batch, "Fps: " + Gdx.graphics.getFramesPerSecond(), camera.position.x - 720 + 20, camera.position.y + 360 - 47);
        // TEXT PERIOD --- MAIN FONT
        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch, "Fps: " + Gdx.graphics.getFramesPerSecond(), camera.position.x - 720 + 18, camera.position.y + 360 - 45);

        // Shadow Text period
        game.font.setColor(Color.BLACK);
        game.font.draw(game.batch, "Wow. Get that", camera.position.x - 720 + 20, camera.position.y + 360 - 77);
        // TEXT PERIOD --- MAIN FONT
        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch, "Wow. Get that", camera.position.x - 720 + 18, camera.position.y + 360 - 75);

        // Shadow Text period
        game.font.setColor(Color.BLACK);
        game.font.draw(game.batch, "CAKE", camera.position.x - 720 + 252, camera.position.y + 360 - 77);
        // TEXT PERIOD --- MAIN FONT
        game.font.setColor(Color.BROWN);
        game.font.draw(game.batch, "CAKE", camera.position.x - 720 + 250, camera.position.y + 360 - 75);

        // The metric and growl labels switch their colour pair while the player is in the bipolar
        // state.
        if(player.IsBiPolar) {
            game.font.setColor(Color.RED); //SHADOW
        } else {
            game.font.setColor(Color.BLUE);
        }
            game.font.draw(game.batch, "BiPolarBearMetric: " + bipolar, camera.position.x - 448, camera.position.y - 274); //Shadow

        if(player.IsBiPolar) {
            game.font.setColor(Color.BROWN); //text
        } else {
            game.font.setColor(Color.WHITE);
        }
            game.font.draw(game.batch, "BiPolarBearMetric: " + bipolar, camera.position.x - 446, camera.position.y - 272);
//Render the Growls Text
        if(player.IsBiPolar) {
            game.font.setColor(Color.RED);
        } else {
            game.font.setColor(Color.BLUE);
        }
            game.font.draw(game.batch, "Growls: " + numberOfGrowls, camera.position.x - 700, camera.position.y - 274);
            //Shadow
        if(player.IsBiPolar) {
            game.font.setColor(Color.BROWN); //text
        } else {
            game.font.setColor(Color.WHITE);
        }
            game.font.draw(game.batch, "Growls: " + numberOfGrowls, camera.position.x - 702, camera.position.y - 272);

        game.font.setColor(Color.BROWN); //text
        game.font.draw(game.batch, "Cake: " + Cake.health, camera.position.x, camera.position.y - 272);
        //Shadow
        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch, "Cake: " + Cake.health, camera.position.x - 2, camera.position.y - 270);

        game.font.setColor(Color.CYAN);
        game.font.draw(game.batch, "Time till Extraction: " + JalneTorGame.ExtractionTimer, camera.position.x - 300, camera.position.y + 340); //Text
        //Shadow
        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch, "Time till Extraction: " + JalneTorGame.ExtractionTimer, camera.position.x - 301, camera.position.y + 342);

        /* BATCH OPERATIONS END */
        game.batch.end();

/* PHYSICS AND COLLISION for RAINFALL */

        for (int d = 0; d < littleRaindrops.size; d++) {
            // Drops fall speed × delta pixels, so the fall rate does not depend on frame rate.
            // Once a drop is 64 px below the bottom edge (camera.y − 424), it jumps to camera.y +
            // 784 with a new random x. For example, at camera y 1000 a drop below 576 moves to
            // 1784.
            if (littleRaindrops.get(d).move) {
                littleRaindrops.get(d).rect.y -= littleRaindrops.get(d).speed * delta;
                if (littleRaindrops.get(d).rect.y < camera.position.y - 360 - 64) { //padding for the SPRITE's size

                    littleRaindrops.get(d).rect.y = camera.position.y + 720 + 64;
                    littleRaindrops.get(d).rect.x = MathUtils.random((int)camera.position.x - 720 - 64, (int)camera.position.x + 1440);

                }
            }
        }

/////CHECK PLAYER COLLISION for Rain /////
        Iterator<LittleDrop> iter = littleRaindrops.iterator();
        LittleDrop littleRaindrop;
        while (iter.hasNext()) {
            littleRaindrop = iter.next();
            // On the first overlap (canCollide false), the drop stops, is marked dead and scores
            // 2; canCollide then stays true, so it never scores again. The move branch is skipped
            // in that same pass because move was just cleared.
            if (littleRaindrop.rect.overlaps(player.rect)) {
                if (!littleRaindrop.canCollide) { //this is a collision boolean of the DROP
                    littleRaindrop.move = false;
                    littleRaindrop.canCollide = true;
                    JalneTorGame.Score += 2;
                    littleRaindrop.dead = true;
                }
                // Only a drop that overlaps the player while already having canCollide true and
                // still moving reaches this point; it is sent back above the view with canCollide
                // cleared, so it can score on a later overlap.
                if (littleRaindrop.move) {
                    littleRaindrop.canCollide = false;
                    littleRaindrop.rect.y = camera.position.y + 360 + 64;
                    littleRaindrop.rect.x = MathUtils.random((int)camera.position.x - 720 - 64, (int)camera.position.x + 1440);
                }
            }
        }
////// cakeEaters vs GROWLS /////////
        Iterator<CakeEaters> cakeEaterIter = cakeEaters.iterator();
        CakeEaters cakeEaters;
        while (cakeEaterIter.hasNext()) {
            cakeEaters = cakeEaterIter.next();
            Iterator<Growl> growlIter = growls.iterator();
            Growl growl;
            while (growlIter.hasNext()) {
                growl = growlIter.next();
                // Touching the player counts the same as a hit by a fired growl. The eater is
                // pushed 200 left and 100 up, and scores 2, once per frame however many growls
                // overlap it.
                if ((!growl.isWait && cakeEaters.rect.overlaps(growl.rect)) || cakeEaters.rect.overlaps(player.rect)) {
                    if (!cakeEaters.isDead) {
                        cakeEaters.rect.x -= 200;
                        cakeEaters.rect.y += 100;
                        JalneTorGame.Score += 2;
                        growlHit.play();
                        break;
                    }
                }
            }
        }

//// BIRDS VS GROWLS ////
        Iterator<Birds> birdIter = birds.iterator();
        // This local shadows the birds field inside the loop and holds one bird at a time.
        Birds birds;
        while (birdIter.hasNext()) {
            birds = birdIter.next();
            Iterator<Growl> growlIter = growls.iterator();
            Growl growl;
            while (growlIter.hasNext()) {
                growl = growlIter.next();
                // A touch from the player counts as a hit, as with eaters. The first hit sets
                // isDead, so later overlaps in the same or later frames are ignored and a bird
                // scores 10 at most once.
                if ((!growl.isWait && birds.rect.overlaps(growl.rect)) || birds.rect.overlaps(player.rect)) {
                    if (!birds.isDead) {
                        birds.rect.x -= 200;
                        birds.rect.y += 100;
                        birds.isFall = true;
                        birds.isDead = true;
                        JalneTorGame.Score += 10;
                        growlHit.play();

                    }
                }
            }
        }


        // Counts frames, not seconds: starting from 5000, extraction opens after 5000 frames,
        // about 83 seconds at 60 fps.
        if (JalneTorGame.ExtractionTimer > 0)
            JalneTorGame.ExtractionTimer--; //every frame, -

        if (JalneTorGame.ExtractionTimer<=0)
        { //THIS IS THE WIN CONDITION, when you move onto the elephant carrying the cake
            spawnElephant = true;
            // Winning needs all three: the cake carried, the player calm, and the player's
            // rectangle overlapping the elephant's.
            if (cake.isCarried && ! player.IsBiPolar) {
                if (player.rect.overlaps(elephant.rect)) {
                    camera.position.y = 0;
                    camera.position.x = 0;
                    camera.update();
                    // The screen's atlases, sounds and music are released before it is replaced.
                    // Everything below still runs for this frame.
                    dispose();
                    game.setScreen(new WinScreen(game));
                }
            }
        }
//***********************************************************************
// MAIN INPUT HERE.
        if (Gdx.input.justTouched()) {
        }


//**********************************************************************
///////////FIRE GROWLS [R] or [lclk]
        if ((Gdx.input.isKeyPressed(Input.Keys.R) || Gdx.input.isButtonPressed(Input.Buttons.LEFT)) && numberOfGrowls > 0) {
            numberOfGrowls--;

            //grab location of cursor (x, y)
            Vector3 cursor = camera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0)); //cursor stored in Vector3 cursor
            if (growls.get(numberOfGrowls).isWait) {
                growls.get(numberOfGrowls).sp = new Vector2(player.rect.x, player.rect.y);
                growls.get(numberOfGrowls).ep = new Vector2(cursor.x, cursor.y);
                growls.get(numberOfGrowls).getDir = true;
                growls.get(numberOfGrowls).isDead = false;
                growls.get(numberOfGrowls).isWait = false;

                sfx_growl.play();
            }
            cake.isCarried = false; //you automatically drop the cake when you fire growls
        }
//RESTART CONDITION// //////
        if (Gdx.input.isKeyJustPressed(Input.Keys.Q)) {
            dispose();
            Cake.health = 32;
            JalneTorGame.ExtractionTimer = 5000;
            game.setScreen(new GameScreen(game));
        }
        //LOSINGSCREEN CONDITION////
        if (Cake.health < 0 || player.rect.x < 0 || player.rect.y < 0 || player.rect.x > 2048 || player.rect.y > 2048) {
            //reset the camera position
            camera.position.y = 0;
            camera.position.x = 0;
            camera.update();

            dispose();
            game.setScreen(new LoseScreen(game));
        }

// TIMER
        if (bipolar <= 0) {
            if (player.IsBiPolar) {
                player.IsBiPolar = false;
                calm.play();

            }
        }

//Control BipolarBearMetric of the player
        if (player.IsBiPolar) {
            cake.isCarried = false; //the cake is dropped during a bipolar attack
            bipolar--;
        } else {
            bipolar++;
        }
    }

    /**
     * all of the boys in the glassBox
     */
    private void DrawAllTheGlass(GameScreen screen, JalneTorGame myGame, float dt) {
        for (Glass g : glass) {
            game.batch.setColor(g.color);
            game.batch.draw(g.getFrame(dt), g.rect.x, g.rect.y); //renders the glass, here
        }

        for (GlassRight gr : glassRight) {
            game.batch.setColor(gr.color);
            game.batch.draw(gr.getFrame(dt), gr.rect.x, gr.rect.y); //renders the glass, here
        }

        for (GlassLeft gl : glassLeft) {
            game.batch.setColor(gl.color);
            game.batch.draw(gl.getFrame(dt), gl.rect.x, gl.rect.y); //renders the glass, here
        }

        game.batch.setColor(glassBottomRight.color);
        game.batch.draw(glassBottomRight.getFrame(dt), glassBottomRight.rect.x, glassBottomRight.rect.y); //renders the glass, here

        game.batch.setColor(glassBottomLeft.color);
        game.batch.draw(glassBottomLeft.getFrame(dt), glassBottomLeft.rect.x, glassBottomLeft.rect.y); //renders the glass, here
    }

    /**
     * Builds a box of glass. Each row has 7 pieces at x = i*64 − 4 for i 13..19, that is 828 to
     * 1212, at y 678 and 1510. Each side column has 19 pieces at x 828 and 1212, with y = i*40 +
     * 380 from 780 to 1500. The corner pieces sit at y 736 on those same x values.
     */
    public void AddInAllTheGlass() {
        glass = new Array<Glass>();
        for (int i = 13; i < 20; i++) {
            glass.add(new Glass(i * 64 - 4, 678, this));
        }

        for (int i = 13; i < 20; i++) {
            glass.add(new Glass(i * 64 - 4, 1510, this));
        }

        glassLeft = new Array<GlassLeft>();
        for (int i = 10; i < 29; i++) {
            glassLeft.add(new GlassLeft(828, i * 40 + 380, this));
        }

        glassRight = new Array<GlassRight>();
        for (int i = 10; i < 29; i++) {
            glassRight.add(new GlassRight(1212, i * 40 + 380, this));
        }
        glassBottomRight = new GlassBottomRight(1212, 736, this);
        glassBottomLeft = new GlassBottomLeft(828, 736, this);
    }

//**********************************************************
// NECESSARY METHODS HERE
//**********************************************************
    @Override
    public void dispose() {
        rainMusic.dispose(); //dispose the rain music
        atlas.dispose();
        atlasElevator.dispose();
        atlasGlass.dispose();
        atlasGrowl.dispose();
        atlasCakeEater.dispose();
        atlasCake.dispose();
        atlasElephant.dispose();
        atlasBird.dispose();
        calm.dispose();
        sfx_growl.dispose();
        growlHit.dispose();
        player.dispose();
        elevator.dispose();
        for (CakeEaters c : cakeEaters) c.dispose();
        for (Birds b : birds) b.dispose();
        for (Glass g : glass) g.dispose();
        for (GlassLeft gl : glassLeft) gl.dispose();
        for (GlassRight gr : glassRight) gr.dispose();
        glassBottomRight.dispose();
        glassBottomLeft.dispose();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera on the world, but update moves it back onto the player
        // on the next frame unless the player is falling.
        vport.update(width, height, true);
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

//***********************************************************************************************
// EXTENSION FUNCTIONS BELOW HERE
//***********************************************************************************************
    public void MoveCameraAroundRandomly() {
        int randomDir = MathUtils.random(0, 4);
        int minJitter = 4;
        int maxJitter = 5;

        if (randomDir == 0) { //move camera right
            camera.position.x += MathUtils.random(minJitter, maxJitter);
        } else if (randomDir == 1) {
            camera.position.x -= MathUtils.random(minJitter, maxJitter);
        } else if (randomDir == 2) {
            camera.position.y += MathUtils.random(minJitter, maxJitter);
        } else if (randomDir == 3) {
            camera.position.y -= MathUtils.random(minJitter, maxJitter);
        } else if (randomDir == 4) {
            camera.position.x += MathUtils.random(minJitter, maxJitter);
            camera.position.y += MathUtils.random(minJitter, maxJitter);
        } else {
            camera.position.x += MathUtils.random(minJitter, maxJitter);
            camera.position.y -= MathUtils.random(minJitter, maxJitter);
        }
    }

    /**
     * Uses a ShapeRenderer, so it must be called outside an active SpriteBatch begin/end. The GL
     * line width is set for this one line and put back to 1 afterwards.
     */
    public static void DrawDebugLine(Vector2 start, Vector2 end, int lineWidth, Color color, Matrix4 projectionMatrix) {
        Gdx.gl.glLineWidth(lineWidth);
        debugRenderer.setProjectionMatrix(projectionMatrix);
        debugRenderer.begin(ShapeRenderer.ShapeType.Line);
        debugRenderer.setColor(color);
        debugRenderer.line(start, end);
        debugRenderer.end();
        Gdx.gl.glLineWidth(1);
    }

    /**
     * Same as the overload above, with the width fixed at 2 px and the colour at white.
     */
    public static void DrawDebugLine(Vector2 start, Vector2 end, Matrix4 projectionMatrix) {
        Gdx.gl.glLineWidth(2);
        debugRenderer.setProjectionMatrix(projectionMatrix);
        debugRenderer.begin(ShapeRenderer.ShapeType.Line);
        debugRenderer.setColor(Color.WHITE);
        debugRenderer.line(start, end);
        debugRenderer.end();
        Gdx.gl.glLineWidth(1);
    }

    /**
     * Draws the outline of a rectangle for debugging.
     */
    public static void DrawDebugRectangle(Rectangle r, Color c, Matrix4 projectionMatrix) {
        Gdx.gl.glLineWidth(2);
        debugRenderer.setProjectionMatrix(projectionMatrix);
        debugRenderer.begin(ShapeRenderer.ShapeType.Line);
        debugRenderer.setColor(c);
        debugRenderer.rect(r.x, r.y, r.getWidth(), r.getHeight());
        debugRenderer.end();
        Gdx.gl.glLineWidth(1);
    }

    /**
     * Draws the outline of a bounding box (x/y only) for debugging.
     */
    public static void DrawDebugBoundingBox(BoundingBox b, Color c, Matrix4 projectionMatrix) {
        Gdx.gl.glLineWidth(2);
        debugRenderer.setProjectionMatrix(projectionMatrix);
        debugRenderer.begin(ShapeRenderer.ShapeType.Line);
        debugRenderer.setColor(c);
        debugRenderer.rect(b.min.x, b.min.y, b.getWidth(), b.getHeight());
        debugRenderer.end();
        Gdx.gl.glLineWidth(1);
    }
}//GameScreen Class
