/*
 * Represents one analytics event as it passes between trackers: its type, the tracker that handles
 * it, state flags and three JSON property maps. Each map is created lazily and guarded by its own
 * lock object, so writers of different maps do not contend. The put and remove helpers take that
 * lock and then call the getter, which takes it again re-entrantly. The put helpers skip null
 * values and empty keys, and they log failures rather than throw.
 */
package app.attribution;

import android.text.TextUtils;

import app.tracking3.Logger;
import app.tracking3.StringUtils;

import com.reyun.solar.engine.tracker.EventType;

import org.json.JSONObject;

public final class SolarEvent {
    public StringUtils tracker;
    public final EventType eventType;
    public String sessionId;
    public volatile int status;
    public long timestamp;
    /**
     * Defaults are logCount -1, priority 2, reportType 2 and isStorage true until a tracker or
     * caller changes them.
     */
    public int logCount = -1;
    public int priority = 2;
    public String eventName;
    public volatile JSONObject propertiesData;
    public final Object propertiesLock = new Object();
    public final Object eventLock = new Object();
    public final Object customLock = new Object();
    public volatile JSONObject eventProperties;
    public volatile JSONObject customProperties;
    /**
     * Set by trackers from the dependency holder's result; DependencyTracker.commitEvent drops
     * events where it is false.
     */
    public boolean isReady;
    public boolean isStorage = true;
    public cn.thinkingdata.analytics.utils.q_2 dependencyHolder;
    public volatile boolean isCancelled = false;
    public String eventId;
    public int retryCount;
    public int reportType = 2;

    public SolarEvent(EventType eventType, StringUtils tracker) {
        this.eventType = eventType;
        this.tracker = tracker;
    }

    /**
     * Cached after the first non-empty name. If the event type gives an empty name, it is asked
     * again on each call.
     */
    public final String getEventName() {
        if (!TextUtils.isEmpty(eventName)) {
            return eventName;
        }

        eventName = eventType.getEventName();
        return eventName;
    }

    /**
     * Creates the map on first use under propertiesLock, so two threads racing here end up sharing
     * one object.
     */
    public final JSONObject getProperties() {
        JSONObject props;
        synchronized (propertiesLock) {
            if (propertiesData == null) {
                props = new JSONObject();
                propertiesData = props;
            } else {
                props = propertiesData;
            }
        }
        return props;
    }

    public final JSONObject getCustomProperties() {
        JSONObject props;
        synchronized (customLock) {
            if (customProperties == null) {
                props = new JSONObject();
                customProperties = props;
            } else {
                props = customProperties;
            }
        }
        return props;
    }

    public final JSONObject getEventProperties() {
        JSONObject props;
        synchronized (eventLock) {
            if (eventProperties == null) {
                props = new JSONObject();
                eventProperties = props;
            } else {
                props = eventProperties;
            }
        }
        return props;
    }

    /**
     * The argument order is value, then key. JSONObject.put replaces an existing key, so a later
     * put wins.
     */
    public final void putProperty(Object value, String key) {
        if (value == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            synchronized (propertiesLock) {
                getProperties().put(key, value);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("SolarEngineEvent", "putProperty error", e);
        }
    }

    public final void putCustomProperty(Object value, String key) {
        if (value == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            synchronized (customLock) {
                getCustomProperties().put(key, value);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("SolarEngineEvent", "putPropertyCustom error", e);
        }
    }

    public final void putEventProperty(Object value, String key) {
        if (value == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            synchronized (eventLock) {
                getEventProperties().put(key, value);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("SolarEngineEvent", "putPropertyEvent error", e);
        }
    }

    /**
     * The check and the remove happen under the same lock, so no other helper using propertiesLock
     * interleaves. A missing key leaves the map unchanged.
     */
    public final void removeProperty(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        synchronized (propertiesLock) {
            JSONObject props = getProperties();
            if (props.has(key)) {
                getProperties().remove(key);
            }
        }
    }

    public final void removeCustomProperty(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        synchronized (customLock) {
            JSONObject props = getCustomProperties();
            if (props.has(key)) {
                getCustomProperties().remove(key);
            }
        }
    }

    /**
     * Replaces the whole map. Passing null makes the next getCustomProperties call create an empty
     * one.
     */
    public final void setCustomProperties(JSONObject props) {
        synchronized (customLock) {
            customProperties = props;
        }
    }

    public final void setEventProperties(JSONObject props) {
        synchronized (eventLock) {
            eventProperties = props;
        }
    }

    /**
     * Same effect as putProperty; only the logged error text differs.
     */
    public final void updateProperty(Object value, String key) {
        if (value == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            synchronized (propertiesLock) {
                getProperties().put(key, value);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("SolarEngineEvent", "updateProperty error", e);
        }
    }

    /**
     * tracker must be non-null here, or getClass throws. checkID is always printed as null.
     */
    @Override
    public final String toString() {
        return "\nSolarEngineEvent name = " + getEventName() +
                ", type = " + eventType.getEventName() +
                ", eventID = " + eventId +
                ", sessionID = " + sessionId +
                ", timestamp = " + timestamp +
                ", checkID = " + null +
                ", logCount = " + logCount +
                ", priority = " + priority +
                ", status = " + status +
                ", isReady = " + isReady +
                ", eventReportType = " + reportType +
                " ,tracker = " + tracker.getClass().getSimpleName() +
                ", isStorage = " + isStorage;
    }
}
