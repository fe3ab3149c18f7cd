/*
 * Starts the game in a desktop window: builds an LWJGL configuration with a title, a size from
 * JalneTorGame.MW and MH, and an internal icon, then launches JalneTorGame.
 */
package com.jalnetor.game.desktop;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.jalnetor.game.JalneTorGame;

public class DesktopLauncher {
	public static void main (String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "All I want is this cake";
		config.width = JalneTorGame.MW;
		config.height = JalneTorGame.MH;
		config.addIcon("ico.png", Files.FileType.Internal);
		new LwjglApplication(new JalneTorGame(), config);

	}
}
