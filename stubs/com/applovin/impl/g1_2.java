/** Stand-in for the AppLovin SDK's g1_2: click-through steps; nothing is opened here. */
package com.applovin.impl;

import android.app.Activity;
import android.net.Uri;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;

public class g1_2 {
    public static void c(g1_2 target, AppLovinNativeAdImpl ad, Activity activity, Uri uri) {
    }

    public static void d(g1_2 target, com.applovin.impl.adview.a_2 ad, Activity activity, Uri uri) {
    }
}
