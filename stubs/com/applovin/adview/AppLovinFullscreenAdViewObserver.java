/** Stand-in for the AppLovin SDK's AppLovinFullscreenAdViewObserver: full-screen view observer. */
package com.applovin.adview;

public class AppLovinFullscreenAdViewObserver {
}
