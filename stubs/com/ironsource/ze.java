/** Stand-in for the ironSource SDK's ze: ad unit step. */
package com.ironsource;

import android.content.Context;

public class ze {
    public static void b(re target, Context context, te params, Context appContext) {
    }
}
