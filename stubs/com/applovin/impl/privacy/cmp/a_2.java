/** Stand-in for the AppLovin SDK's a_2: consent form step. */
package com.applovin.impl.privacy.cmp;

import com.applovin.impl.m0;
import com.google.android.ump.FormError;

public class a_2 {
    public static void f(m0 holder, a_3 callback, a_2 target, FormError error) {
    }

    public static class a_3 {
    }
}
