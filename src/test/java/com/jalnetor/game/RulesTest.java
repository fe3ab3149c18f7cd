/*
 * Checks the rules beneath the jobs by building game parts directly or moving them, often skipping
 * the frame-by-frame walks JobsTest uses. Each test starts from the harness's fresh title screen
 * and mostly enters the game with play() before reading fields by reflection.
 */
package com.jalnetor.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.utils.Array;

import entities.BiPolarBear;
import entities.Birds;
import entities.Cake;
import entities.CakeEaters;
import entities.Elephant;
import entities.ElevatorEntrance;
import entities.Growl;
import levelgen.Level;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: level layout, falls, cake frames, elevator pacing, bites, kills, growls, the win. */
class RulesTest extends GameHarness {

    /**
     * Roof tiles (id 0) fill a block of x 13..18 by y 11..22, 6 by 12 = 72 cells; each row of the
     * table is x, y, expected id, with 1 for plain edge far from the block and 9 for building
     * below it.
     */
    @Test
    void levelLaysRoofEdgesCornersAndBuildingsInsidePlainEdge() {
        play();
        Level level = new Level(32, 32);
        int roof = 0;
        for (byte[] column : level.realTiles) {
            for (byte id : column) {
                roof += id == 0 ? 1 : 0;
            }
        }
        assertEquals(6 * 12, roof);
        int[][] cells = {
            {13, 11, 0}, {18, 22, 0},
            {12, 11, 2}, {12, 23, 2}, {19, 11, 3}, {19, 22, 3}, {13, 23, 4}, {18, 23, 4}, {13, 10, 5}, {18, 10, 5},
            {12, 10, 6}, {19, 10, 7}, {19, 23, 8},
            {13, 9, 9}, {19, 0, 9}, {12, 9, 1}, {20, 5, 1},
            {11, 15, 1}, {20, 15, 1}, {15, 24, 1}, {0, 0, 1}, {31, 31, 1}};
        for (int[] c : cells) {
            assertEquals(c[2], level.realTiles[c[0]][c[1]], "cell " + c[0] + "," + c[1]);
        }
    }

    /**
     * For each x, y, id case a new game starts, the bear and an eater are put 5 px inside that
     * cell, and one step right (about 3 px) keeps them in it; only ids 1 and 9 may start a fall.
     * Setting a new TitleScreen lets the next play() press space on the title's processor.
     */
    @Test
    void aStepFallsOnlyFromPlainEdgeOrBuildingTiles() {
        int[][] cells = {{16, 16, 0}, {12, 15, 2}, {19, 15, 3}, {15, 10, 5}, {5, 15, 1}, {15, 5, 9}};
        for (int[] c : cells) {
            play();
            BiPolarBear bear = field("player");
            CakeEaters eater = this.<CakeEaters>list("cakeEaters").get(0);
            bear.rect.setPosition(c[0] * 64 + 5, c[1] * 64 + 5);
            eater.rect.setPosition(c[0] * 64 + 5, c[1] * 64 + 5);
            hold(Keys.RIGHT, 1);
            boolean falls = c[2] == 1 || c[2] == 9;
            assertEquals(falls, bear.fall, "bear on tile " + c[2]);
            assertEquals(falls, eater.isFall, "eater on tile " + c[2]);
            game.setScreen(new TitleScreen(game));
        }
    }

    /**
     * Cake frames are 25 px wide: health 32 shows frame 0, 31 frame 1 (x 25), 0 frame 32 (x 800),
     * and below zero the dead frame 17 (x 425).
     */
    @Test
    void cakeFrameFollowsHealth() {
        play();
        Cake cake = field("cake");
        int[][] cases = {{32, 0}, {31, 25}, {0, 800}, {-1, 17 * 25}};
        Cake.State[] states = {Cake.State.MAIN, Cake.State.MAIN1, Cake.State.MAIN32, Cake.State.DEAD};
        for (int i = 0; i < cases.length; i++) {
            Cake.health = cases[i][0];
            assertEquals(cases[i][1], cake.getFrame(DT).getRegionX());
            assertEquals(states[i], cake.currentState);
        }
    }

    /**
     * For each extraction timer from 4500 down to 500, a new elevator is stepped until open and
     * then until closed; its open wait, closed wait and frame duration must fit that band, and
     * each opening queues one eater and one bird.
     */
    @Test
    void elevatorWaitsAndFrameSpeedShortenByExtractionBandAndEachOpeningQueuesOneOfEach() {
        GameScreen screen = play();
        int[] timers = {4500, 3500, 2500, 1500, 500};
        float[] durations = {.1f, .08f, .06f, .04f, .02f};
        int[][] openWaits = {{100, 200}, {90, 150}, {80, 100}, {50, 80}, {10, 20}};
        int[] closedWaits = {300, 200, 100, 50, 20};
        for (int b = 0; b < timers.length; b++) {
            JalneTorGame.ExtractionTimer = timers[b];
            ElevatorEntrance elevator = new ElevatorEntrance(896, 1216, screen);
            for (int n = 0; !elevator.isOpen; n++) {
                assertTrue(n < 200);
                elevator.getFrame(DT);
            }
            int open = get(elevator, "isItTimeToCloseTheDoorTimer");
            assertTrue(open >= openWaits[b][0] && open <= openWaits[b][1], "open wait " + open);
            Animation<?> opening = get(elevator, "opening");
            assertEquals(durations[b], opening.getFrameDuration());
            assertEquals(1, elevator.NumberOfCakeEaters);
            assertEquals(1, elevator.NumberOfBirds);
            for (int n = 0; !elevator.isClosed; n++) {
                assertTrue(n < 500);
                elevator.getFrame(DT);
            }
            int closed = get(elevator, "spawnTimer");
            assertTrue(closed >= 10 && closed <= closedWaits[b], "closed wait " + closed);
            Animation<?> closing = get(elevator, "closing");
            assertEquals(durations[b], closing.getFrameDuration());
        }
    }

    /**
     * The starting eater plus the one created here sit on the cake for 30 frames, and health must
     * drop by exactly 2, one bite each.
     */
    @Test
    void eachEaterBitesTheCakeOnce() {
        GameScreen screen = play();
        screen.CreateCakeEaters();
        Cake cake = field("cake");
        for (CakeEaters eater : this.<CakeEaters>list("cakeEaters")) {
            eater.rect.setPosition(cake.rect.x, cake.rect.y);
        }
        frames(30);
        assertEquals(30, Cake.health);
    }

    /**
     * A bird touched by the bear turns DYING and falls, sinking over 40 frames.
     */
    @Test
    void aBirdTouchedByTheBearDiesAndFalls() {
        play();
        Birds bird = this.<Birds>list("birds").get(0);
        BiPolarBear bear = field("player");
        frames(1);
        bird.rect.setPosition(bear.rect.x + 10, bear.rect.y);
        frames(1);
        assertTrue(bird.isDead && bird.isFall);
        assertEquals(Birds.State.DYING, bird.currentState);
        float y = bird.rect.y;
        frames(40);
        assertTrue(bird.rect.y < y);
    }

    /**
     * FireGrowls sends every growl at once; when all are back the count must be 200, and the next
     * tap fires index 199 and leaves 199.
     */
    @Test
    void growlsFiredAtOnceComeBackWithoutRaisingTheCountPastTheMax() {
        GameScreen screen = play();
        Array<Growl> growls = field("growls");
        screen.FireGrowls(0, 1024);
        frames(1);
        for (Growl g : growls) {
            assertFalse(g.isWait);
        }
        until(() -> {
            for (Growl g : growls) {
                if (!g.isWait) {
                    return false;
                }
            }
            return true;
        }, 300);
        frames(1);
        assertEquals(200, (int) field("numberOfGrowls"));
        tap(Keys.R);
        assertEquals(199, (int) field("numberOfGrowls"));
        assertFalse(growls.get(199).isWait);
    }

    /**
     * The timer at 1 brings the elephant after one frame; standing on it wins only once the cake
     * is carried and the bear is calm with the counter at 0.
     */
    @Test
    void winNeedsTheCakeCarriedAndTheBearCalm() {
        GameScreen screen = play();
        JalneTorGame.ExtractionTimer = 1;
        BiPolarBear bear = field("player");
        Cake cake = field("cake");
        Elephant elephant = field("elephant");
        frames(1);
        bear.rect.setPosition(elephant.rect.x + 10, elephant.rect.y + 10);
        frames(2);
        assertInstanceOf(GameScreen.class, game.getScreen(), "no cake");
        cake.isCarried = true;
        bear.IsBiPolar = true;
        screen.bipolar = 300;
        frames(1);
        assertInstanceOf(GameScreen.class, game.getScreen(), "bipolar");
        bear.IsBiPolar = false;
        screen.bipolar = 0;
        frames(1);
        assertInstanceOf(WinScreen.class, game.getScreen());
    }
}
