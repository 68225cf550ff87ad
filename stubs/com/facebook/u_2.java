package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Facebook SDK's obfuscated u_2 (the SDK's settings): the application context,
 * an executor, and the graph address and version, which are settings (empty by default).
 */
public class u_2 {
    public static Context context;
    public static String graphUrl = "";
    public static String graphApiVersion = "";
    private static Executor executor;

    public static Context a() {
        if (context == null) {
            context = ActivityThread.currentApplication();
        }
        return context;
    }

    public static String b() {
        return graphUrl;
    }

    public static synchronized Executor d() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public static String e() {
        return graphApiVersion;
    }
}
