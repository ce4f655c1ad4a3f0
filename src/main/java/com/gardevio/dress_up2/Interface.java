/*
 * Declares the platform services the game reaches through Game.ainterface. Game calls
 * GetDeviceInfo, StartAd and DestroyLoader once from create, RefreshAd every frame while ads show,
 * and DisposeAnalytics on exit.
 */
package com.gardevio.dress_up2;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Platform services the game calls through Game.ainterface: ads, analytics, links, dialogs,
 * screenshots and the loading view. DesktopInterface and AndroidInterface implement it.
 */
public interface Interface {

	public Object GetSVGImage();

	public Pixmap GetPixmap();

	public void SetPixmap(Pixmap pixmap);

	public void StartAd();

	public void OpenLink(String url);

	public void DispatchAnalytics();

	public void TrackPageView(String page);

	public void GetDeviceInfo();

	public void DestroyLoader();

	public void OpenColorPicker();

	public void DisposeAnalytics();

	public void ShowExitConf();

	public void SaveScreenShot(String fileName, byte[] pixels);

	public Boolean taking_screenshot();

	public void Share(String fileName);

	/**
	 * The type picks the dialog; for type 2 the message is the file name shown in the saved-image
	 * notice.
	 */
	public void ShowDialog(int type, String message);

	public void MoveAdToTopRight();

	public void MoveAdToBottomLeft();

	public void ShowInterstitial();

	public void RefreshAd(float deltaTime);
}
