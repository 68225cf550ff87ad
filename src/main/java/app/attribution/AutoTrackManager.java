/*
 * Activity lifecycle listener kept as one shared instance. It logs the start, resume, post-start,
 * post-resume, stop and destroy events and ignores the rest. Starting an activity touches the
 * engine singleton, and each resume hands the activity to a background task.
 */
package app.attribution;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brilano.sdk.debug.contract.debuggerinfo.TaskRunnable;

import java.util.concurrent.Executors;

import app.tracking3.Logger;
import app.tracking3.StringUtils;

public final class AutoTrackManager implements Application.ActivityLifecycleCallbacks {
    public static final AutoTrackManager INSTANCE = new AutoTrackManager();

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.debug("AutoTrackManager", "onActivityDestroyed: name = " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        Logger.debug("AutoTrackManager", "onActivityPostResumed: name = " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        Logger.debug("AutoTrackManager", "onActivityPostStarted: name = " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.debug("AutoTrackManager", "onActivityResumed: name = " + activity.getClass().getSimpleName());
        // A new single-thread executor is created on every resume, so each resumed activity's task
        // runs on its own thread, off the caller's thread.
        Executors.newSingleThreadExecutor().execute(new TaskRunnable(27, this, activity));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.debug("AutoTrackManager", "onActivityStarted: name = " + activity.getClass().getSimpleName());
        // The engine state is created here if it does not exist yet.
        SolarEngineCore.getInstance();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.debug("AutoTrackManager", "onActivityStopped: name = " + activity.getClass().getSimpleName());
        if (StringUtils.isValid(null)) {
            throw null;
        }
    }
}
