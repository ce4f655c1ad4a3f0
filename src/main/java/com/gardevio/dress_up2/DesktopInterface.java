/*
 * Desktop implementation of the platform Interface: the ad, analytics, sharing, screenshot, dialog
 * and image methods have empty bodies or return null or false, so shared game code can call them
 * without platform checks. Only the color picker and analytics disposal log anything, and the ad
 * methods move the rectangle stored in Game.
 */
package com.gardevio.dress_up2;

import com.gardevio.dress_up2.tools.LOG;
import com.badlogic.gdx.graphics.Pixmap;

public class DesktopInterface implements Interface{

	@Override
	public Object GetSVGImage() {
	
		return null;

	}
	
	@Override
	public Pixmap GetPixmap() {
		return null;
	}

	@Override
	public void SetPixmap(Pixmap type) {}

	@Override
	public void StartAd() {}

	@Override
	public void OpenLink(String url) {
	}
	
	@Override
	public void DispatchAnalytics() {
	}

	@Override
	public void TrackPageView(String string) {
		
	}

	@Override
	public void GetDeviceInfo() {}
	
	@Override
	public void DestroyLoader() {}
	
	@Override
	public void OpenColorPicker() {
		LOG.d("DESKTOP COLOR PICKER!!!");
	}
	
	/**
	 * Reports time since Game.starting_time, cut to whole seconds and then whole minutes by
	 * integer division: 125,000 ms logs 125 seconds and 2 minutes.
	 */
	@Override
	public void DisposeAnalytics() {
	
		long curr_time = System.currentTimeMillis();
		long time_diff = curr_time - Game.starting_time;
		float seconds = (float)time_diff/1000;
		int seconds_int = (int)seconds;
		// Show time spent in game
		LOG.d("GAME PLAYED FOR :"+seconds_int+" seconds");
		int minutes = seconds_int/60;
		LOG.d("GAME PLAYED FOR :"+minutes+" minutes");

	}


	@Override
	public void ShowExitConf() {}

	
	@Override
	public void SaveScreenShot(final String fileName, final byte[] pixels) {
	
	}

	@Override
	public Boolean taking_screenshot() {
		return false;
	}

	@Override
	public void Share(final String fileName) {
	
	}
	
	@Override
	public void ShowDialog(int type, String message) {
	
	}
	
	/**
	 * Aligns the ad rectangle's far corner with the original screen size; with a screen width of
	 * 800 and an ad width of 320, x becomes 480.
	 */
	@Override
	public void MoveAdToTopRight() {
		Game.ad_rectangle.x = Game.ORIGINAL_SCREEN_WIDTH-Game.ad_rectangle.width;
		Game.ad_rectangle.y = Game.ORIGINAL_SCREEN_HEIGHT-Game.ad_rectangle.height;
	}
	
	@Override
	public void MoveAdToBottomLeft() {
		Game.ad_rectangle.x = 0;
		Game.ad_rectangle.y = 0;
	}
	
	@Override
	public void ShowInterstitial() {
		
	}

	@Override
	public void RefreshAd(float deltaTime) {
		
	}

	
}
