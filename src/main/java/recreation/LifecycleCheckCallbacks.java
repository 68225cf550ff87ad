/*
 * Follows one activity through application lifecycle callbacks: a start of that instance sets
 * started, its destruction drops the reference and sets destroyed, and a later pause of any
 * activity, if destroyed but never started, asks ActivityRecreator.queueOnStop to post the stop.
 * stopQueued allows one success, which also clears currentlyRecreating, the token it is compared
 * with.
 */
package recreation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activity being recreated; when the old instance is destroyed without having been
 * started again, its stop is queued by hand.
 */
public final class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentlyRecreating;
    private Activity activity;
    /**
     * Taken at construction, since the reference is dropped on destroy; queueOnStop compares it
     * with the paused activity's hash code.
     */
    private final int recreatingHashCode;
    private boolean started;
    private boolean destroyed;
    private boolean stopQueued;

    public LifecycleCheckCallbacks(Activity activity) {
        this.activity = activity;
        this.recreatingHashCode = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (destroyed && !stopQueued && !started
                && ActivityRecreator.queueOnStop(currentlyRecreating, recreatingHashCode, activity)) {
            stopQueued = true;
            currentlyRecreating = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            destroyed = true;
        }
    }
}
