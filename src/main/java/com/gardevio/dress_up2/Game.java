/*
 * Picks one of three texture sets from the screen width, builds the shared assets, saved data and
 * the category and part catalogues, then shows the main menu and passes every libGDX lifecycle
 * call on to the current screen. All shared state lives in public statics, so create must run
 * before any screen or helper reads ASSETS, SAVED_GAME_DATA, XML_cats or XML_parts. The
 * constructor must run first because create calls through ainterface. Each frame the screen is
 * updated and then drawn with the same delta, and the ad gets that delta after both.
 */
package com.gardevio.dress_up2;

import com.gardevio.dress_up2.tools.CategoriesXML;
import com.gardevio.dress_up2.tools.PartsXMLNEW;
import com.gardevio.dress_up2.tools.SavedGameData;
import com.gardevio.dress_up2.ui.GameScreenRunner;
import com.gardevio.dress_up2.ui.MainMenu;
import com.gardevio.dress_up2.ui.Screen;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * The game: loads the shared data and assets, owns the current screen and hands it each frame.
 * Screens and other classes reach the shared state through the statics below.
 */
public class Game implements ApplicationListener {

	/**
	 * The shown code never changes these; HeadlessGame turns touch points into screen y with
	 * SCREEN_HEIGHT.
	 */
	public static int SCREEN_WIDTH = 800, SCREEN_HEIGHT = 480;
	// The fixed design resolution that every screen lays itself out in.
	public static int ORIGINAL_SCREEN_WIDTH = 800, ORIGINAL_SCREEN_HEIGHT = 480;

	// Which set of textures is loaded; chosen from the screen width in create.
	public static final int tex_size_1280x800 = 0, tex_size_800x480 = 1, tex_size_480x320 = 2;
	public static int tex_size = tex_size_800x480;
	// Texture size over the design resolution, and its inverse.
	public static float tex_scale = 1, tex_scale_y = 1, tex_scale_inv = 1, tex_scale_y_inv = 1;

	public static final int GOOGLE_PLAY = 0, AMAZON = 1, SAMSUNG = 2, SLIDE_ME = 3;
	public static int APP_STORE = GOOGLE_PLAY;
	public static int LANGUAGE = 0;

	public static Interface ainterface;
	public static Assets ASSETS;
	public static SavedGameData SAVED_GAME_DATA;
	public static CategoriesXML XML_cats;
	public static PartsXMLNEW XML_parts;

	/**
	 * The banner's area in design units; AndroidInterface moves it between the bottom-left corner
	 * and the top-right one, which is 480,430 for this 320x50 size.
	 */
	public static Rectangle ad_rectangle = new Rectangle(0, 0, 320, 50);
	public static boolean paid = false;
	public static boolean show_ads;
	public static boolean USING_AMAZON_ADS = true, USING_AMAZON_ADS_INTERSTITIALS = true;
	public static boolean RequestInterstitial = false;
	public static boolean html5;
	public static boolean xml_finished, xml_parts_finished;
	public static long starting_time;
	public static int analytics_modified = 0;
	public static String MODEL = "", ERROR_MESSAGE = "";

	public Screen screen;

	public Game(Interface inter, boolean show_ads, boolean html5) {
		ainterface = inter;
		Game.show_ads = show_ads;
		Game.html5 = html5;
	}

	/**
	 * Turns a region's pixel width back into design units: a 160 pixel region from the 1280x800
	 * set gives 160 × 0.625 = 100.
	 */
	public static float GetTexWidth(TextureRegion region) {
		return region.getRegionWidth() * tex_scale_inv;
	}

	public static float GetTexHeight(TextureRegion region) {
		return region.getRegionHeight() * tex_scale_y_inv;
	}

	@Override
	public void create() {
		starting_time = System.currentTimeMillis();

		int width = Gdx.graphics.getWidth();
		float tex_width = 800, tex_height = 480;
		tex_size = tex_size_800x480;
		// Only the width decides, so a 1280x720 screen still gets the 1280x800 set, and widths
		// from 800 to 1279 keep the 800x480 set.
		if (width >= 1280) {
			tex_size = tex_size_1280x800;
			tex_width = 1280;
			tex_height = 800;
		} else if (width < 800) {
			tex_size = tex_size_480x320;
			tex_width = 480;
			tex_height = 320;
		}
		tex_scale = tex_width / ORIGINAL_SCREEN_WIDTH;
		tex_scale_y = tex_height / ORIGINAL_SCREEN_HEIGHT;
		// A 1280 wide screen gives tex_scale 1.6 and tex_scale_y 800/480 ≈ 1.667, so the inverses
		// are 0.625 and 0.6.
		tex_scale_inv = 1 / tex_scale;
		tex_scale_y_inv = 1 / tex_scale_y;

		ASSETS = new Assets();
		SAVED_GAME_DATA = new SavedGameData();
		ASSETS.LoadMusic();
		// The parts file names categories that PartsXMLNEW takes from XML_cats.
		XML_cats = new CategoriesXML();
		XML_parts = new PartsXMLNEW();

		ainterface.GetDeviceInfo();
		if (show_ads)
			ainterface.StartAd();

		// The menu is built before DestroyLoader, so on Android the loading view is only removed
		// once there is a screen to draw.
		SetScreen(1);
		ainterface.DestroyLoader();
	}

	/**
	 * 1 is the main menu, 2 the runner. The old screen is disposed once the new one is built.
	 */
	public void SetScreen(int screen_num) {
		// The new screen is built while the old one still exists, and the old one is disposed only
		// afterwards.
		Screen old_screen = screen;
		if (screen_num == 1) {
			ainterface.MoveAdToBottomLeft();
			screen = new MainMenu(this);
		} else if (screen_num == 2) {
			screen = new GameScreenRunner(this);
		}
		if (old_screen != null)
			old_screen.dispose();
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		screen.update(delta);
		screen.present(delta);
		// RefreshAd runs after the screen has drawn and counts its own timer from this delta.
		if (show_ads)
			ainterface.RefreshAd(delta);
	}

	/**
	 * Nothing is rescaled here; screens keep laying out in the 800x480 design space.
	 */
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void dispose() {
		// Analytics are sent before the music and the screen are released; screen is set by the
		// SetScreen call in create.
		ainterface.DisposeAnalytics();
		ASSETS.DisposeMusic();
		screen.dispose();
	}
}
