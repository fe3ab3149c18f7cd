package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Screen for the losing end of a round. It shows the final Score and ExtractionTimer and bobs two
 * " cake" words up and down. Enter goes back to the title and Q rebuilds this screen.
 */
public class LoseScreen implements Screen {
    final JalneTorGame game;
    private float timer = .65f;
    private boolean up;
    private OrthographicCamera camera;
    private Viewport vport;
    private Sound sfx_loseScreen;

    public LoseScreen(JalneTorGame game) {
        //This is the constructor, it runs as soon as this screen object is created.

        this.game = game;
        camera = new OrthographicCamera();
        // The world is 1440 by 720 units. FitViewport keeps that aspect ratio on any window size
        // and pads the rest with bars.
        vport = new FitViewport(JalneTorGame.MW, JalneTorGame.MH, camera);

        sfx_loseScreen = Gdx.audio.newSound(Gdx.files.internal("sfx/loseScreen.ogg"));
    }

    @Override
    public void show() {
        //This method runs once, just before render method runs for first time.
        //It will run again if we 'swap' screens and this screen is shown again.

        sfx_loseScreen.play();

        //Enter returns to the title screen.
        Gdx.input.setInputProcessor(new InputAdapter() {
            // Every key is reported as handled, Enter or not. Q still works because render polls
            // it directly instead of going through this processor.
            @Override
            public boolean keyDown(int keyCode) {

                if (keyCode == Input.Keys.ENTER) {

                    System.out.println("pressing space on the Lose screen");
                    // Game.setScreen calls hide on this screen first, which clears the input
                    // processor, then calls show on the new screen, which installs its own.
                    dispose();
                    game.setScreen(new TitleScreen(game));


                }

                return true;
            }
        });

    }

    @Override
    public void render(float delta) {
        //This is the drawgame loop method. It just loops as long as the user sees this screen

        // clear screen to black
        ScreenUtils.clear(0f, 0f, 0f, 1f);

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // tell the SpriteBatch to render in the
        // coordinate system specified by the camera.
        game.batch.setProjectionMatrix(camera.combined);

        // begin a new batch
        game.batch.begin();  //  <----------------SPRITEBATCH BEGIN

        //Now show text on screen, first change the font color and then show it
        game.font.setColor(Color.RED);
        // In the 1440 by 720 world this lands at x 240, y 620. The white copy below sits 2 pixels
        // left and down and is drawn later, so it covers the red one.
        game.font.draw(game.batch, "THEY GOT YOUR CAKE NOOO, or you died...", vport.getWorldWidth() - 1200, vport.getWorldHeight() - 100);
        //draw the same text again, offset by 2, in white
        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch, "THEY GOT YOUR CAKE NOOO, or you died...", vport.getWorldWidth() - 1202, vport.getWorldHeight() - 102);

        // The font is shared by every screen and keeps the last color set on it, so each draw
        // needs its own setColor first.
        game.font.setColor(Color.FIREBRICK);
        game.font.draw(game.batch, "but WHY did you let them do it?", vport.getWorldWidth() *.2f, vport.getWorldHeight() - 200);
        //draw the same text again, offset by 2, in white
        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch, "but WHY did you let them do it?", vport.getWorldWidth() *.2f, vport.getWorldHeight() - 202);

        game.font.setColor(Color.MAROON);
        // x follows cos(timer). Over the timer range .548 to .67, cos goes from about .854 to
        // .784, so at 1440 wide this word drifts between about 1069 and 982 while y runs between
        // about 395 and 482.
        game.font.draw(game.batch," cake", vport.getWorldWidth()*.87f * MathUtils.cos(timer), vport.getWorldHeight() * timer);
        game.font.setColor(Color.MAROON);
        // This copy moves on both axes in step with timer: at 1440 by 720, x runs about 687 to 839
        // and y about 395 to 482.
        game.font.draw(game.batch," cake", vport.getWorldWidth()*.87f * timer, vport.getWorldHeight() * timer);
        game.font.setColor(Color.MAROON);
        // The run of spaces leaves a gap in the line. The moving " cake" words are drawn on their
        // own.
        game.font.draw(game.batch,"THEY GOT YOUR                            !!!", vport.getWorldWidth()*.2f, vport.getWorldHeight() - 310);
        //draws the big text above in maroon then again in red, offset by 2, to make it pop
        game.font.setColor(Color.RED);
        game.font.draw(game.batch,"THEY GOT YOUR                            !!!", vport.getWorldWidth()*.2f, vport.getWorldHeight() - 312);


        game.font.setColor(Color.TEAL);
        game.font.draw(game.batch,"Score: " + JalneTorGame.Score, vport.getWorldWidth()*.2f, vport.getWorldHeight() - 400);
        game.font.setColor(Color.WHITE);       //saved time, didnt draw a new y coord, just the color above it
        game.font.draw(game.batch,"Score: " + JalneTorGame.Score, vport.getWorldWidth()*.2f, vport.getWorldHeight() - 400);

        game.font.setColor(Color.BLUE);
        game.font.draw(game.batch,"TimeLeft: " + JalneTorGame.ExtractionTimer, vport.getWorldWidth()*.2f, vport.getWorldHeight() - 500);
        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch,"TimeLeft: " + JalneTorGame.ExtractionTimer, vport.getWorldWidth()*.2f, vport.getWorldHeight() - 500);


        game.font.setColor(Color.WHITE);
        // Three copies sit about 1.4 pixels apart at 1440 wide, and the last white copy is on top.
        game.font.draw(game.batch,"Press enter to goto Title.", vport.getWorldWidth()*.203f, vport.getWorldHeight() - 600);
        game.font.setColor(Color.RED);
        game.font.draw(game.batch,"Press enter to goto Title.", vport.getWorldWidth()*.202f, vport.getWorldHeight() - 600);
        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch,"Press enter to goto Title.", vport.getWorldWidth()*.201f, vport.getWorldHeight() - 600);

        game.batch.end(); ///--------------------------SPRITEBATCH STOP--------------------

        //add movement to text or UI, needs a timer count to decrement or increment

        if (timer <= 0.548f) {
            // timer swings between about .548 and .67. It starts at .65 with up false, so it first
            // falls for about 17 frames at .006. After that it climbs about 25 frames at .005 and
            // falls about 21. The steps are per frame, not scaled by delta, so the speed follows
            // the frame rate.
            up = true;
        }
        if (up) {
            timer += .005f;
        } else {
            timer -= .006f;
        }
        // This check runs after the step, so timer can pass .67 by less than one step before it
        // turns.
        if (timer >= .67f) {
            up = false;
        }


        //Q restarts this screen
        if(Gdx.input.isKeyJustPressed(Input.Keys.Q)){
            System.out.println("\r\r\r\r\r\r\r");

            // A new instance starts timer at .65 again, and its show plays the lose sound again.
            dispose();
            game.setScreen(new LoseScreen(game));

        }
    }

    /**
     * Leaving the screen drops its key handler, so Enter stops acting for it.
     */
    @Override
    public void hide() {
        //This method runs when we leave this screen.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void dispose() {
        sfx_loseScreen.dispose();
    }

    @Override
    public void resize(int width, int height) {
        // centerCamera true puts the camera at the world center, 720 by 360, so world (0,0) is the
        // bottom-left corner.
        vport.update(width, height, true);

    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

}
