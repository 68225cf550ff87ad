/** Stand-in for the AppLovin SDK's AppLovinAdapterAdViewListener: adapter ad view listener step. */
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    public static void a(AppLovinAdapterAdViewListener listener, AppLovinAd ad) {
    }
}
