/** Stand-in for the AppLovin SDK's AppLovinAdViewEventListener: ad view events. */
package com.applovin.adview;

public interface AppLovinAdViewEventListener {
}
