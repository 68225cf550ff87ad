/*
 * Publishes the application, and later the game activity, through static fields of helper classes.
 * onCreate first stores the application context in those fields. It then registers the foreground
 * tracker and the activity tracker, and finally adds a callback that fills the activity fields
 * when the player activity is created. Helpers that read these fields before onCreate runs, or
 * before the first player activity exists, see null.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ads.bridge.AdManager;
import ads.bridge.BannerBridge;
import app.analytics2.AppIconSwitcher;
import app.analytics2.DeviceHelper;
import app.lifecycle.AppForegroundTracker;
import app.lifecycle2.ActivityTracker;
import app.retry.RetryScheduler;
import app.tracking3.AnalyticsUtils;
import app.util2.SpUtils;
import host.ActivityHolder;
import instrument.InstrumentUtils;

public class App extends Application {
    public static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppIconSwitcher.app = this;
        AnalyticsUtils.appContext = this;
        SpUtils.appContext = this;
        AppForegroundTracker.register(this);
        ActivityTracker activityTracker = ActivityTracker.getInstance();
        // This is assigned before registering, so the tracker already holds the application when
        // its first lifecycle callback fires.
        activityTracker.application = this;
        registerActivityLifecycleCallbacks(activityTracker);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Other activities leave the fields unchanged, and a newer player activity
                // replaces the earlier one in each field.
                if (activity instanceof UnityPlayerActivity) {
                    UnityPlayerActivity unityActivity = (UnityPlayerActivity) activity;
                    AdManager.activity = BannerBridge.activity = ActivityHolder.activity = unityActivity;
                    InstrumentUtils.activity = unityActivity;
                    AnalyticsUtils.activity = unityActivity;
                    DeviceHelper.activity = RetryScheduler.activity = unityActivity;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
