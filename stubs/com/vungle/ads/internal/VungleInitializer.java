/** Stand-in for the Vungle ads SDK's VungleInitializer: start-up steps; nothing to start here. */
package com.vungle.ads.internal;

import android.content.Context;

public class VungleInitializer {
    public static void a(VungleInitializer initializer, Context context, String appId, Object callback) {
    }

    public static void b(VungleInitializer initializer) {
    }
}
