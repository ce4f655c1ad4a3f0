/*
 * Starts a headless game at three screen sizes and checks the texture set and scales that create
 * chose, then that the menu and the runner both build and draw with that art.
 */
package com.gardevio.dress_up2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gardevio.dress_up2.ui.GameScreenRunner;
import com.gardevio.dress_up2.ui.MainMenu;

import org.junit.Test;

/** The texture size that Game.create picks from the screen, and the screens built from its art. */
public class GameTest {

	/**
	 * Each call builds a new game, runs two frames on the menu and two on the runner, and exits so
	 * the next call starts from scratch.
	 */
	void StartOn(int width, int height, int tex_size, float tex_scale, float tex_scale_y) {
		HeadlessGame run = new HeadlessGame(width, height);
		assertEquals(tex_size, Game.tex_size);
		assertEquals(tex_scale, Game.tex_scale, 0.0001f);
		assertEquals(tex_scale_y, Game.tex_scale_y, 0.0001f);
		assertTrue(run.game.screen instanceof MainMenu);
		run.Frames(2);
		run.game.SetScreen(2);
		run.Frames(2);
		assertTrue(run.game.screen instanceof GameScreenRunner);
		run.Exit();
	}

	@Test
	public void TextureSizeFollowsTheScreenWidth() {
		StartOn(1280, 800, Game.tex_size_1280x800, 1.6f, 800f / 480f);
		StartOn(1024, 600, Game.tex_size_800x480, 1, 1);
		// 799 is just under the 800 limit, so it drops to the small set: 480 / 800 = 0.6.
		StartOn(799, 480, Game.tex_size_480x320, 0.6f, 320f / 480f);
	}
}
