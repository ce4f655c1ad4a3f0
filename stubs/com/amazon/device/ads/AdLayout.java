/*
 * Stand-in for Amazon's ad SDK AdLayout (the ad service is not rebuilt here): an empty banner view
 * whose every load fails as with no network. The failure reaches the listener through the main
 * looper, so a listener set right after loadAd hears it.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdLayout extends View implements Ad {
	AdListener listener;

	public AdLayout(Context context) {
		super(context);
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean loadAd(AdTargetingOptions options) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onAdFailedToLoad(AdLayout.this, new AdError("No network"));
			}
		});
		return true;
	}
}
