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
 * Screen for the winning end of a round. It uses the same layout and motion as the lose screen in
 * cyan, blue and gold. Enter returns to the title and Q rebuilds this screen.
 */
public class WinScreen implements Screen {
    final JalneTorGame game;
    private float timer = .65f;
    private boolean up;
    private OrthographicCamera camera;
    private Viewport vport;
    private Sound sfx_winScreen;

    public WinScreen(JalneTorGame game) {
        //This is the constructor, it runs as soon as this screen object is created.

        this.game = game;
        camera = new OrthographicCamera();
        vport = new FitViewport(JalneTorGame.MW, JalneTorGame.MH, camera);

        sfx_winScreen = Gdx.audio.newSound(Gdx.files.internal("sfx/winScreen.ogg"));
    }

    @Override
    public void show() {
        //This method runs once, just before render method runs for first time.
        //It will run again if we 'swap' screens and this screen is shown again.

        sfx_winScreen.play();

        //Enter returns to the title screen.
        Gdx.input.setInputProcessor(new InputAdapter() {
            // All keys return true as handled. Q still works because render polls it directly.
            @Override
            public boolean keyDown(int keyCode) {

                if (keyCode == Input.Keys.ENTER) {

                    System.out.println("pressing space on the win screen");
                    // setScreen hides this screen first, which clears the processor, before the
                    // title screen's show installs its own.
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
        game.font.setColor(Color.CYAN);
        // At 1440 by 720 this lands at x 240, y 620. The white copy is 2 pixels left and down and
        // is drawn over it.
        game.font.draw(game.batch, "YYYYyyyyyyyEEEEeeeeeSSSSSSssss!!!!!!!", vport.getWorldWidth() - 1200, vport.getWorldHeight() - 100);
        //draw the same text again, offset by 2, in white
        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch, "YYYYyyyyyyyEEEEeeeeeSSSSSSssss!!!!!!!", vport.getWorldWidth() - 1202, vport.getWorldHeight() - 102);



        // Font color is shared across screens and stays until changed, so each draw sets it first.
        game.font.setColor(Color.BLUE);
        game.font.draw(game.batch, "yesyesyesyyes!", vport.getWorldWidth() *.2f, vport.getWorldHeight() - 200);
        //draw the same text again, offset by 2, in white
        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch, "yesyesyesyyes!", vport.getWorldWidth() *.2f, vport.getWorldHeight() - 202);

        game.font.setColor(Color.CYAN);
        // x scales with cos(timer), which runs about .854 to .784 over timer .548 to .67. At 1440
        // wide the word drifts between about 1069 and 982, and y runs about 395 to 482.
        game.font.draw(game.batch," CAKE!", vport.getWorldWidth()*.87f * MathUtils.cos(timer), vport.getWorldHeight() * timer);
        game.font.setColor(Color.CYAN);
        // This copy moves diagonally with timer: at 1440 by 720, x runs about 687 to 839 and y
        // about 395 to 482.
        game.font.draw(game.batch," CAKE!", vport.getWorldWidth()*.87f * timer, vport.getWorldHeight() * timer);

        game.font.setColor(Color.CYAN);
        // The spaces leave a gap in the line. The moving " CAKE!" words are drawn separately.
        game.font.draw(game.batch,"YOU GOT YOUR                                   !!!", vport.getWorldWidth()*.2f, vport.getWorldHeight() - 310);
        //draws the big text above in cyan then again in blue, offset by 2, to make it pop
        game.font.setColor(Color.BLUE);
        game.font.draw(game.batch,"YOU GOT YOUR                                   !!!", vport.getWorldWidth()*.2f, vport.getWorldHeight() - 312);

        game.font.setColor(Color.GOLD);
        game.font.draw(game.batch,"Score: " + JalneTorGame.Score, vport.getWorldWidth()*.2f, vport.getWorldHeight() - 400);
        game.font.setColor(Color.WHITE);       //saved time, didnt draw a new y coord, just the color above it
        game.font.draw(game.batch,"Score: " + JalneTorGame.Score, vport.getWorldWidth()*.2f, vport.getWorldHeight() - 400);

        game.font.setColor(Color.YELLOW);
        game.font.draw(game.batch,"TimeLeft: " + JalneTorGame.ExtractionTimer, vport.getWorldWidth()*.2f, vport.getWorldHeight() - 500);
        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch,"TimeLeft: " + JalneTorGame.ExtractionTimer, vport.getWorldWidth()*.2f, vport.getWorldHeight() - 500);


        game.font.setColor(Color.WHITE);
        // Three copies sit about 1.4 pixels apart at 1440 wide, with the white one drawn last on
        // top.
        game.font.draw(game.batch,"Press enter to goto Title.", vport.getWorldWidth()*.203f, vport.getWorldHeight() - 600);
        game.font.setColor(Color.CYAN);
        game.font.draw(game.batch,"Press enter to goto Title.", vport.getWorldWidth()*.202f, vport.getWorldHeight() - 600);
        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch,"Press enter to goto Title.", vport.getWorldWidth()*.201f, vport.getWorldHeight() - 600);

        game.batch.end(); ///--------------------------SPRITEBATCH STOP--------------------

        //add movement to text or UI, needs a timer count to decrement or increment

        if (timer <= 0.548f) {
            // timer swings between about .548 and .67. From .65 it falls for about 17 frames at
            // .006, then takes about 25 frames up at .005 and 21 down. The steps are per frame, so
            // the speed follows the frame rate.
            up = true;
        }
        if (up) {
            timer += .005f;
        } else {
            timer -= .006f;
        }
        // This check runs after the step, so timer can overshoot .67 by less than one step.
        if (timer >= .67f) {
            up = false;
        }



        //Q restarts this screen
        if(Gdx.input.isKeyJustPressed(Input.Keys.Q)){
            System.out.println("\r\r\r\r\r\r\r");
            dispose();
            // The new instance restarts timer at .65, and its show plays the win sound again.
            game.setScreen(new WinScreen(game));


        }
    }

    @Override
    public void hide() {
        //This method runs when we leave this screen.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void dispose() {
        sfx_winScreen.dispose();
    }

    @Override
    public void resize(int width, int height) {
        // centerCamera true puts the camera at 720, 360, which makes world (0,0) the bottom-left
        // corner.
        vport.update(width, height, true);

    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

}
