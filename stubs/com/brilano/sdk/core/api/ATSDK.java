/** Stand-in for the ad mediation SDK's ATSDK: start-up and version, kept in memory, no network. */
package com.brilano.sdk.core.api;

import android.content.Context;

public class ATSDK {
    public static String appId;
    public static String appKey;
    public static boolean networkLogDebug;

    public static void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }
}
