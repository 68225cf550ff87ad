/** Stand-in for the AppLovin SDK's MaxFullscreenAdImpl: full-screen ad steps. */
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.Context;
import com.applovin.impl.i_2;

public class MaxFullscreenAdImpl {
    public static void r(MaxFullscreenAdImpl ad, Activity activity, Context context, i_2 callback) {
    }

    public static void m(MaxFullscreenAdImpl ad, String x, String y, Activity activity) {
    }
}
