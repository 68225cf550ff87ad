/** Stand-in for the AppLovin SDK's AppLovinAdView: an ad view. */
package com.applovin.adview;

public class AppLovinAdView {
}
