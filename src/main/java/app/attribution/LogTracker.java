/*
 * Handles log records and reports tracker type 2. While log recording is enabled, trackEvent fills
 * an event with common, event and custom properties plus its name and app key. commitEvent hands
 * the event to the se_log TrackerInstance's track executor as an EventTask with mode 0.
 * updateEvent and handleEventId do nothing.
 */
package app.attribution;

import android.content.Context;

import app.tracking2.EventTask;
import app.tracking2.TrackerInstance;
import app.tracking3.Logger;
import app.tracking3.StringUtils;
import app.tracking3.TrackerUtils;

public final class LogTracker extends StringUtils {

    @Override
    public final int getTrackerType() {
        return 2;
    }

    @Override
    public final void handleEventId(SolarEvent event) {
        // Empty implementation
    }

    @Override
    public final SolarEvent trackEvent(SolarEvent event) {
        SolarEngineCore sdkCore = SolarEngineCore.getInstance();
        // Log recording is off whenever disableRecordLog is non-zero or event reporting is
        // disabled. The event is then left unconfigured and null is returned instead.
        if (!sdkCore.isLogRecordEnabled()) {
            Logger.debug("SolarEngineTracker", "Log report is disabled");
            return null;
        }

        try {
            Context context = SolarEngineCore.getInstance().appContext;

            // A failure in one config step skips the remaining steps of this group but is only
            // logged, so _event_name and _appkey below are still set.
            try {
                TrackerUtils.configCommonProperty(event);
                TrackerUtils.configEventProperty(context, event);
                TrackerUtils.configCustomProperty(event);
            } catch (Exception ex) {
                try {
                    Logger.errorWithThrowable("TrackerUtils", "configEventAndLog error", ex);
                } catch (Exception innerEx) {
                    Logger.errorWithThrowable("TrackerUtils", "configLog error", innerEx);
                }
            }

            event.updateProperty(event.getEventName(), "_event_name");
            event.updateProperty("YOUR_APP_KEY", "_appkey");

        } catch (Exception e) {
            Logger.errorWithThrowable("SolarEngineTracker", "trackEvent error", e);
        }
        return event;
    }

    @Override
    public final void updateEvent(SolarEvent event) {
        // Empty implementation
    }

    @Override
    public final void commitEvent(SolarEvent event) {
        TrackerInstance logInstance = null;
        // There is no isReady check here, unlike DependencyTracker. A null event, or a missing
        // se_log logger while log recording is off, means nothing is queued.
        if (event == null || (logInstance = SolarEngineCore.getInstance().getSeLogLogger()) == null) {
            return;
        }
        logInstance.core.getExecutors().executeTrack(new EventTask(logInstance, event, 0));
    }
}
