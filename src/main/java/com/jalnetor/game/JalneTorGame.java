package com.jalnetor.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Owns the single SpriteBatch and font that every screen draws with. Screens use them but do not
 * dispose them.
 */
public class JalneTorGame extends Game {
	// The big picture goals are a SpriteBatch, lots of
	// Game Screens, and a font.
	public SpriteBatch batch;
	BitmapFont font;
	public BitmapFont screenFont;
	public static final int MW=1440;  //main width
	public static final int MH=720;
	public static final int LW = 32;  //level width
	public static final int LH = 32;  //level height
	/**
	 * These are static so the end screens can read them through the class without a game
	 * reference.
	 */
	public static int Score = 0;
	public static int ExtractionTimer = 5000;


	@Override
	public void create() {
		// This runs once as soon as the game begins
		batch = new SpriteBatch();
		font = new BitmapFont(Gdx.files.internal("unstablefont.fnt"));
		font.setColor(Color.WHITE);
		//set the intro screen
		setScreen(new TitleScreen(this));
	}

	@Override
	public void render() {
		super.render(); //calls the current Screen class render method.
	}
	
	@Override
	public void dispose() {
		// These are classes that hold objects we loaded
		batch.dispose();
		font.dispose();
	}

}
