package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's obfuscated k_2 (the app events logger): logged events are kept
 * in memory; f holds the anonymous device id.
 */
public class k_2 {
    public static volatile String f;
    private static final Object lock = new Object();
    public static final List<AppEvent> logged = new ArrayList<>();

    public final Context context;
    public final String applicationId;

    public k_2(Context context, String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }

    public static String a() {
        return f;
    }

    public static Object c() {
        return lock;
    }

    public void d(String eventName, Bundle parameters) {
        f(parameters, eventName);
    }

    public void f(Bundle parameters, String eventName) {
        synchronized (logged) {
            logged.add(new AppEvent(eventName, parameters));
        }
        Log.d("AppEvents", "logEvent " + eventName + " " + parameters);
    }
}
