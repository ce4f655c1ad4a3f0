/*
 * Stand-in for Google's ad SDK InterstitialAd (the ad service is not rebuilt here): no ad ever
 * loads, as with no network, so isLoaded is false and show does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	/**
	 * The listener is dropped, so no load callback ever fires.
	 */
	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
