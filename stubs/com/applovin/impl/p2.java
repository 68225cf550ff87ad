/** Stand-in for the AppLovin SDK's p2: full-screen presenter step. */
package com.applovin.impl;

import android.app.Activity;
import android.view.ViewGroup;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;

public class p2 {
    public static void d(p2 target, Activity activity, AppLovinFullscreenAdViewObserver observer, ViewGroup container) {
    }
}
