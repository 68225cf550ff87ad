/** Stand-in for the AppLovin SDK's AppLovinNativeAdImpl: a native ad. */
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
}
