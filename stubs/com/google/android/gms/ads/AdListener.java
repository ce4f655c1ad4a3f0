/* Stand-in for Google's ad SDK AdListener (the ad service is not rebuilt here): callbacks that do nothing unless overridden. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
