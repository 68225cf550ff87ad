/** Stand-in for the AppLovin SDK's AppLovinAd: one ad. */
package com.applovin.sdk;

public interface AppLovinAd {
}
