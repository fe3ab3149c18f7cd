package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Opening screen. Space starts a GameScreen, Q rebuilds this screen, and " cake." bobs slowly
 * while it is shown.
 */
public class TitleScreen implements Screen {
    final JalneTorGame game;
    private float timer = .65f;
    private boolean up;
    private OrthographicCamera camera;
    private Viewport vport;
    private Sound sfx_titleScreen;

    public TitleScreen(JalneTorGame game) {
        //This is the constructor, it runs as soon as this screen object is created.

        this.game = game;
        camera = new OrthographicCamera();
        vport = new FitViewport(JalneTorGame.MW, JalneTorGame.MH, camera);

        sfx_titleScreen = Gdx.audio.newSound(Gdx.files.internal("sfx/titleScreen.ogg"));
    }

    @Override
    public void show() {
        //This method runs once, just before render method runs for first time.
        //It will run again if we 'swap' screens and this screen is shown again.

        sfx_titleScreen.play();

        //Space starts the game.
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keyCode) {

                // The touch test is only reached from keyDown, so it counts only when some key
                // goes down while the screen is touched. Every key returns true as handled.
                if (keyCode == Input.Keys.SPACE || Gdx.input.isTouched()) {

                    System.out.println("pressing space on the title screen");
                    // setScreen hides this screen first, which clears the input processor, then
                    // the new screen's show installs its own.
                    dispose();
                    game.setScreen(new GameScreen(game));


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
        game.font.setColor(Color.TEAL);
        game.font.draw(game.batch, "ALL I WANT, IS THIS CAKE", vport.getWorldWidth() * .21f, vport.getWorldHeight()*.85f);
        //draw the same text again, slightly offset, in white
        game.font.setColor(Color.WHITE);
        // The white copy sits .003 of the world size left and up, about 4 and 2 units in the 1440 by
        // 720 world, and is drawn on top.
        game.font.draw(game.batch, "ALL I WANT, IS THIS CAKE", vport.getWorldWidth() * .207f, vport.getWorldHeight()*.853f);

        game.font.setColor(Color.RED);
        game.font.draw(game.batch, "you've got to escape with the", vport.getWorldWidth()*.25f, vport.getWorldHeight() * .65f);


        game.font.setColor(Color.ORANGE);
        // y is height times timer, between about 467 and 482 at 720 tall, which gives a narrow bob
        // of roughly 16 pixels.
        game.font.draw(game.batch," cake.", vport.getWorldWidth() *.55f, vport.getWorldHeight() * timer);
        game.font.setColor(Color.YELLOW);
        game.font.draw(game.batch," cake.", vport.getWorldWidth() *.548f, vport.getWorldHeight() * timer);

        game.font.setColor(Color.TEAL);
        game.font.draw(game.batch, "You just want to eat it...", vport.getWorldWidth() * .25f, vport.getWorldHeight()*.5f);
        game.font.setColor(Color.LIGHT_GRAY);
        game.font.draw(game.batch, "You just want to eat it...", vport.getWorldWidth() * .248f, vport.getWorldHeight()*.5f);

        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch, "Press space to play.", vport.getWorldWidth() * .25f, vport.getWorldHeight()*.251f);
        game.font.setColor(Color.GREEN);
        game.font.draw(game.batch, "Press space to play.", vport.getWorldWidth() * .251f, vport.getWorldHeight()*.251f);
        game.font.setColor(Color.WHITE);
        game.font.draw(game.batch, "Press space to play.", vport.getWorldWidth() * .251f, vport.getWorldHeight()*.251f);


        game.font.setColor(Color.CYAN);
        // width * timer / 2 * .2 equals width * timer * .1. At 1440 by 720 that is about x 93 to
        // 96 and y 47 to 48. Both colors share one position, so the blue draw covers the cyan one.
        game.font.draw(game.batch,"By Sample Maker",vport.getWorldWidth() * timer /2 *.2f,vport.getWorldHeight() * timer /2 *.2f);
        game.font.setColor(Color.BLUE);
        game.font.draw(game.batch,"By Sample Maker",vport.getWorldWidth() * timer /2 *.2f,vport.getWorldHeight() * timer /2 *.2f);


        game.batch.end(); ///--------------------------SPRITEBATCH STOP--------------------

        //add movement to text or UI, needs a timer count to decrement or increment

        if (timer <= 0.648f) {
            // timer stays between about .648 and .67, with steps ten times smaller than on the end
            // screens. From .65 it falls for about 4 frames, then takes about 44 frames up and 37
            // down. The steps are per frame, not scaled by delta.
            up = true;
        }
        if (up) {
            timer += .0005f;
        } else {
            timer -= .0006f;
        }
        if (timer >= .67f) {
            up = false;
        }



        //Q restarts this screen
        if(Gdx.input.isKeyJustPressed(Input.Keys.Q)){
            System.out.println("\r\r\r\r\r\r\r");

            dispose();
            // A new instance restarts timer at .65 and replays the title sound in show.
            game.setScreen(new TitleScreen(game));


        }
    }

    @Override
    public void hide() {
        //This method runs when we leave this screen.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void resize(int width, int height) {
        // Centers the camera at 720, 360, so world (0,0) is the bottom-left corner.
        vport.update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override

    public void dispose() {
        sfx_titleScreen.dispose();
    }

}
