/*
 * Drives the runner screen through a full headless game: each test clears the saved data, lets the
 * menu run, switches to the runner and then plays with key presses, touches and direct changes to
 * the screen's public fields. The checks cover starting and pausing, jump height from a held
 * touch, landing on roofs, unicorn pickups, how complexity and speed rise with distance, and the
 * random building rules. They also cover game over and the high score, the girl's outfit from the
 * part catalogue, text rendering and the banner click. Stop exits the game after each test so its
 * static state does not leak into the next one.
 */
package com.gardevio.dress_up2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.gardevio.dress_up2.Game;
import com.gardevio.dress_up2.HeadlessGame;
import com.gardevio.dress_up2.entities.PartGeneral;
import com.gardevio.dress_up2.entities.Set;
import com.gardevio.dress_up2.runner.Building;
import com.gardevio.dress_up2.runner.Collectable;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.XmlReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The runner's jobs, played through the Game as the desktop start builds it. */
public class GameScreenRunnerTest {
	HeadlessGame run;
	GameScreenRunner runner;

	@Before
	public void Start() {
		HeadlessGame.ClearSavedData();
		run = new HeadlessGame();
		// Twenty menu frames run before switching, so the menu has worked before the runner
		// replaces it.
		run.Frames(20);
		run.game.SetScreen(2);
		runner = (GameScreenRunner) run.game.screen;
		run.Frames(2);
	}

	@After
	public void Stop() {
		run.Exit();
	}

	/**
	 * Space starts the run from WAITING; the fifteen frames let the screen reach PLAYING.
	 */
	void StartRunning() {
		run.Key(Keys.SPACE);
		run.Frames(15);
		assertEquals(GameScreenRunner.PLAYING, runner.state);
	}

	void Click(Button button) {
		// Touches the middle of the button, in design coordinates.
		run.Touch(button.x + button.width / 2, button.y + button.height / 2);
	}

	/** Holds a touch away from the buttons for the given frames and returns the highest y. */
	float Hold(int frames) {
		float top = runner.girl.y;
		// The input mock reports screen y 300, which is design y 180 on the 480 high screen, away
		// from every button.
		when(run.input.getX()).thenReturn(400);
		when(run.input.getY()).thenReturn(300);
		when(run.input.isTouched()).thenReturn(true);
		for (int i = 0; i < frames; i++) {
			run.Frames(1);
			top = Math.max(top, runner.girl.y);
		}
		when(run.input.isTouched()).thenReturn(false);
		// At least five frames pass so she has left the roof before on_ground can end the wait,
		// and 120 frames cap it.
		for (int i = 0; i < 120 && (i < 5 || !runner.girl.on_ground); i++) {
			run.Frames(1);
			top = Math.max(top, runner.girl.y);
		}
		return top;
	}

	@Test
	public void TouchStartsTheRunAndTheCameraFollowsHer() {
		assertEquals(GameScreenRunner.WAITING, runner.state);
		float start_x = runner.girl.x;
		run.Frames(30);
		// While WAITING she stays where she started.
		assertEquals(start_x, runner.girl.x, 0);

		StartRunning();
		run.Frames(60);
		assertTrue(runner.girl.x > start_x + 300);
		// The camera is placed before she moves in a frame.
		assertEquals(runner.girl.x + runner.camera_x_offset, runner.camera.position.x, runner.girl.speed_x * HeadlessGame.FRAME + 0.01f);
		assertEquals(runner.score + "m", runner.txt_score.text);
		assertTrue(runner.score > 0);
	}

	@Test
	public void HoldingJumpsHigherAndSheLandsOnTheRoof() {
		StartRunning();
		float roof = runner.buildings.get(0).height;
		// Setting x to 0 puts her back over the first building, which always starts at 0.
		runner.girl.x = 0;
		float tap_top = Hold(1);
		assertTrue(runner.girl.on_ground);
		assertEquals(roof, runner.girl.y, 0);

		runner.girl.x = 0;
		float hold_top = Hold(40);
		// A one-frame tap barely lifts her, while forty held frames carry her beyond
		// jump_height_max above the roof.
		assertTrue(tap_top < roof + 10);
		assertTrue(hold_top > roof + runner.girl.jump_height_max);
		assertTrue(runner.girl.on_ground);
		assertEquals(roof, runner.girl.y, 0);
		assertEquals(runner.RUNNING, runner.curr_anim);
	}

	@Test
	public void TouchingAUnicornCollectsItWithAGrowingExplosion() {
		StartRunning();
		// The unicorn is put at her x, 125 below her y, and one frame is enough to collect it.
		Collectable unicorn = new Collectable(runner.girl.x, runner.girl.y - 125, runner.tex_unicorn);
		runner.collectables.add(unicorn);
		run.Frames(1);
		assertTrue(unicorn.collected);
		assertEquals(1, runner.unicorns_collected);
		assertEquals(1, runner.explosions.size());

		run.Frames(20);
		// After twenty frames the explosion has reached its final width and the counter reads x1.
		assertEquals(runner.explosion_final_wh.x, runner.explosions.get(0).width, 0.01f);
		assertEquals("x1", runner.txt_score_unicorns.text);
	}

	/** Plays one frame at the given distance and returns the complexity after it. */
	float ComplexityAt(int score) {
		runner.score = score;
		runner.update(HeadlessGame.FRAME);
		return runner.complexity;
	}

	@Test
	public void ComplexityRisesAfterEveryTwentyMetres() {
		StartRunning();
		float speed = runner.girl.speed_x;
		// The calls share state: the first rise comes at 21 metres and the next at 42 but not 41,
		// so each rise needs more than 20 metres past the previous one, and each also adds
		// speed_x_increment to her speed.
		assertEquals(0, ComplexityAt(20), 0);
		assertEquals(0.1f, ComplexityAt(21), 0.0001f);
		assertEquals(speed + runner.girl.speed_x_increment, runner.girl.speed_x, 0);
		assertEquals(0.1f, ComplexityAt(41), 0.0001f);
		assertEquals(0.2f, ComplexityAt(42), 0.0001f);
	}

	@Test
	public void BuildingsFollowTheHeightAndGapRules() {
		// Generation is random, so each complexity is tried twenty times from empty lists.
		for (float complexity : new float[] {0, 1}) {
			for (int round = 0; round < 20; round++) {
				runner.buildings.clear();
				runner.collectables.clear();
				runner.GenerateBuildings(complexity);
				Building first = runner.buildings.get(0);
				// The run always starts on a twelve-segment building at x 0 with her on its roof.
				assertEquals(0, first.x, 0);
				assertEquals(12, first.width_segs);
				assertEquals(first.height, runner.girl.y, 0);
				assertTrue(runner.buildings.size() >= 3);
				// Every building gets one collectable.
				assertEquals(runner.buildings.size(), runner.collectables.size());
				for (int i = 1; i < runner.buildings.size(); i++) {
					Building last = runner.buildings.get(i - 1), next = runner.buildings.get(i);
					assertTrue(next.width_segs >= 5 && next.width_segs <= 11);
					assertTrue(next.height_segs - last.height_segs <= 1);
					assertTrue(last.height_segs - next.height_segs <= 2);
					float gap = next.x - (last.x + last.width);
					// A step up is always 200 away; otherwise complexity 0 allows 200 or 300 and
					// complexity 1 forces 300.
					if (next.height_segs > last.height_segs)
						assertEquals(200, gap, 0);
					else if (complexity == 0)
						assertTrue(gap == 200 || gap == 300);
					else
						assertEquals(300, gap, 0);
				}
			}
		}
	}

	@Test
	public void FallingOffEndsTheGameAndSavesABeatenHighScore() {
		StartRunning();
		Game.SAVED_GAME_DATA.high_score_runner = 5;
		runner.unicorns_collected = 1;
		// Three metres and one unicorn give a total of 13, which beats the stored 5, so the
		// new-record line shows and 13 is written to the preferences.
		runner.score = 3;
		runner.girl.y = -1000;
		runner.update(HeadlessGame.FRAME);
		assertEquals(GameScreenRunner.GAMEOVER, runner.state);
		assertEquals("You ran for 3m! \nCollected: 1 unicorns! \nTotal Score: 13!!!!", runner.txt_large2.text);
		assertEquals(runner.text_game_over3alt, runner.txt_large3.text);
		assertEquals(13, Gdx.app.getPreferences(".gardevio_dressup2").getInteger("high_score_runner"));

		// A tie keeps the old high score.
		runner.Restart();
		// Restart leaves the screen WAITING, so the state is set by hand to end a second run with
		// the same total.
		runner.state = GameScreenRunner.PLAYING;
		runner.unicorns_collected = 1;
		runner.score = 3;
		runner.girl.y = -1000;
		runner.update(HeadlessGame.FRAME);
		// Equal to the record, so the normal line shows the kept score of 13.
		assertEquals(runner.text_game_over3 + 13, runner.txt_large3.text);
		assertEquals(13, Game.SAVED_GAME_DATA.high_score_runner);
	}

	@Test
	public void PauseOffersPlayRestartAndHome() {
		StartRunning();
		Click(runner.buttons_main.get(runner.BTN_PAUSE));
		run.Frames(15);
		assertEquals(GameScreenRunner.PAUSED, runner.state);
		float paused_x = runner.girl.x;
		run.Frames(10);
		assertEquals(paused_x, runner.girl.x, 0);

		Click(runner.buttons_pause.get(runner.BTN_PLAY));
		run.Frames(15);
		assertEquals(GameScreenRunner.PLAYING, runner.state);

		// The back key pauses as the pause button does.
		run.Key(Keys.BACK);
		run.Frames(15);
		assertEquals(GameScreenRunner.PAUSED, runner.state);
		Click(runner.buttons_pause.get(runner.BTN_RESTART));
		// Restart acts within the click, with no extra frames: she is back at x 0 with the start
		// text.
		assertEquals(GameScreenRunner.WAITING, runner.state);
		assertEquals(0, runner.girl.x, 0);
		assertEquals(runner.text_start, runner.txt_large.text);

		StartRunning();
		Click(runner.buttons_main.get(runner.BTN_PAUSE));
		run.Frames(15);
		Click(runner.buttons_pause.get(runner.BTN_HOME));
		assertTrue(run.game.screen instanceof MainMenu);
		// Leaving for the menu from the pause menu requests no interstitial.
		assertFalse(Game.RequestInterstitial);
	}

	@Test
	public void GameOverOffersRestartAndHome() {
		StartRunning();
		// Dropping her far below the roofs ends the run within fifteen frames.
		runner.girl.y = -1000;
		run.Frames(15);
		assertEquals(GameScreenRunner.GAMEOVER, runner.state);
		Click(runner.buttons_game_over.get(runner.BTN_RESTART_GO));
		assertEquals(GameScreenRunner.WAITING, runner.state);

		StartRunning();
		runner.girl.y = -1000;
		run.Frames(15);
		Click(runner.buttons_game_over.get(runner.BTN_HOME_GO));
		assertTrue(run.game.screen instanceof MainMenu);
	}

	@Test
	public void TheGirlWearsTheDefaultOutfitInItsSetColours() {
		for (String name : new String[] {"skin", "eyes", "eye_brows", "lips", "hair", "underwear"}) {
			// Each default part is shown in the first colour of its set.
			PartGeneral part = Game.XML_parts.GetPart(name);
			assertTrue(name, part.slot.visible);
			assertEquals(name, Game.XML_parts.GetSet(part.set).colors[0], part.slot.color);
		}

		// A saved outfit replaces the defaults, though its part is not the skeleton's first slot.
		Game.SAVED_GAME_DATA.parts_activated.add("skin");
		Game.SAVED_GAME_DATA.parts_activated_color.add(Color.argb8888(Color.RED));
		// The saved colour is stored as an argb8888 int; only the saved part stays shown
		// afterwards, so hair is hidden.
		runner.SetupGirlClothing();
		assertTrue(Game.XML_parts.GetPart("skin").slot.visible);
		assertEquals(Color.RED, Game.XML_parts.GetPart("skin").slot.color);
		assertFalse(Game.XML_parts.GetPart("hair").slot.visible);
	}

	@Test
	public void AColourSetOfFewerThanFourColoursLoads() {
		// A colour set with a single colour leaves the other slots null, and the set's colour is
		// that first one.
		Game.XML_parts.CreateObjects(new XmlReader().parse("<parts><categories><cat name=\"hair\">"
				+ "<set name=\"hair_red\" color_set=\"0\"><part name=\"hair\" base=\"1\"/></set></cat></categories>"
				+ "<color_sets><color_set><color r=\"255\" g=\"0\" b=\"0\"/></color_set></color_sets></parts>"));
		Set set = Game.XML_parts.GetSet("hair_red");
		assertEquals(Color.RED, set.colors[0]);
		assertNull(set.colors[1]);
		assertEquals(Color.RED, set.color);
	}

	@Test
	public void TextBuiltWithOnlyAPlaceRenders() {
		// A Text made from a place alone can render and leaves font1 at scale 1.
		new Text("Paused", 0, 0).Render(mock(SpriteBatch.class), Game.ASSETS.font1);
		assertEquals(1, Game.ASSETS.font1.getData().scaleX, 0);
	}

	@Test
	public void BannerClickTracksAndOpensTheLink() {
		StartRunning();
		// A touch inside the banner rectangle during the run is tracked and opens the link.
		run.Touch(Game.ad_rectangle.x + 10, Game.ad_rectangle.y + 10);
		verify(run.inter).TrackPageView("Banner");
		verify(run.inter).OpenLink("http://www.runner-studio.example");
	}
}
