/** Stand-in for the AppLovin SDK's b_2: ad event steps. */
package com.applovin.impl.sdk.ad;

import android.view.MotionEvent;
import com.applovin.impl.j5_2;

public class b_2 {
    public static Object r(e_2 target, j5_2 event) {
        return null;
    }

    public static Object s(b_2 target, MotionEvent motion, j5_2 event) {
        return null;
    }
}
