/* Stand-in for Amazon's ad SDK AdError (the ad service is not rebuilt here): why a load failed. */
package com.amazon.device.ads;

public class AdError {
	final String message;

	AdError(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
