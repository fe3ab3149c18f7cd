/*
 * Drives the whole game through GameHarness, one test per job: each test starts on the title
 * screen that startGame builds, most reach GameScreen with play(), then feed frames, held keys,
 * taps and cursor positions and check results through reflected fields, recorded font draws and
 * the played and freed sound lists. Positions are world pixels with 64-pixel level cells, the
 * camera starting centred on the bear at (1024, 1024). Held keys stay down until removed or until
 * the next test's startGame clears them. endScreen is the shared body of the win and lose screen
 * tests.
 */
package com.jalnetor.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import entities.BiPolarBear;
import entities.Birds;
import entities.Cake;
import entities.CakeEaters;
import entities.ElevatorEntrance;
import entities.Growl;
import glass.Glass;
import levelgen.Level;
import weather.LittleDrop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/** One test for each job of the game, played through its screens frame by frame. */
class JobsTest extends GameHarness {

    /** From the start at (1024, 1024) the bear walks onto the cake at (1152, 1408). */
    void walkToCake() {
        // The bear walks 200 px a second (job04 checks this), so 108 frames move it 360 px up to y
        // 1384 and the 30 frames below move it 100 px right to x 1124, reaching the cake; the last
        // idle frame runs one more update with no key down.
        hold(Keys.UP, 108);
        hold(Keys.RIGHT, 30);
        frames(1);
    }

    /**
     * The title is the first screen, the bitmap font comes from unstablefont.fnt, and the 32x32
     * icon must load from the internal files.
     */
    @Test
    void job01_startLoadsFontAndIconAndShowsTitle() {
        assertInstanceOf(TitleScreen.class, game.getScreen());
        assertEquals("unstablefont.fnt", game.font.getData().fontFile.name());
        Pixmap icon = new Pixmap(Gdx.files.internal("ico.png"));
        assertEquals(32, icon.getWidth());
        assertEquals(32, icon.getHeight());
    }

    /**
     * Twenty frames give the title's timer time to move off .65, so the cake line is known to bob.
     */
    @Test
    void job02_titleBobsPlaysSoundRestartsOnQAndStartsOnSpace() {
        Screen title = game.getScreen();
        frames(20);
        List<String> t = texts();
        assertTrue(t.contains("ALL I WANT, IS THIS CAKE") && t.contains(" cake.") && t.contains("Press space to play."));
        assertTrue((float) get(title, "timer") != .65f, "the cake line bobs");
        // Q must build a fresh TitleScreen, play its sound a second time and dispose the old
        // screen's sound.
        tap(Keys.Q);
        assertInstanceOf(TitleScreen.class, game.getScreen());
        assertNotSame(title, game.getScreen());
        assertEquals(List.of("titleScreen", "titleScreen"), played);
        assertTrue(freed.contains(get(title, "sfx_titleScreen")));

        // Clears the recorded draws so at() below sees only the next frame's text.
        texts();
        frames(1);
        float[] full = at("ALL I WANT, IS THIS CAKE");
        // After a half-size window and resize, the text must be drawn at the same world
        // coordinates, so the layout is tied to the world and not the window.
        halfWindow();
        frames(1);
        assertArrayEquals(full, at("ALL I WANT, IS THIS CAKE"), "the text keeps its place in the world");
        Screen second = game.getScreen();
        assertInstanceOf(GameScreen.class, play());
        assertTrue(freed.contains(get(second, "sfx_titleScreen")));
    }

    /**
     * Cells are indexed by world position divided by 64: the start (1024, 1024) is cell 16,16,
     * while 14,20 stays whole because the bear never reaches it.
     */
    @Test
    void job03_cellsTheBearTouchesBreakAndStayBroken() {
        play();
        Level level = field("level");
        BiPolarBear bear = field("player");
        frames(2);
        assertTrue(level.isBroke[16][16]);
        assertFalse(level.isBroke[14][20]);
        // Sixty frames up at 200 px a second reach y 1224, cell 16,19; cell 16,16 must still read
        // broken afterwards.
        hold(Keys.UP, 60);
        frames(1);
        assertTrue(level.isBroke[16][16], "a roof cell stays broken");
        assertTrue(level.isBroke[16][19]);
        // Moving the bear directly tests the top edge (y 1480 is row 23) and the building area (y
        // 500 is row 7).
        bear.rect.setPosition(1024, 1480);
        frames(2);
        assertTrue(level.isBroke[16][23], "top edge");
        bear.rect.setPosition(1024, 500);
        frames(2);
        assertTrue(level.isBroke[16][7], "building");
    }

    /**
     * Thirty frames right at 200 px a second take x from 1024 to 1124.
     */
    @Test
    void job04_bearWalksCameraFollowsAndAStepOffTheEdgeFallsToTheLoss() {
        play();
        BiPolarBear bear = field("player");
        OrthographicCamera camera = field("camera");
        hold(Keys.RIGHT, 30);
        assertEquals(1124, bear.rect.x, 0.01);
        frames(1);
        assertEquals(bear.rect.x, camera.position.x);
        assertEquals(bear.rect.y, camera.position.y);

        // LEFT stays held for the rest of the test; below x 768 (cell column 12) the bear is on
        // plain edge tiles, where a step starts a fall.
        held.add(Keys.LEFT);
        until(() -> bear.fall, 200);
        assertTrue(bear.rect.x < 768, "the step was taken from the plain edge");
        float y = bear.rect.y;
        float camX = camera.position.x;
        // The fall first lifts the bear for a few frames, shakes the camera off the bear's centre,
        // then drops it, and ends on the LoseScreen within 300 frames.
        frames(5);
        assertTrue(bear.rect.y > y, "rises first");
        assertTrue(camera.position.x != camX || camera.position.y != 1024, "camera jitters");
        frames(20);
        assertTrue(bear.rect.y < y, "then drops");
        until(() -> game.getScreen() instanceof LoseScreen, 300);
    }

    /**
     * Drops inside the box x 828..1212, y 768..1510 must already be dead after one frame.
     */
    @Test
    void job05_rainFallsComesBackAboveAndScoresTwoPerFirstTouch() {
        play();
        Array<LittleDrop> drops = field("littleRaindrops");
        assertEquals(2000, drops.size);
        frames(1);
        boolean splash = false;
        for (LittleDrop d : drops) {
            splash |= d.dead && d.rect.x > 828 && d.rect.x < 1212 && d.rect.y > 768 && d.rect.y < 1510;
        }
        assertTrue(splash, "drops inside the glass box splash");

        // Each drop's canCollide and y are saved before every frame, so a hit is a false-to-true
        // change during that frame and a recycle is a jump from below the view (y under 1024 - 360
        // = 664) to exactly 1024 + 720 + 64 = 1808.
        int hits = 0;
        boolean recycled = false;
        boolean[] touched = new boolean[drops.size];
        float[] y = new float[drops.size];
        for (int f = 0; f < 120; f++) {
            for (int i = 0; i < drops.size; i++) {
                touched[i] = drops.get(i).canCollide;
                y[i] = drops.get(i).rect.y;
            }
            frames(1);
            for (int i = 0; i < drops.size; i++) {
                hits += !touched[i] && drops.get(i).canCollide ? 1 : 0;
                recycled |= drops.get(i).rect.y == 1024 + 720 + 64 && y[i] < 1024 - 360;
            }
        }
        assertTrue(recycled, "a drop below the view comes back above it");
        assertTrue(hits > 0);
        // Score must equal exactly two points per counted hit, so nothing else may score during
        // these 120 frames.
        assertEquals(2 * hits, JalneTorGame.Score);
    }

    /**
     * The pane at index 3 lies below the start; DOWN is held only until it stops being main.
     */
    @Test
    void job06_aTouchedPaneBreaksOnceWithASoundAndStaysBroken() {
        play();
        Glass pane = this.<Glass>list("glass").get(3);
        held.add(Keys.DOWN);
        until(() -> !pane.isMain, 150);
        held.clear();
        frames(1);
        assertEquals(Glass.State.BREAKING, pane.currentState);
        // Forty frames finish the breaking animation; walking back up must not change its state,
        // and glassBreaking plays only once.
        frames(40);
        assertEquals(Glass.State.BROKEN, pane.currentState);
        hold(Keys.UP, 30);
        assertEquals(Glass.State.BROKEN, pane.currentState);
        assertEquals(1, Collections.frequency(played, "glassBreaking"));
    }

    /**
     * A carried cake sits at an offset of +20, +45 from the bear; firing with R lets go of it and
     * plays growl.
     */
    @Test
    void job07_theCakeIsCarriedAtTheBearsSideAndFiringDropsIt() {
        play();
        Cake cake = field("cake");
        BiPolarBear bear = field("player");
        walkToCake();
        assertTrue(cake.isCarried);
        assertEquals(bear.rect.x + 20, cake.rect.x);
        assertEquals(bear.rect.y + 45, cake.rect.y);
        tap(Keys.R);
        assertFalse(cake.isCarried);
        assertTrue(played.contains("growl"));
    }

    /**
     * The callback records each change of elevator state and, on every OPEN, checks that the
     * newest bird (peek is the last one added) lies in x 446..1410, y 446..706.
     */
    @Test
    void job08_elevatorCyclesWithSoundsAndEachOpeningQueuesAnEaterAndABird() {
        play();
        ElevatorEntrance elevator = field("elevator");
        Array<CakeEaters> eaters = field("cakeEaters");
        Array<Birds> birds = field("birds");
        List<ElevatorEntrance.State> seen = new ArrayList<>();
        frames(1);
        until(() -> {
            if (seen.isEmpty() || seen.get(seen.size() - 1) != elevator.currentState) {
                seen.add(elevator.currentState);
                if (elevator.currentState == ElevatorEntrance.State.OPEN) {
                    Birds b = birds.peek();
                    assertTrue(b.rect.x >= 446 && b.rect.x <= 1410 && b.rect.y >= 446 && b.rect.y <= 706);
                }
            }
            return seen.size() == 6;
        }, 1000);
        assertEquals(List.of(ElevatorEntrance.State.OPENING, ElevatorEntrance.State.OPEN, ElevatorEntrance.State.CLOSING,
                ElevatorEntrance.State.CLOSED, ElevatorEntrance.State.OPENING, ElevatorEntrance.State.OPEN), seen);
        // Job09 and job10 read index 0 right after play(), so one eater and one bird exist from
        // the start; two openings bring each list to three.
        assertEquals(3, eaters.size);
        assertEquals(3, birds.size);
        assertTrue(played.containsAll(List.of("doorOpen", "bellRing", "doorClose")));
    }

    /**
     * far is the sum of the x and y gaps from the eater to the cake; it must shrink as the eater
     * walks.
     */
    @Test
    void job09_anEaterWalksToTheCakeBitesMovesWithKeysAndIsKnockedBack() {
        play();
        CakeEaters eater = this.<CakeEaters>list("cakeEaters").get(0);
        Cake cake = field("cake");
        BiPolarBear bear = field("player");
        float far = cake.rect.x - eater.rect.x + cake.rect.y - eater.rect.y;
        frames(60);
        assertTrue(cake.rect.x - eater.rect.x + cake.rect.y - eater.rect.y < far, "walks toward the cake");
        float x = eater.rect.x;
        // The arrow keys also move the eater, by speed * DT for one frame.
        hold(Keys.RIGHT, 1);
        assertEquals(x + eater.speed * DT, eater.rect.x, 0.01);

        until(() -> eater.isFull, 600);
        assertTrue(Cake.health < 32);
        // Emptying the rain stops drops from adding to the score, so the knock-back's own two
        // points can be counted exactly.
        this.<LittleDrop>list("littleRaindrops").clear();
        int score = JalneTorGame.Score;
        // An eater on the bear is thrown to (-200, +100) from it, scores 2 and plays growlHit.
        eater.rect.setPosition(bear.rect.x, bear.rect.y);
        frames(1);
        assertEquals(bear.rect.x - 200, eater.rect.x);
        assertEquals(bear.rect.y + 100, eater.rect.y);
        assertEquals(score + 2, JalneTorGame.Score);
        assertTrue(played.contains("growlHit"));

        // Near (300, 724) the growls waiting in the bar must not knock the eater back by 200, nor
        // score.
        eater.rect.setPosition(300, 724);
        frames(1);
        assertTrue(eater.rect.x > 290, "growls waiting in the bar hit nothing");
        assertEquals(score + 2, JalneTorGame.Score);
        // y 2048 is the level's top edge (32 cells of 64), where the keys no longer move the
        // eater.
        eater.rect.setPosition(1024, 2048);
        hold(Keys.UP, 1);
        assertEquals(2048, eater.rect.y, "past the level's top edge the keys do not move it");
    }

    @Test
    void job10_aBirdHeadsForTheCakeAndAGrowlKillsItForTen() {
        play();
        Birds bird = this.<Birds>list("birds").get(0);
        Cake cake = field("cake");
        float far = cake.rect.x - bird.rect.x + cake.rect.y - bird.rect.y;
        frames(30);
        assertTrue(cake.rect.x - bird.rect.x + cake.rect.y - bird.rect.y < far, "heads for the cake");

        // With the camera at (1024, 1024) on a 1440x720 window, cursor x 820 maps to world x 1024
        // - 720 + 820 = 1124 and cursor y 360 (measured from the top) maps to world y 1024, right
        // on the bird.
        this.<LittleDrop>list("littleRaindrops").clear();
        int score = JalneTorGame.Score;
        bird.rect.setPosition(1124, 1024);
        cursorX = 1124 - 1024 + 720;
        cursorY = 1024 + 360 - 1024;
        tap(Keys.R);
        until(() -> bird.isDead, 30);
        assertTrue(bird.isFall);
        assertTrue(bird.rect.x < 1000, "knocked back");
        // A growl kill gives exactly 10 points and knocks the bird left past x 1000.
        assertEquals(score + 10, JalneTorGame.Score);
        float y = bird.rect.y;
        // The cake is put just under the falling bird; the bird must pass it without taking a
        // bite.
        cake.rect.setPosition(bird.rect.x + 10, y - 60);
        frames(40);
        assertTrue(bird.rect.y < y - 110, "it falls past the cake");
        assertEquals(32, Cake.health, "a dead bird takes no bite");
    }

    @Test
    void job11_eachTapSendsAGrowlAndReturningGrowlsGiveTheirCountBack() {
        play();
        Array<Growl> growls = field("growls");
        // Five taps, nine frames apart, leave 195 growls in the count and five in flight, shown on
        // the HUD.
        for (int i = 0; i < 5; i++) {
            tap(Keys.R);
            frames(9);
        }
        assertEquals(195, (int) field("numberOfGrowls"));
        int flying = 0;
        for (Growl g : growls) {
            flying += g.isWait ? 0 : 1;
        }
        assertEquals(5, flying);
        assertTrue(texts().contains("Growls: 195"));
        // most keeps the highest count seen while the growls return, so the count must reach 200
        // without passing it, and stay there five frames later.
        int[] most = {0};
        until(() -> {
            most[0] = Math.max(most[0], field("numberOfGrowls"));
            return (int) field("numberOfGrowls") == 200;
        }, 300);
        frames(5);
        assertEquals(200, (int) field("numberOfGrowls"));
        assertEquals(200, most[0]);
        for (Growl g : growls) {
            assertTrue(g.isWait);
        }
    }

    /**
     * Carrying the cake raises the bipolar counter; when it reads 501 the bear is still calm, and
     * only the next frame turns it bipolar.
     */
    @Test
    void job12_aboveFiveHundredTheBearTurnsBipolarDropsTheCakeAndCalmsAtZero() {
        play();
        BiPolarBear bear = field("player");
        Cake cake = field("cake");
        walkToCake();
        assertTrue(cake.isCarried);
        until(() -> gs().bipolar == 501, 500);
        assertFalse(bear.IsBiPolar, "500 is not above 500");
        assertTrue(cake.isCarried);
        // That turn drops the cake, makes the bear brown and four times as fast (800), plays
        // bipolarRoar and reads 500 on the counter.
        frames(1);
        assertTrue(bear.IsBiPolar);
        assertFalse(cake.isCarried);
        assertEquals(Color.BROWN, bear.color);
        assertEquals(800f, bear.speed);
        assertTrue(played.contains("bipolarRoar"));
        assertEquals(500, gs().bipolar);
        // The counter then counts down; at 0 the bear is still bipolar, the next frame calms it
        // with the calm sound, and one frame later it is white at 200 with the counter back up to
        // 2.
        until(() -> gs().bipolar == 0, 600);
        assertTrue(bear.IsBiPolar);
        assertFalse(played.contains("calm"));
        frames(1);
        assertFalse(bear.IsBiPolar);
        assertTrue(played.contains("calm"));
        frames(1);
        assertEquals(Color.WHITE, bear.color);
        assertEquals(200f, bear.speed);
        assertEquals(2, gs().bipolar);
    }

    /**
     * The extraction timer loses 1 a frame, so 10 frames take 5000 to 4990; setting it to 1 lets a
     * single frame reach 0 and spawn the elephant.
     */
    @Test
    void job13_atZeroTheElephantComesAndCarryingTheCakeToItWins() {
        play();
        frames(10);
        assertEquals(4990, JalneTorGame.ExtractionTimer);
        JalneTorGame.ExtractionTimer = 1;
        frames(1);
        assertEquals(0, JalneTorGame.ExtractionTimer);
        assertTrue((boolean) field("spawnElephant"));
        walkToCake();
        // From the cake, 69 frames left move 230 px and 170 frames down move about 567 px, onto
        // the elephant; the first leg alone must not win.
        hold(Keys.LEFT, 69);
        assertInstanceOf(GameScreen.class, game.getScreen(), "the cake alone does not win");
        hold(Keys.DOWN, 170);
        assertInstanceOf(WinScreen.class, game.getScreen());
        assertTrue(played.contains("winScreen"));
    }

    /**
     * Cake health below zero loses at once; Enter then goes back to the title, whose input
     * processor play() uses.
     */
    @Test
    void job14_aLostCakeOrLeavingTheMapLoses() {
        play();
        Cake.health = -1;
        frames(1);
        assertInstanceOf(LoseScreen.class, game.getScreen());
        processor.keyDown(Keys.ENTER);
        play();
        BiPolarBear bear = field("player");
        // x 2049 is past the 2048-pixel map, which also loses; loseScreen must play once per loss.
        bear.rect.x = 2049;
        frames(1);
        assertInstanceOf(LoseScreen.class, game.getScreen());
        assertEquals(2, Collections.frequency(played, "loseScreen"));
    }

    /**
     * Before Q, the first texture of each of the eight atlases and the count of sounds loaded so
     * far are saved.
     */
    @Test
    void job15_qRestartsWithScoreTimerAndCakeReset() {
        GameScreen first = play();
        Music rain = music.get("rain");
        TextureAtlas map = GameScreen.MapAtlas;
        frames(60);
        Cake.health = 20;
        JalneTorGame.Score = 40;
        List<Texture> sheets = new ArrayList<>();
        for (String name : List.of("atlas", "atlasElevator", "atlasGlass", "atlasGrowl", "atlasCakeEater", "atlasCake",
                "atlasElephant", "atlasBird")) {
            sheets.add(this.<TextureAtlas>get(first, name).getTextures().first());
        }
        int loaded = sounds.size();
        tap(Keys.Q);
        // Every sound loaded before Q must be disposed, except the tiles' Thump, which unfreed
        // skips.
        assertEquals(List.of(), unfreed(loaded), "the title's and the old game's sounds are released");
        for (Texture sheet : sheets) {
            // A disposed texture reads handle 0, so each old sheet must be released, while the
            // static tile atlas stays the same object.
            assertEquals(0, sheet.getTextureObjectHandle(), "the old game's sheets are released");
        }
        assertSame(map, GameScreen.MapAtlas, "the tiles' atlas is kept");
        assertInstanceOf(GameScreen.class, game.getScreen());
        assertNotSame(first, game.getScreen());
        assertEquals(0, JalneTorGame.Score);
        assertEquals(5000, JalneTorGame.ExtractionTimer);
        assertEquals(32, Cake.health);
        verify(rain).dispose();
    }

    /**
     * The rain music must loop and play, and one frame must draw every HUD line with its starting
     * value.
     */
    @Test
    void job16_hudIsDrawnOverTheWorldAndRainMusicLoops() {
        play();
        verify(music.get("rain")).setLooping(true);
        assertTrue(played.contains("rain"));
        texts();
        frames(1);
        assertTrue(texts().containsAll(List.of("Score: 0", "Fps: 60", "Wow. Get that", "CAKE", "BiPolarBearMetric: 0",
                "Growls: 200", "Cake: 32", "Time till Extraction: 5000")));
    }

    /** An end screen shows the score and time left, Q rebuilds it with its sound, only Enter leaves for the title. */
    void endScreen(Screen screen, String sound, String word) {
        // Score and time are set before the screen is shown so the screen's text can be checked
        // against 64 and 812.
        JalneTorGame.Score = 64;
        JalneTorGame.ExtractionTimer = 812;
        game.setScreen(screen);
        frames(1);
        // at() runs before texts(), which clears the recorded draws.
        float[] full = at("Score: 64");
        assertTrue(texts().containsAll(List.of("Score: 64", "TimeLeft: 812", word)));
        halfWindow();
        frames(1);
        assertArrayEquals(full, at("Score: 64"), "the text keeps its place in the world");
        // Q rebuilds the same kind of screen, so the sound plays twice in all and the first
        // screen's sound is disposed.
        tap(Keys.Q);
        assertSame(screen.getClass(), game.getScreen().getClass());
        assertNotSame(screen, game.getScreen());
        assertEquals(2, Collections.frequency(played, sound));
        assertTrue(freed.contains(get(screen, "sfx_" + sound)));
        Screen second = game.getScreen();
        // A key other than Enter keeps the end screen; Enter goes to the title and disposes the
        // rebuilt screen's sound.
        processor.keyDown(Keys.A);
        assertSame(screen.getClass(), game.getScreen().getClass());
        processor.keyDown(Keys.ENTER);
        assertInstanceOf(TitleScreen.class, game.getScreen());
        assertTrue(freed.contains(get(second, "sfx_" + sound)));
    }

    @Test
    void job17_winScreenShowsScoreAndTimeAndEnterGoesToTitle() {
        endScreen(new WinScreen(game), "winScreen", " CAKE!");
    }

    @Test
    void job18_loseScreenShowsScoreAndTimeAndEnterGoesToTitle() {
        endScreen(new LoseScreen(game), "loseScreen", " cake");
    }
}
