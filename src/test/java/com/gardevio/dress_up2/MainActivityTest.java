/*
 * Builds MainActivity under Robolectric and checks the Android side of the platform services: the
 * starting view layout, the loader hand-off, link and share intents, dialogs, banner placement,
 * the Amazon-then-Google ad fallback and the page views sent to the analytics tracker. Most
 * AndroidInterface calls post their work to the main thread, so each test idles the main looper
 * before looking at views, intents or the tracker. The ad flags and the paid flag are statics, so
 * they are reset around every test.
 */
package com.gardevio.dress_up2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Android start and the platform services the game calls through AndroidInterface. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MainActivityTest {

	/** EGL is native, so the GL 2.0 check answers yes here. */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	MainActivity activity;
	AndroidInterface inter;
	GoogleAnalyticsTracker tracker;

	@Before
	public void Start() {
		// Stops libGDX from loading its native libraries, which the Robolectric JVM does not have.
		GdxNativesLoader.disableNativesLoading = true;
		// An earlier failed load may have set these to false, and as statics they outlive each
		// test.
		Game.USING_AMAZON_ADS = true;
		Game.USING_AMAZON_ADS_INTERSTITIALS = true;
		// setup runs the activity through onCreate, which builds the Game and so stores the
		// interface in Game.ainterface.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		inter = (AndroidInterface) Game.ainterface;
		// The spy replaces the static tracker, so calls made through MainActivity.tracker from
		// here on can be verified.
		tracker = MainActivity.tracker = spy(MainActivity.tracker);
	}

	@After
	public void Stop() {
		Game.paid = false;
	}

	static void Idle() {
		// Runs everything posted to the main looper, where AndroidInterface does its view and
		// dialog work.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void StartBuildsTheViewsAndBindsTheInterface() {
		assertSame(activity, inter.mainActivity);
		assertSame(activity.layout, activity.gameView.getParent());
		assertSame(activity.layout, activity.loading_screen.getParent());
		assertSame(activity.layout, activity.adView.getParent());
		assertSame(activity.layout, activity.adViewAmazon.getParent());
		assertEquals(View.INVISIBLE, activity.gameView.getVisibility());
		assertEquals(View.VISIBLE, activity.loading_screen.getVisibility());
		assertTrue(Game.show_ads);
		assertFalse(Game.paid);
	}

	@Test
	public void DestroyLoaderShowsTheGame() {
		inter.DestroyLoader();
		Idle();
		assertEquals(View.VISIBLE, activity.gameView.getVisibility());
		assertEquals(View.GONE, activity.loading_screen.getVisibility());
	}

	@Test
	public void OpenLinkStartsABrowserIntent() {
		inter.OpenLink("https://www.studio.example");
		Idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://www.studio.example"), intent.getData());

		// With no browser to take the intent, the link fails quietly.
		shadowOf(activity.getApplication()).checkActivities(true);
		// From here the shadow rejects intents that no registered activity handles, as on a device
		// without a browser.
		inter.OpenLink("https://www.studio.example");
		Idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * Idles once so the dialog exists, clicks the button, then idles again so its listener's
	 * results are in place.
	 */
	static void Answer(int button) {
		Idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		Idle();
	}

	@Test
	public void DialogsReportTheAnswerThroughTheGetters() {
		// Type 0 reports through the clear-alert getters, type 1 through the main-menu getters.
		inter.ShowDialog(0, "");
		assertFalse(inter.getFinishedClearAlert());
		Answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(inter.getFinishedClearAlert());
		assertTrue(inter.getClearAlertAnswer());

		inter.ShowDialog(1, "");
		assertFalse(inter.getFinishedGoToMainMenu());
		Answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(inter.getFinishedGoToMainMenu());
		assertTrue(inter.getMainMenuAnswer());

		// Type 4 clears a stale yes and the finished flag before it asks.
		inter.ShowDialog(4, "");
		assertFalse(inter.getFinishedGoToMainMenu());
		assertFalse(inter.getMainMenuAnswer());
		Answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(inter.getFinishedGoToMainMenu());
		assertFalse(inter.getMainMenuAnswer());

		// The message is put after "screen" in the notice, so "7.jpg" shows as screen7.jpg.
		inter.ShowDialog(2, "7.jpg");
		Idle();
		assertEquals("Image saved to SD card\n(GardevioDressUp2/screen7.jpg", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void AdsFallBackFromAmazonToGoogleAndTrackEachFailure() {
		// Both loads fail here; the Amazon failure is tracked first, clears USING_AMAZON_ADS and
		// leads to the Google attempt, whose failure is tracked next.
		inter.StartAd();
		Idle();
		assertFalse(Game.USING_AMAZON_ADS);
		InOrder order = inOrder(tracker);
		order.verify(tracker).trackPageView("//ad_FailedToReceive_amazon");
		order.verify(tracker).trackPageView("//ad_FailedToReceive");

		inter.ShowInterstitial();
		Idle();
		assertFalse(Game.USING_AMAZON_ADS_INTERSTITIALS);
		verify(tracker).trackPageView("//ad_FailedToReceive_amazon_inter");
	}

	@Test
	public void AmazonBannerIsRefreshedAfterItsDelay() {
		// 30 seconds stays under the refresh delay, so no reload happens; adding 11 passes it,
		// reloads and resets the timer to 0.
		inter.RefreshAd(30);
		Idle();
		verify(tracker, never()).trackPageView("//ad_FailedToReceive_amazon");
		inter.RefreshAd(11);
		Idle();
		assertEquals(0, inter.refresh_ad_timer, 0);
		verify(tracker).trackPageView("//ad_FailedToReceive_amazon");
	}

	static boolean Aligned(View view, int rule) {
		return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules()[rule] == RelativeLayout.TRUE;
	}

	@Test
	public void BannerMovesBetweenCornersAndStops() {
		inter.MoveAdToTopRight();
		Idle();
		// Top right in design units: 800 - 320 = 480 and 480 - 50 = 430.
		assertEquals(Game.ORIGINAL_SCREEN_WIDTH - Game.ad_rectangle.width, Game.ad_rectangle.x, 0);
		assertEquals(Game.ORIGINAL_SCREEN_HEIGHT - Game.ad_rectangle.height, Game.ad_rectangle.y, 0);
		assertTrue(Aligned(activity.adView, RelativeLayout.ALIGN_PARENT_TOP));
		assertTrue(Aligned(activity.adView, RelativeLayout.ALIGN_PARENT_RIGHT));

		inter.MoveAdToBottomLeft();
		Idle();
		assertEquals(0, Game.ad_rectangle.x, 0);
		assertEquals(0, Game.ad_rectangle.y, 0);
		assertTrue(Aligned(activity.adView, RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertTrue(Aligned(activity.adView, RelativeLayout.ALIGN_PARENT_LEFT));
		// Moving back also drops the top rule, so the banner is not pinned to both edges.
		assertFalse(Aligned(activity.adView, RelativeLayout.ALIGN_PARENT_TOP));

		// StopAd belongs to AndroidInterface alone; it hides the banner and clears show_ads, so
		// Game.render stops calling RefreshAd.
		inter.StopAd();
		Idle();
		assertFalse(Game.show_ads);
		assertEquals(View.GONE, activity.adView.getVisibility());
	}

	@Test
	public void PaidGameLoadsNoAds() {
		// With paid set, neither banner nor interstitial loads, so nothing is tracked and the
		// fallback flags stay true.
		Game.paid = true;
		inter.StartAd();
		inter.ShowInterstitial();
		Idle();
		verify(tracker, never()).trackPageView(anyString());
		assertTrue(Game.USING_AMAZON_ADS);
		assertTrue(Game.USING_AMAZON_ADS_INTERSTITIALS);
	}

	@Test
	public void AnalyticsReachTheTracker() {
		inter.GetDeviceInfo();
		assertEquals(android.os.Build.MODEL, Game.MODEL);
		verify(tracker).setCustomVar(1, "Model", android.os.Build.MODEL, 2);
		verify(tracker).trackPageView("/startup");
		verify(tracker).trackPageView("/version_play");
		verify(tracker).dispatch();

		// Each TrackPageView adds one to analytics_modified and puts a slash before the page name.
		int modified = Game.analytics_modified;
		inter.TrackPageView("Play");
		verify(tracker).trackPageView("/Play");
		assertEquals(modified + 1, Game.analytics_modified);

		// 125.4 seconds of play give /play_time_s_125, and whole minutes 125 / 60 = 2 give
		// /play_time_m_2, both sent before the final dispatch and stop.
		Game.starting_time = System.currentTimeMillis() - 125400;
		inter.DisposeAnalytics();
		InOrder order = inOrder(tracker);
		order.verify(tracker).trackPageView("/exit");
		order.verify(tracker).trackPageView("/play_time_s_125");
		order.verify(tracker).trackPageView("/play_time_m_2");
		order.verify(tracker).dispatch();
		order.verify(tracker).stop();
	}

	@Test
	public void ShareAttachesTheSavedScreenshot() {
		// The chooser wraps a send intent whose stream points at the file SaveScreenShot writes
		// for this name.
		inter.Share("5");
		Idle();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// SaveScreenShot writes GardevioDressUp2/screen<name>.jpg in the app's external files folder.
		assertEquals(Uri.fromFile(new File(activity.getExternalFilesDir(null), "GardevioDressUp2/screen5.jpg")), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
