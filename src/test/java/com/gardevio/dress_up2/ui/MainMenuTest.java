/*
 * Drives the main menu end to end: each test builds a fresh HeadlessGame, takes its first screen
 * as the MainMenu, feeds it touches and keys, advances time with run.Frames, then checks the
 * menu's state, the mocked run.inter calls, Gdx.app and the saved preferences. Clicks aim at a
 * button's centre; popup buttons are offset by their popup's rectangle. The tests share Game's
 * static saved data, assets and preferences file, so each clears the saved data before the game
 * starts and exits the game afterwards.
 */
package com.gardevio.dress_up2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.gardevio.dress_up2.Game;
import com.gardevio.dress_up2.HeadlessGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The main menu's jobs, clicked through the Game as the desktop start builds it. */
public class MainMenuTest {
	HeadlessGame run;
	MainMenu menu;

	@Before
	public void Start() {
		// Cleared before the game is built, so the start reads no choice or counter left behind by
		// an earlier test.
		HeadlessGame.ClearSavedData();
		run = new HeadlessGame();
		menu = (MainMenu) run.game.screen;
		run.Frames(120); // fade in, buttons slide in
	}

	@After
	public void Stop() {
		run.Exit();
	}

	void Click(Button button) {
		// Touching the centre keeps the point inside the button: a button at x 10 with width 100
		// is touched at x 60.
		run.Touch(button.x + button.width / 2, button.y + button.height / 2);
	}

	void OpenSettings() {
		Click(menu.buttons.get(MainMenu.SETTINGS));
		// The settings test checks the slid positions exactly, so these frames must cover the
		// whole slide.
		run.Frames(70);
	}

	@Test
	public void StartFadesIntoTheMainMenu() {
		assertEquals(MainMenu.MAIN, menu.state);
		assertFalse(menu.fade_needed);
		verify(run.inter).DestroyLoader();
		assertTrue(Game.SAVED_GAME_DATA.music);
		// The start also loads the part data: the category found by "skin" carries that name.
		assertEquals("skin", Game.XML_parts.GetCat("skin").name);
	}

	@Test
	public void PlaySavesAndOpensTheRunner() {
		Click(menu.buttons.get(MainMenu.PLAY));
		run.Frames(15);
		assertTrue(run.game.screen instanceof GameScreenRunner);
		verify(run.inter).TrackPageView("Play");
		// The first start stored startups 0; the save on Play stores the counted start.
		assertEquals(1, Gdx.app.getPreferences(".gardevio_dressup2").getInteger("startups"));
	}

	@Test
	public void SettingsSlidesItsButtonsOutAndBack() {
		OpenSettings();
		assertTrue(menu.setting_open);
		// A delta of 0: the slide must end exactly on the target y.
		assertEquals(menu.music_y, menu.buttons.get(MainMenu.MUSIC).y, 0);
		assertEquals(menu.info_y, menu.buttons.get(MainMenu.INFO).y, 0);

		Click(menu.buttons.get(MainMenu.SETTINGS));
		run.Frames(70);
		assertFalse(menu.setting_open);
		assertEquals(menu.settings_y, menu.buttons.get(MainMenu.INFO).y, 0);
	}

	@Test
	public void MusicButtonStopsAndStartsTheMusicAndSavesTheChoice() {
		Music music = mock(Music.class);
		// Set before the clicks, so the music button's stop and play reach this mock.
		Game.ASSETS.music = music;
		OpenSettings();

		// Each click toggles the music and saves the choice at once, with no frames run in
		// between.
		Click(menu.buttons.get(MainMenu.MUSIC));
		verify(music).stop();
		assertFalse(Gdx.app.getPreferences(".gardevio_dressup2").getBoolean("music"));

		Click(menu.buttons.get(MainMenu.MUSIC));
		verify(music).play();
		assertTrue(Gdx.app.getPreferences(".gardevio_dressup2").getBoolean("music"));
	}

	@Test
	public void InfoShowsCreditsUntilATouchOrBack() {
		OpenSettings();
		Click(menu.buttons.get(MainMenu.INFO));
		run.Frames(15);
		assertEquals(MainMenu.CREDITS, menu.state);
		// A touch at 400, 240, not aimed at a button, closes the credits.
		run.Touch(400, 240);
		run.Frames(15);
		assertEquals(MainMenu.MAIN, menu.state);

		Click(menu.buttons.get(MainMenu.INFO));
		run.Frames(15);
		run.Key(Keys.BACK);
		run.Frames(15);
		assertEquals(MainMenu.MAIN, menu.state);
	}

	@Test
	public void LinkButtonTracksThePageAndOpensTheLink() {
		Click(menu.buttons.get(MainMenu.FACEBOOK));
		verify(run.inter).TrackPageView("Facebook");
		verify(run.inter).OpenLink("https://www.facebook.com/ExampleStudio");
	}

	@Test
	public void AToggleButtonDrawsItsOverlayAndSwapsItWhenClicked() {
		TextureAtlas atlas = menu.atlases_loaded.get(MainMenu.atlas_main_ui_trans);
		TextureRegion tex = atlas.findRegion("btn_settings"), icon = atlas.findRegion("music_icon"), off = atlas.findRegion("off_icon");
		// Placed at 10, 20, so the press and release at 15, 25 fall inside it.
		Button button = new Button(10, 20, Game.GetTexWidth(tex), Game.GetTexHeight(tex), tex, atlas.findRegion("btn_settings_down"), icon, off, "");
		SpriteBatch batch = mock(SpriteBatch.class);
		button.RenderRegion(batch);
		verify(batch).draw(same(icon), anyFloat(), anyFloat(), anyFloat(), anyFloat());

		button.UpdateMouseDown(15, 25);
		button.UpdateMouseUp(15, 25);
		button.RenderRegion(batch);
		verify(batch).draw(same(off), anyFloat(), anyFloat(), anyFloat(), anyFloat());
		// verify means exactly once across both renders, so after the click the off overlay
		// replaces the icon rather than joining it.
		verify(batch).draw(same(icon), anyFloat(), anyFloat(), anyFloat(), anyFloat());
	}

	void ClickOnPopup(Button button, com.badlogic.gdx.math.Rectangle popup) {
		// Popup buttons hold coordinates relative to their popup: a button at x 20 in a popup at x
		// 100 is touched at 120 plus half its width.
		run.Touch(popup.x + button.x + button.width / 2, popup.y + button.y + button.height / 2);
	}

	@Test
	public void BackAsksForARatingThenToExit() {
		run.Key(Keys.ESCAPE); // the desktop's back key

		run.Frames(70);
		assertEquals(MainMenu.RATE, menu.state);

		// Later: the exit popup, and the next back asks for a rating again.
		ClickOnPopup(menu.btn_rate_later, menu.popup_rate_rect);
		assertEquals(MainMenu.EXIT_CONF, menu.state);
		assertFalse(Game.SAVED_GAME_DATA.rate_no_ask);
		ClickOnPopup(menu.btn_exit_no, menu.popup_rect);
		run.Frames(60);
		assertEquals(MainMenu.MAIN, menu.state);
		// Closing the exit popup puts it back at y ORIGINAL_SCREEN_HEIGHT.
		assertEquals(Game.ORIGINAL_SCREEN_HEIGHT, menu.popup_rect.y, 0);

		run.Key(Keys.BACK);
		run.Frames(70);
		assertEquals(MainMenu.RATE, menu.state);
		// Never: not asked again; the exit popup comes straight away.
		ClickOnPopup(menu.btn_rate_never, menu.popup_rate_rect);
		assertTrue(Game.SAVED_GAME_DATA.rate_no_ask);
		ClickOnPopup(menu.btn_exit_no, menu.popup_rect);
		run.Frames(60);
		run.Key(Keys.BACK);
		run.Frames(70);
		assertEquals(MainMenu.EXIT_CONF, menu.state);

		ClickOnPopup(menu.btn_exit_yes, menu.popup_rect);
		verify(Gdx.app).exit();
		// Never is kept in the preferences, not just in memory.
		assertTrue(Gdx.app.getPreferences(".gardevio_dressup2").getBoolean("rate_no_ask"));
	}
}
