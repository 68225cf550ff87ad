/** Stand-in for the AppLovin SDK's a_2: ad web view steps. */
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;
import com.applovin.sdk.AppLovinAd;

public class a_2 {
    public static void a(a_2 target, MotionEvent event) {
    }

    public static void t(a_2 target, WebView webView) {
    }

    public static void p(a_2 target, AppLovinAd ad) {
    }
}
