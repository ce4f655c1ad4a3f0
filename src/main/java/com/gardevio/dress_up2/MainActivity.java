/*
 * Builds the Android window as one RelativeLayout holding the hidden game view, a centred progress
 * bar and two banner views. An AndroidInterface is bound to this activity before the Game is
 * created, so its calls have views to act on. The analytics session is started first and kept in a
 * static field that the interface and tests reach.
 */
package com.gardevio.dress_up2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.amazon.device.ads.AdLayout;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Android start. The game view stays hidden behind a loading view until the game calls
 * DestroyLoader; AndroidInterface posts its view work through handle and reaches the views below.
 */
public class MainActivity extends AndroidApplication {

	/**
	 * Created on the main thread in onCreate, so work posted to it runs on the UI thread.
	 */
	public Handler handle;
	public RelativeLayout layout;
	public View gameView;
	public View loading_screen;
	public AdView adView;
	public AdLayout adViewAmazon;
	public InterstitialAd interstitial;
	public com.amazon.device.ads.InterstitialAd interstitial_amazon;
	public static GoogleAnalyticsTracker tracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		handle = new Handler();

		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.startNewSession("UA-dress_up2", this);

		AndroidInterface inter = new AndroidInterface();
		inter.setActivity(this);

		layout = new RelativeLayout(this);

		// The game view starts invisible and is only shown when the game calls DestroyLoader after
		// building its first screen.
		gameView = initializeForView(new Game(inter, true, false), new AndroidApplicationConfiguration());
		gameView.setVisibility(View.INVISIBLE);
		layout.addView(gameView);

		loading_screen = new ProgressBar(this);
		LayoutParams loadingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(loading_screen, loadingParams);

		// Both banners start at the bottom left; the game moves the Google one with
		// MoveAdToTopRight and MoveAdToBottomLeft.
		adViewAmazon = new AdLayout(this);
		LayoutParams amazonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		amazonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		amazonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layout.addView(adViewAmazon, amazonParams);

		adView = new AdView(this);
		// The copy constructor gives the Google banner its own params with the same rules, so
		// changing its alignment leaves the Amazon banner where it is.
		layout.addView(adView, new LayoutParams(amazonParams));

		interstitial = new InterstitialAd(this);
		interstitial_amazon = new com.amazon.device.ads.InterstitialAd(this);

		// The content is set last, once every view has been added to the layout.
		setContentView(layout);
	}
}
