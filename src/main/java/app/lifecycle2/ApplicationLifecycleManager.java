/*
 * Drives analytics sessions from foreground and background signals. On activation it tracks a
 * paired app-start and app-end event, stores the end event's id, and hands a random timer id to
 * startAppEndUpdateTimer. The constructor installs this manager as ActivityTracker's listener.
 * After that, each stop lowers activeCount, and at zero a delayed timeout task is posted, which
 * the next activation cancels. When wasBackgrounded is set at activation, report timers resume,
 * attribution may be retried, and background gaps are credited to tracked durations. An absence
 * longer than 30 seconds closes the old end event and starts a new session.
 */
package app.lifecycle2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.activity.d;

import cn.thinkingdata.analytics.utils.q_2;

import com.reyun.solar.engine.tracker.EventType;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.attribution.AttributionManager;
import app.attribution.SolarEngineCore;
import app.attribution.SolarEvent;
import app.attribution.TaggedHolder;
import app.attribution.TypedTracker;
import app.dispatch2.DispatchRunnable;
import app.events.EventQueue;
import app.session.SessionCache;
import app.tracking2.TrackerInstance;
import app.tracking3.AnalyticsUtils;
import app.tracking3.Logger;
import app.tracking3.PreferenceManager;
import app.tracking3.RepeatingTimer;
import app.tracking3.TrackerUtils;

public final class ApplicationLifecycleManager implements AppLifecycleListener {

    /**
     * Holds the inverse of the constructor's isFirstStartUp. While it is true, activation neither
     * creates events nor touches the update timer, and this class never clears it.
     */
    public boolean initialStart;

    /**
     * Activation reads this flag to decide whether the return-from-background work runs. Both
     * activation and event-pair creation clear it.
     */
    public volatile boolean wasBackgrounded = false;

    /**
     * Id key for the current app-end update timer. It is emptied after a background stay of more
     * than 30 seconds, which makes the next activation create a new session instead of resuming
     * the timer.
     */
    public volatile String appEndTimerId;
    public volatile SolarEvent appEndEvent;
    public long startElapsedMs = 0L;

    /**
     * Posted 500 ms after activeCount drops to zero and removed on every activation, so a stop
     * followed quickly by a start never lets it run.
     */
    public final d timeoutTask;

    /**
     * Net foreground signals minus stops. Only a value of exactly zero allows the one-time
     * activation block.
     */
    public int activeCount = 0;

    public final Handler mainHandler;

    /**
     * Once true, the activation block is skipped on every later call, and this class never sets it
     * back to false.
     */
    public boolean activated = false;

    public ApplicationLifecycleManager(boolean isFirstStartUp) {
        this.timeoutTask = new d(this, 14);
        this.mainHandler = new Handler(Looper.getMainLooper());
        TrackerInstance eventLibrary = SolarEngineCore.getInstance().getSeEventLogger();
        String id = PreferenceManager.getInstance().getString("last_app_end_event_id", "");
        if (eventLibrary != null) {
            q_2 db = new q_2(this, isFirstStartUp, id);
            // When the event logger exists, queues a DispatchRunnable on its track executor that
            // carries the stored "_appEnd" id and a q_2 built from this manager, the start-up flag
            // and that id.
            eventLibrary.core.getExecutors().executeTrack(new DispatchRunnable(23, eventLibrary, "_appEnd", new String[]{String.valueOf(0)}, db));
        }
        this.initialStart = !isFirstStartUp;
        // Only a first start-up creates the event pair here, and it keeps the existing session id.
        if (isFirstStartUp) {
            this.createAppStartAndEndEvent(false);
        }
        Logger.debug("AppLifecycle", "ApplicationLifecycleManager: appExitTimeout: " + isFirstStartUp + " eventLibrary: " + eventLibrary + " lastAppEndEventID: " + id);
        ActivityTracker alm = ActivityTracker.getInstance();
        // From this point, ActivityTracker's start and stop signals reach this instance instead of
        // the default listener.
        alm.listener = this;
        Boolean active = (Boolean) alm.defaultListener.mAppSetIdInfo;
        int count = alm.startedCount;
        // Replays activation for activity seen before this listener was installed. For example,
        // with a TRUE flag and two started activities, the block runs once and activeCount becomes
        // 2.
        if (active != null && active.booleanValue()) {
            this.onAppBecomeActive(count);
        }
    }

    /**
     * Skips scheduling when a non-cancelled RepeatingTimer already exists under the id, so
     * repeated activations do not stack timers. Otherwise it passes the id, 1000, 1000 and a
     * SessionCache for the manager to the timer table's d. An empty id skips the lookup.
     */
    public static void startAppEndUpdateTimer(final String appEndEventID, ApplicationLifecycleManager alm) {
        q_2 taQueue = SolarEngineCore.getInstance().getTimerTable();
        if (!TextUtils.isEmpty(appEndEventID)) {
            RepeatingTimer timer = (RepeatingTimer) ((ConcurrentHashMap) taQueue.Z).get(appEndEventID);
            if (timer != null && !timer.cancelled) {
                Logger.debug("AppLifecycle", "startAppEndUpdateTimer: appEndEventDataUpdateTimerID is running: " + appEndEventID);
                return;
            }
        }
        Logger.debug("AppLifecycle", "startAppEndUpdateTimer: appEndEventDataUpdateTimerID: " + appEndEventID);
        SolarEngineCore.getInstance().getTimerTable().d(appEndEventID, 1000L, 1000L, new SessionCache(alm));
    }

    /**
     * Refreshes an app-end event's network type, channel, account id and ID fields from the
     * engine's current state. Exceptions after the first two puts are logged, not thrown.
     */
    public static void configAppEndEvent(SolarEvent event) {
        event.putEventProperty(AnalyticsUtils.getNetworkType(SolarEngineCore.getInstance().appContext), "_network_type");
        event.putEventProperty(AnalyticsUtils.getChannel(SolarEngineCore.getInstance().appContext), "_channel");
        try {
            String accountId = SolarEngineCore.getInstance().getAccountId();
            boolean hasAccountId;
            if (TextUtils.isEmpty("_account_id")) {
                hasAccountId = false;
            } else {
                synchronized (event.propertiesLock) {
                    hasAccountId = event.getProperties().has("_account_id");
                }
            }
            // An existing account id is replaced, or removed when the current one is empty. When
            // no account id exists, one is added only if the current id is non-empty.
            if (hasAccountId) {
                if (TextUtils.isEmpty(accountId)) {
                    event.removeProperty("_account_id");
                } else {
                    event.putProperty(accountId, "_account_id");
                }
            } else if (!TextUtils.isEmpty(accountId)) {
                event.putProperty(accountId, "_account_id");
            }
            // Outside the GDPR area the IDs and their limit state are written. Inside it they are
            // removed.
            if (SolarEngineCore.getInstance().isNotGdprArea()) {
                TrackerUtils.putIDs(event);
                TrackerUtils.putIDsLimitState(event);
            } else {
                TrackerUtils.removeIDs(event);
                TrackerUtils.removeIDsLimitState(event);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("TrackerUtils", "configAppEndEvent error", e);
        }
    }

    @Override
    public void onForegroundChanged(boolean isForeground) {
        try {
            if (isForeground) {
                // Each foreground signal counts as exactly one activation, whatever
                // ActivityTracker's started count is. Exceptions are logged so the callback never
                // throws.
                this.onAppBecomeActive(1);
            } else {
                this.onActivityStopped();
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("AppLifecycle", "onActivityLifecycle Exception = ", e);
        }
    }

    private void onActivityStopped() {
        --this.activeCount;
        // Using <= also covers a count that has gone negative. With two activities started,
        // stopping one leaves the count at 1 and posts nothing.
        if (this.activeCount <= 0) {
            this.mainHandler.postDelayed(this.timeoutTask, 500L);
        }
    }

    public void onAppBecomeActive(int count) {
        // For example, at activeCount 0 with activated false the block runs and the count then
        // becomes 1. Any later call only adds to the count.
        if (this.activeCount == 0 && !this.activated) {
            this.activated = true;
            Logger.debug("AppLifecycle", "===============App onAppBecomeActiveI===============");
            if (this.wasBackgrounded) {
                long appBackgroundTime = PreferenceManager.getInstance().getLong("app_exit_time", 0L);
                // A missing exit time reads as 0, so it always counts as a long absence. An exit
                // at t qualifies on return at t+30001 ms but not at t+30000 ms.
                if (System.currentTimeMillis() - appBackgroundTime > 30000L) {
                    PreferenceManager.getInstance().putLong("app_exit_time", 0L);
                    SolarEvent tmp = this.appEndEvent;
                    if (tmp != null) {
                        // The pending end event is closed with status 1 and pushed through its
                        // tracker's update. Clearing the timer id then makes the code below create
                        // a new session.
                        tmp.status = 1;
                        Logger.debug("AppLifecycle", "handlerAppBackgroundTimeout update app end event: " + tmp.eventId + " " + tmp.status);
                        tmp.tracker.update(tmp);
                    }
                    appEndTimerId = "";
                }
                SolarEngineCore core = SolarEngineCore.getInstance();
                Logger.debug("SolarEngine", "resumeAllTimers invoked");
                // Report-queue timers restart on whichever of the two loggers exist.
                if (core.seEventLogger != null) {
                    core.seEventLogger.core.getReportQueue().startTimers();
                }
                if (core.seLogLogger != null) {
                    core.seLogLogger.core.getReportQueue().startTimers();
                }
                if (core.attributionManager != null) {
                    final AttributionManager iaHelper = core.attributionManager;
                    if (iaHelper.callbacksNotified) {
                    } else {
                        // The request is retried only when callbacks are not yet notified, no
                        // attribution data exists, and the helper was both in the background and
                        // polling. With no data, inBackground is cleared either way.
                        if (iaHelper.attributionData == null) {
                            if (iaHelper.inBackground && iaHelper.polling) {
                                iaHelper.inBackground = false;
                                iaHelper.retryRequest(iaHelper.createRequest(), true);
                            }
                            iaHelper.inBackground = false;
                        }
                    }
                }
                TaggedHolder instance = TaggedHolder.getInstance();
                ConcurrentHashMap accumulatedTimes = (ConcurrentHashMap) instance.third;
                long startElapsed = SystemClock.elapsedRealtime();
                Iterator kIterator = ((AbstractMap) (ConcurrentHashMap) instance.first).keySet().iterator();
                while (kIterator.hasNext()) {
                    String uniqueId = (String) kIterator.next();
                    Long backgroundStart = (Long) ((ConcurrentHashMap) instance.second).remove(uniqueId);
                    if (backgroundStart != null) {
                        // Uses elapsedRealtime for both ends of the gap. For example, a background
                        // start at 10000 ms, now 14000 ms, and a stored total of 2500 give a new
                        // total of 6500. Ids with no background start, or with a gap of zero or
                        // less, are left unchanged.
                        long backgroundDuration = startElapsed - backgroundStart.longValue();
                        if (backgroundDuration > 0L) {
                            Long currentBackground = (Long) accumulatedTimes.get(uniqueId);
                            long newBackground = (currentBackground != null ? currentBackground.longValue() : 0L) + backgroundDuration;
                            accumulatedTimes.put(uniqueId, newBackground);
                            Logger.debug("AdDurationManager", "App foreground, added background time: " + backgroundDuration + "ms for uniqueId: " + uniqueId);

                        }
                    }
                }
            }
            this.wasBackgrounded = false;

            if (!this.initialStart) {
                // An id cleared by a long absence or never set leads to a new session and event
                // pair. Otherwise the existing timer is resumed unless it is already running.
                if (TextUtils.isEmpty(this.appEndTimerId)) {
                    this.createAppStartAndEndEvent(true);
                } else {
                    startAppEndUpdateTimer(this.appEndTimerId, this);
                }
            }
        }
        // This runs on every call, so repeated foreground signals accumulate, and it cancels any
        // pending timeout.
        this.activeCount += count;
        this.mainHandler.removeCallbacks(this.timeoutTask);
    }

    public void createAppStartAndEndEvent(boolean isCreateNewSessionID) {
        if (isCreateNewSessionID) {
            // Only re-activations pass true and resolve a new session id.
            SolarEngineCore core = SolarEngineCore.getInstance();
            core.sessionId = core.resolveSessionId(true);
        }
        this.wasBackgrounded = false;
        this.startElapsedMs = SystemClock.elapsedRealtime();
        SolarEvent appStartEvent = null;
        try {
            // If creating the start event fails, the error is logged and null is handed to
            // trackEvent.
            appStartEvent = AnalyticsUtils.createEvent(EventType.TRACK_EVENT_TYPE_APPLICATION_START, 1, new TypedTracker(0), 1);
            SolarEngineCore core = SolarEngineCore.getInstance();
            // Creates the engine's event factory on first use if it is absent.
            if (core.eventFactory == null) {
                core.eventFactory = new EventQueue(24);
            }
            Logger.debug("EventFactory", "createSolarEngineEventAppStart: " + appStartEvent);
        } catch (Exception e) {
            Logger.errorWithThrowable("EventFactory", "createSolarEngineEventAppStart error", e);
            appStartEvent = null;
        }

        SolarEngineCore.getInstance().getEventQueue().trackEvent(appStartEvent);

        try {
            this.appEndEvent = AnalyticsUtils.createEvent(EventType.TRACK_EVENT_TYPE_APPLICATION_QUIT, 1, new TypedTracker(0), 0);
            SolarEngineCore core = SolarEngineCore.getInstance();
            if (core.eventFactory == null) {
                core.eventFactory = new EventQueue(24);
            }
            Logger.debug("EventFactory", "createSolarEngineEventAppEnd: " + this.appEndEvent);
        } catch (Exception e) {
            Logger.errorWithThrowable("EventFactory", "createSolarEngineEventAppEnd error", e);
            this.appEndEvent = null;
        }

        // The end event id is persisted before tracking, so the next launch's constructor can find
        // it. A failed end event leaves the stored id as it was.
        if (this.appEndEvent != null) {
            PreferenceManager.getInstance().putString("last_app_end_event_id", this.appEndEvent.eventId);
        }
        SolarEngineCore.getInstance().getEventQueue().trackEvent(this.appEndEvent);
        // Each event pair gets a fresh random timer id, so the duplicate check in
        // startAppEndUpdateTimer never matches an older timer.
        this.appEndTimerId = UUID.randomUUID().toString();

        startAppEndUpdateTimer(this.appEndTimerId, this);
        String eventId = appStartEvent == null ? "null" : appStartEvent.eventId;
        Logger.debug("AppLifecycle",
                "createAppStartAndEndEvent: appStartEvent: " + eventId + " appEndEvent: " + (this.appEndEvent == null ? "null" : this.appEndEvent.eventId) + " appEndEventDataUpdateTimerID: " + this.appEndTimerId);
    }

}
