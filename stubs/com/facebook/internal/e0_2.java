package com.facebook.internal;

/** Stand-in for the Facebook SDK's obfuscated e0_2 (app settings manager): nothing is fetched; default settings. */
public class e0_2 {
    public static c0_2 f(String applicationId, boolean forceRequery) {
        return new c0_2();
    }
}
