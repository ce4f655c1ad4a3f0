/*
 * Runs Player.Update by hand against small lists of buildings, with no game or screen. It checks
 * that she falls onto the roof below and stays on it with speed and acceleration cleared, and that
 * she keeps falling with nothing below. It also checks that a wall in front pushes her back,
 * stopping her low down and not near its top. The player is built from an empty texture region and
 * given a 50x100 size by hand.
 */
package com.gardevio.dress_up2.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The runner's landing and wall rules in Player.Update. */
public class PlayerTest {
	static final float FRAME = 1 / 60f;
	Player girl;

	@Before
	public void Create() {
		girl = new Player(0, 0, new TextureRegion());
		girl.width = 50;
		girl.height = 100;
	}

	ArrayList<Building> Buildings(Building... buildings) {
		return new ArrayList<Building>(Arrays.asList(buildings));
	}

	/**
	 * Builds the building at x 0 and moves only x afterwards, unlike the last test, which passes
	 * the place to the constructor.
	 */
	Building At(float x, int width_segs, int height_segs) {
		Building building = new Building(0, 0, width_segs, height_segs);
		building.x = x;
		return building;
	}

	@Test
	public void SheFallsOntoTheRoofBelowAndStandsOnIt() {
		// The first building covers her from x -500; the landing checks below expect its
		// two-segment roof at y 200.
		ArrayList<Building> buildings = Buildings(At(-500, 10, 2), At(700, 5, 3));
		girl.y = 260;
		// At most one second of frames, stopping as soon as she lands.
		for (int i = 0; i < 60 && !girl.on_ground; i++)
			girl.Update(FRAME, buildings);
		assertTrue(girl.on_ground);
		assertEquals(200, girl.y, 0);
		assertEquals(0, girl.vel.y, 0);
		assertEquals(0, girl.accel.y, 0);
		assertEquals(0, girl.current_building);
		assertTrue(girl.x > 0);

		// Standing still on the roof keeps her there frame after frame.
		girl.Update(FRAME, buildings);
		assertTrue(girl.on_ground);
		assertEquals(200, girl.y, 0);
	}

	@Test
	public void WithNoRoofBelowSheKeepsFalling() {
		// The only building begins at x 500, so nothing is under her at x 0.
		ArrayList<Building> buildings = Buildings(At(500, 5, 3));
		girl.y = 200;
		for (int i = 0; i < 60; i++)
			girl.Update(FRAME, buildings);
		assertFalse(girl.on_ground);
		assertTrue(girl.y + girl.height < 0);
	}

	@Test
	public void AWallPushesHerBackAndStopsHerBelowItsTop() {
		// Running into a wall well below its roof stops her.
		ArrayList<Building> buildings = Buildings(At(-500, 5, 2), At(30, 5, 4));
		girl.y = 200;
		// The four-segment wall starts at x 30, inside her 50-wide body at x 0; she is expected to
		// end at 30 - 50 = -20 with no horizontal speed.
		girl.Update(FRAME, buildings);
		assertTrue(girl.hit_right);
		assertEquals(30 - girl.width, girl.x, 0);
		assertEquals(0, girl.vel.x, 0);
		assertEquals(Player.STOPPED, girl.state);
		float x = girl.x;
		girl.Update(FRAME, buildings);
		assertEquals(x, girl.x, 0);

		// Near the top of the wall she is pushed back but keeps running; the wall here is placed
		// by the constructor.
		girl = new Player(0, 0, new TextureRegion());
		girl.width = 50;
		girl.height = 100;
		// At y 390 her feet are just under the top of the same four-segment wall, so she is pushed
		// back without stopping.
		girl.y = 390;
		girl.Update(FRAME, Buildings(new Building(30, 0, 5, 4)));
		assertTrue(girl.hit_right);
		assertEquals(30 - girl.width, girl.x, 0);
		assertEquals(Player.RUNNING, girl.state);
	}
}
