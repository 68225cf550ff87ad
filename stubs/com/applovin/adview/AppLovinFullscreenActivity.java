/** Stand-in for the AppLovin SDK's AppLovinFullscreenActivity: the full-screen ad activity; its steps do nothing here. */
package com.applovin.adview;

import android.app.Activity;
import com.applovin.impl.p2;

public class AppLovinFullscreenActivity extends Activity {
    public static void e(AppLovinFullscreenActivity activity, long time) {
    }

    public static void f(AppLovinFullscreenActivity activity, p2 presenter) {
    }
}
