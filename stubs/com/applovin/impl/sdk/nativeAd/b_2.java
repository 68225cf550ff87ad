/** Stand-in for the AppLovin SDK's b_2: native click step. */
package com.applovin.impl.sdk.nativeAd;

public class b_2 {
    public static void e(b_2 target, AppLovinNativeAdImpl ad) {
    }
}
