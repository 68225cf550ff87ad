/** Stand-in for the Vungle ads SDK's AndroidPlatform: platform facts steps. */
package com.vungle.ads.internal.platform;

public class AndroidPlatform {
    public static void a(AndroidPlatform platform, Object appSetIdInfo) {
    }

    public static void b(AndroidPlatform platform, Object callback) {
    }
}
