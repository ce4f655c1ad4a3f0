/* Stand-in for Amazon's ad SDK AdProperties (the ad service is not rebuilt here): what a loaded ad is; none ever loads. */
package com.amazon.device.ads;

public class AdProperties {
}
