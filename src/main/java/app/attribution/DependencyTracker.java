/*
 * Wraps another StringUtils tracker so that events wait on their dependency holder. trackEvent
 * logs each dependency's ready state and marks the event ready or not. For an unready event,
 * trackEvent also registers a CallbackHolder with the holder. commitEvent passes only ready events
 * to updateEvent, which queues them on the se_event logger's track executor. The wrapped delegate
 * is used only to report the tracker type.
 */
package app.attribution;

import app.callbacks.CallbackHolder;
import app.tracking2.EventTask;
import app.tracking2.TrackerInstance;
import app.tracking3.Logger;
import app.tracking3.StringUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class DependencyTracker extends StringUtils {
    public final StringUtils delegate;

    public DependencyTracker(StringUtils delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int getTrackerType() {
        // With no delegate the type is -1; otherwise the delegate's type is reported unchanged, so
        // this wrapper takes the type of whatever it wraps.
        if (delegate == null) {
            return -1;
        }
        return delegate.getTrackerType();
    }

    @Override
    public final void handleEventId(SolarEvent event) {
        // Empty implementation
    }

    @Override
    public final SolarEvent trackEvent(SolarEvent event) {
        if (event == null) {
            return null;
        }

        // Logging dependency information
        StringBuilder sb = new StringBuilder()
                .append(" trackEvent:  name = ").append(event.eventType.getEventName())
                .append(" status = ").append(event.status)
                .append(" isReady = ").append(event.isReady)
                .append(" dependency = ");

        JSONObject dependencyJson;
        // With no dependency holder an empty one stands in, so nothing is logged as a dependency.
        cn.thinkingdata.analytics.utils.q_2 hub = event.dependencyHolder != null ? event.dependencyHolder : new cn.thinkingdata.analytics.utils.q_2();

        // The map is read while holding the holder's monitor. Each non-null entry adds its key
        // with the node's ready flag. A JSONException ends the loop, and whatever was added before
        // it is still logged.
        synchronized (hub) {
            dependencyJson = new JSONObject();
            ConcurrentHashMap dependencies = (ConcurrentHashMap) hub.Y;
            if (dependencies != null && !dependencies.isEmpty()) {
                try {
                    for (Map.Entry entry : (Set<Map.Entry>) ((ConcurrentHashMap) hub.Y).entrySet()) {
                        DependencyNode value = (DependencyNode) entry.getValue();
                        if (value == null) continue;
                        String key = (String) entry.getKey();
                        dependencyJson.put(key, value.ready);
                    }
                } catch (JSONException e) {
                    Logger.errorWithThrowable("DependencyProxy", "getDependency error", e);
                }
            }
        }

        Logger.debug("SolarEngineEventTrackerForSDKStart", sb.append(dependencyJson).toString());

        cn.thinkingdata.analytics.utils.q_2 dataHub = event.dependencyHolder;
        // A missing holder counts as ready. An unready event has a CallbackHolder (this tracker,
        // code 6) passed to the holder's e method and is still returned. Its isReady stays false,
        // so commitEvent drops it.
        boolean isReady = (dataHub == null || dataHub.c());
        event.isReady = isReady;

        if (!isReady) {
            CallbackHolder callbackHolder = new CallbackHolder(this, 6, event, false);
            dataHub.e(event, callbackHolder);
        }

        return event;
    }

    @Override
    public final void updateEvent(SolarEvent event) {
        TrackerInstance analyticsInstance = SolarEngineCore.getInstance().getSeEventLogger();

        // getSeEventLogger returns null while event reporting is disabled, so nothing is queued
        // then. The task uses mode 1, where the commit paths of LogTracker and TypedTracker use
        // mode 0.
        if (analyticsInstance == null || event == null) {
            return;
        }

        analyticsInstance.core.getExecutors().executeTrack(new EventTask(analyticsInstance, event, 1));
    }

    @Override
    public final void commitEvent(SolarEvent event) {
        if (event == null || !event.isReady) {
            return;
        }
        updateEvent(event);
    }
}
