/* Stand-in for Amazon's ad SDK Ad (the ad service is not rebuilt here): what a listener is told about. */
package com.amazon.device.ads;

public interface Ad {
}
