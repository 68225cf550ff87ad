package androidx.activity;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

import app.attribution.SolarEngineCore;
import app.attribution.TaggedHolder;
import app.lifecycle2.ApplicationLifecycleManager;
import app.tracking2.ReportManager;
import app.tracking2.TrackerInstance;
import app.tracking3.Logger;
import app.tracking3.PreferenceManager;

/**
 * The engine's merged runnable: kind 18 runs the wrapped command on the executor's thread; kind 14 is
 * the lifecycle timeout, 500 ms after the last activity stopped, that takes the lifecycle manager to the
 * background: what its return (onAppBecomeActive) reads and undoes is set here.
 */
public final class d implements Runnable {
    public final Object target;
    public final int kind;

    public d(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 14) {
            ((Runnable) target).run();
            return;
        }
        ApplicationLifecycleManager manager = (ApplicationLifecycleManager) target;
        Logger.debug("AppLifecycle", "===============App onAppBecomeInactive===============");
        manager.activated = false;
        manager.wasBackgrounded = true;
        PreferenceManager.getInstance().putLong("app_exit_time", System.currentTimeMillis());
        SolarEngineCore core = SolarEngineCore.getInstance();
        core.getTimerTable().cancel(manager.appEndTimerId);
        for (TrackerInstance logger : new TrackerInstance[]{core.seEventLogger, core.seLogLogger}) {
            if (logger != null) {
                ReportManager queue = logger.core.getReportQueue();
                queue.inBackground = true;
                queue.handler.removeMessages(1001);
                queue.handler.removeMessages(1002);
            }
        }
        if (core.attributionManager != null) {
            core.attributionManager.inBackground = true;
        }
        TaggedHolder times = TaggedHolder.getInstance();
        long backgroundStart = SystemClock.elapsedRealtime();
        for (Object uniqueId : ((ConcurrentHashMap) times.first).keySet()) {
            ((ConcurrentHashMap) times.second).put(uniqueId, backgroundStart);
        }
    }
}
