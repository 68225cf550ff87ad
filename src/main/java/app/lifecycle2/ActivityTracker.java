/*
 * Single process-wide lifecycle callback, created lazily with double-checked locking. It adjusts
 * startedCount on each activity start and stop and sends a true or false foreground signal to
 * whichever listener is installed. Until that listener is replaced, signals go to a default
 * AppSetIdManager. ApplicationLifecycleManager installs itself as the listener and reads the
 * default's mAppSetIdInfo and startedCount to catch up on earlier activity.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.engine.util.AppSetIdManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts started activities and reports foreground changes to the current listener.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile, so a thread that passes the unlocked null check in getInstance sees a fully built
     * tracker.
     */
    public static volatile ActivityTracker instance;
    public int startedCount = 0;

    public volatile AppLifecycleListener listener;
    public final CopyOnWriteArrayList listeners;
    public final AppSetIdManager defaultListener;
    public Application application = null;

    public ActivityTracker() {
        AppSetIdManager alm = new AppSetIdManager();
        // Null means no state has been recorded. ApplicationLifecycleManager replays activation
        // only when this holds Boolean.TRUE.
        alm.mAppSetIdInfo = null;
        this.defaultListener = alm;
        this.listener = alm;
        this.listeners = new CopyOnWriteArrayList<>();
    }

    public static ActivityTracker getInstance() {
        ActivityTracker result = instance;
        if (result == null) {
            synchronized (ActivityTracker.class) {
                result = instance;
                if (result == null) {
                    instance = result = new ActivityTracker();
                }
            }
        }
        return result;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Every start sends true, not just the first one, and the listener decides when the app
        // really became active.
        this.startedCount++;
        this.listener.onForegroundChanged(true);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // There is no lower bound, so more stops than starts drive the count negative. Each stop
        // sends false.
        this.startedCount--;
        this.listener.onForegroundChanged(false);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

}
