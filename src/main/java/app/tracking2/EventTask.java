/*
 * Hands one event to the session cache reached through the tracker context's report tasks. Type 0
 * caches the event as new and then notifies the logger through onEventTrack. Any other type
 * updates the cached event instead. Exceptions are caught and logged, so the executor thread
 * running the task never sees them.
 */
package app.tracking2;

import app.attribution.SolarEvent;
import app.session.SessionCache;
import app.tracking3.Logger;
import cn.thinkingdata.analytics.tasks.a_2;

public final class EventTask implements Runnable {

    public final SolarEvent event;

    public final TrackerInstance instance;

    public final int type; // 0 - track event, otherwise update event

    public EventTask(TrackerInstance engine, SolarEvent event, int type) {
        this.type = type;
        this.instance = engine;
        this.event = event;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                runTrackTask(instance, event);
                break;
            default:
                runUpdateTask(instance, event);
                break;
        }
    }

    /**
     * The logger is notified only after caching succeeds. If cacheEvent throws, onEventTrack is
     * skipped and only the error is logged.
     */
    private void runTrackTask(TrackerInstance engine, SolarEvent event) {
        final TrackerContext core = engine.core;
        try {
            ((SessionCache) ((a_2) core.getReportTasks()).Y).cacheEvent(event);
            core.getLogger().onEventTrack(event);
        } catch (Exception e) {
            Logger.errorWithThrowable("TrackManager", "trackEvent error", e);
        }
    }

    private void runUpdateTask(TrackerInstance engine, SolarEvent event) {
        final TrackerContext core = engine.core;
        try {
            ((SessionCache) ((a_2) core.getReportTasks()).Y).updateEvent(event);
            core.getLogger();
        } catch (Exception e) {
            Logger.errorWithThrowable("TrackManager", "updateEvent error", e);
        }
    }
}
