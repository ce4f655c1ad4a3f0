/*
 * Stand-in for Amazon's ad SDK InterstitialAd (the ad service is not rebuilt here): every load
 * fails as with no network, reported to the listener through the main looper, and showAd has
 * nothing to show.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onAdFailedToLoad(InterstitialAd.this, new AdError("No network"));
			}
		});
		return true;
	}

	public boolean showAd() {
		return false;
	}
}
