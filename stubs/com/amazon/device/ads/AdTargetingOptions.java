/* Stand-in for Amazon's ad SDK AdTargetingOptions (the ad service is not rebuilt here): a load's options, none set. */
package com.amazon.device.ads;

public class AdTargetingOptions {
}
