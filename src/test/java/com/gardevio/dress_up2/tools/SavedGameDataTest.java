/*
 * Starts the game twice over a cleared preferences file. It checks that settings changed and the
 * high score saved in the first run are loaded by the second, and that a fresh start has music on
 * and the rate prompt allowed. It also checks that the start counter goes from 1 to 2 and that the
 * second start is reported to analytics.
 */
package com.gardevio.dress_up2.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.gardevio.dress_up2.Game;
import com.gardevio.dress_up2.HeadlessGame;

import org.junit.Test;

/** Saved settings and high score across starts of the Game. */
public class SavedGameDataTest {

	@Test
	public void SettingsAndHighScoreSurviveARestartAndStartsAreCounted() {
		// Without clearing, the start counter and settings would carry over from earlier runs.
		HeadlessGame.ClearSavedData();
		HeadlessGame first = new HeadlessGame();
		assertEquals(1, Game.SAVED_GAME_DATA.startups);
		assertTrue(Game.SAVED_GAME_DATA.music);
		assertFalse(Game.SAVED_GAME_DATA.rate_no_ask);
		Game.SAVED_GAME_DATA.music = false;
		Game.SAVED_GAME_DATA.rate_no_ask = true;
		Game.SAVED_GAME_DATA.SaveHighScore(42);
		first.Exit();

		HeadlessGame second = new HeadlessGame();
		assertEquals(2, Game.SAVED_GAME_DATA.startups);
		assertFalse(Game.SAVED_GAME_DATA.music);
		assertTrue(Game.SAVED_GAME_DATA.sound);
		assertTrue(Game.SAVED_GAME_DATA.rate_no_ask);
		assertEquals(42, Game.SAVED_GAME_DATA.high_score_runner);
		verify(second.inter).TrackPageView("Startup_num2");
		second.Exit();
	}
}
