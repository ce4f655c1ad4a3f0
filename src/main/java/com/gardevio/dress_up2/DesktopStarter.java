package com.gardevio.dress_up2;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * A combined entrance to the application to run it as a Desktop program.
 */
public class DesktopStarter{

	public static void main (String[] arg) {

		// The window takes its size from Game.SCREEN_WIDTH and SCREEN_HEIGHT. Ads are enabled, but
		// DesktopInterface.StartAd does nothing.
		final LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		
		cfg.title = "Gardevio Dress Up 2";
		cfg.width = Game.SCREEN_WIDTH;
		cfg.height = Game.SCREEN_HEIGHT;
		
		boolean showads = true;
		
		Interface inter = new DesktopInterface();
		Game game = new Game(inter, showads, false);
		new LwjglApplication(game, cfg);
	}
}
