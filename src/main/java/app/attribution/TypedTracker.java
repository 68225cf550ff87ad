/*
 * Behaves according to its type. Type 0 gates events on their dependency holder and adds event
 * properties, name, log count and channel. Any other value marks the event ready and fills
 * user-set properties. Both kinds send work to the se_event TrackerInstance. commitEvent queues an
 * EventTask with mode 0. updateEvent runs TrackerUtils.updateEvent first and then queues mode 1.
 * handleEventId queues an update task for the event id.
 */
package app.attribution;

import android.content.Context;
import android.text.TextUtils;

import app.callbacks.CallbackHolder;
import app.tracking2.EventTask;
import app.tracking2.TrackerInstance;
import app.tracking3.AnalyticsUtils;
import app.tracking3.Logger;
import app.tracking3.StringUtils;
import app.tracking3.TrackerUtils;

import com.brilano.sdk.debug.contract.debuggerinfo.TaskRunnable;

public final class TypedTracker extends StringUtils {

    public final int type;

    public TypedTracker(int type) {
        this.type = type;
    }

    @Override
    public final int getTrackerType() {
        // Type 0 maps to tracker type 1; 1 and every other value map to 3.
        switch (type) {
            case 0:
                return 1;
            case 1:
            default:
                return 3;
        }
    }

    @Override
    public final void handleEventId(SolarEvent event) {
        SolarEngineCore instance = SolarEngineCore.getInstance();
        TrackerInstance seEventLogger = instance.getSeEventLogger();

        // Nothing is queued while event reporting is off and no logger exists. The id goes to a
        // TaskRunnable with code 21 on the update executor rather than the track executor.
        if (seEventLogger == null) {
            return;
        }

        String eventId = event.eventId;
        seEventLogger.core.getExecutors().executeUpdate(new TaskRunnable(21, seEventLogger, eventId));
    }

    @Override
    public final void commitEvent(SolarEvent event) {
        SolarEngineCore instance = SolarEngineCore.getInstance();
        TrackerInstance seEventLogger = instance.getSeEventLogger();

        TrackerInstance tracker = null;
        boolean isInvalid = false;

        // A null event or a missing se_event logger both end here without queuing.
        if (event != null) {
            tracker = seEventLogger;
            if (tracker == null) {
                isInvalid = true;
            }
        } else {
            isInvalid = true;
        }

        if (isInvalid) {
            return;
        }

        tracker.core.getExecutors().executeTrack(new EventTask(tracker, event, 0));
    }

    @Override
    public final SolarEvent trackEvent(SolarEvent e) {
        switch (type) {
            case 0:
                String channel = null;

                if (e != null) {
                    try {
                        // A missing holder counts as ready. For an unready event, the
                        // CallbackHolder is handed to the holder before the properties below are
                        // filled, so the event object it keeps is still being changed after
                        // registration.
                        boolean attributionReady = true;
                        cn.thinkingdata.analytics.utils.q_2 hub =
                                e.dependencyHolder;

                        if (hub != null) {
                            boolean deps = hub.c();
                            attributionReady = deps;
                        }
                        e.isReady = attributionReady;

                        if (!attributionReady) {
                            CallbackHolder attributionCallback =
                                    new CallbackHolder(this, 6, e, false);
                            hub.e(e, attributionCallback);
                        }

                        SolarEngineCore instance = SolarEngineCore.getInstance();
                        Context context = instance.appContext;
                        TrackerUtils.configEvent(context, e);

                        e.updateProperty(e.getEventName(), "_event_name");
                        e.putEventProperty(e.logCount, "_log_count");

                        SolarEngineCore instance2 = SolarEngineCore.getInstance();

                        // channel starts null on each call, so AnalyticsUtils.getChannel is always
                        // asked; putEventProperty skips a null result.
                        if (TextUtils.isEmpty(channel)) {
                            channel = AnalyticsUtils.getChannel(instance2.appContext);
                        }
                        e.putEventProperty(channel, "_channel");

                    } catch (Exception err) {
                        Logger.errorWithThrowable("SolarEngineTracker", "trackEvent error", err);
                    }
                }
                break;

            case 1:
            default:
                if (e != null) {
                    // User-set events skip the dependency check and are always marked ready. A
                    // failure in the config steps is logged, and _type and _userset_type are still
                    // set.
                    e.isReady = true;
                    try {
                        SolarEngineCore instance = SolarEngineCore.getInstance();
                        Context context = instance.appContext;

                        try {
                            TrackerUtils.configCommonProperty(e);
                            TrackerUtils.configCustomProperty(e);
                        } catch (Exception err) {
                            Logger.errorWithThrowable("TrackerUtils", "configUserSet error", err);
                        }

                        e.updateProperty("userset", "_type");
                        e.updateProperty(e.getEventName(), "_userset_type");

                    } catch (Exception err) {
                        Logger.errorWithThrowable("SolarEngineTracker", "trackEvent error", err);
                    }
                }
                break;
        }
        return e;
    }

    @Override
    public final void updateEvent(SolarEvent event) {
        // Any exception from TrackerUtils.updateEvent or from queuing is logged, and the event is
        // then not queued.
        try {
            if (event != null) {
                TrackerUtils.updateEvent(event);

                SolarEngineCore instance = SolarEngineCore.getInstance();
                TrackerInstance seEventLogger = instance.getSeEventLogger();

                if (seEventLogger != null) {
                    seEventLogger.core.getExecutors().executeTrack(new EventTask(seEventLogger, event, 1));
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("SolarEngineTracker", "updateEvent error", e);
        }
    }
}
