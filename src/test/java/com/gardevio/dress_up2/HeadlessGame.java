/*
 * Replaces the Gdx statics with the headless application and mocks before the Game is constructed,
 * because create reads the screen size and builds GL objects at once. Tests then drive the game
 * frame by frame with Frames, Touch and Key, which change what the mocked input reports between
 * render calls. Exit must run at the end of each test, since the Game's state is static and the
 * next HeadlessGame overwrites it.
 */
package com.gardevio.dress_up2;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import java.io.File;
import java.nio.IntBuffer;

/**
 * Starts the Game as DesktopStarter joins it (a DesktopInterface, ads on) on libGDX's headless
 * backend, with a mocked GL, an 800x480 screen and a mocked input that the tests press, and runs
 * its frames on the test's thread.
 */
public class HeadlessGame {
	public static final float FRAME = 1 / 60f;

	public final HeadlessApplication app;
	/**
	 * A spy runs the real desktop methods while letting tests verify calls such as TrackPageView.
	 */
	public final DesktopInterface inter = spy(new DesktopInterface());
	public final Input input = mock(Input.class);
	public final Game game;

	public HeadlessGame() {
		this(Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT);
	}

	public HeadlessGame(int width, int height) {
		// The empty adapter gives the backend nothing of its own to run; the game is only driven
		// through Frames.
		app = new HeadlessApplication(new ApplicationAdapter() {});
		Gdx.app = spy(app);
		GL20 gl = mock(GL20.class);
		// Shader and program ids of 1 and a status of 1 from the compile and link queries make
		// shader setup believe it succeeded.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
		Graphics graphics = mock(Graphics.class);
		// These sizes decide the texture set create picks; the default constructor passes 800x480.
		when(graphics.getWidth()).thenReturn(width);
		when(graphics.getHeight()).thenReturn(height);
		when(graphics.getDeltaTime()).thenReturn(FRAME);
		Gdx.graphics = graphics;
		Gdx.input = input;
		game = new Game(inter, true, false);
		game.create();
	}

	/** Forgets the saved settings, as on a first start. */
	public static void ClearSavedData() {
		// Deleting this preferences file makes the next SavedGameData see a first start.
		new File(System.getProperty("user.home"), ".prefs/.gardevio_dressup2").delete();
	}

	public void Frames(int count) {
		for (int i = 0; i < count; i++)
			game.render();
	}

	/** Presses and releases at a point of the 800x480 design screen (y up). */
	public void Touch(float x, float y) {
		// Input y counts down from the top, so a design point at y 100 is reported as 480 - 100 =
		// 380.
		when(input.getX()).thenReturn((int) x);
		when(input.getY()).thenReturn((int) (Game.SCREEN_HEIGHT - y));
		// One frame just touched, two held and two released, so each screen sees the press start,
		// last and end.
		when(input.isTouched()).thenReturn(true);
		when(input.justTouched()).thenReturn(true);
		Frames(1);
		when(input.justTouched()).thenReturn(false);
		Frames(2);
		when(input.isTouched()).thenReturn(false);
		Frames(2);
	}

	public void Key(int key) {
		when(input.isKeyPressed(key)).thenReturn(true);
		Frames(2);
		when(input.isKeyPressed(key)).thenReturn(false);
		Frames(2);
	}

	/** Ends the program as a window close would, so a new HeadlessGame is the next start. */
	public void Exit() {
		game.dispose();
		app.exit();
	}
}
