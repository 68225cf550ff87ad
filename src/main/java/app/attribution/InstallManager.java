/*
 * Runs once per process to decide whether an install event still has to be tracked, and tracks it
 * if so. It reconciles the install_send and install_track flags with older first-day preferences.
 * When neither flag is set, it queries the event database for an existing install event before
 * building a new one. Afterwards it settles four dependency-table entries in some cases, reports
 * the cached IPv6 state to the session cache, and logs deeplink settings. Only the main process
 * gets past the one-time guard.
 */
package app.attribution;

import android.text.TextUtils;

import app.analytics.AnalyticsEventAdapter;
import com.facebook.internal.q0_2;
import com.reyun.solar.engine.tracker.EventType;
import app.dispatch2.DispatchRunnable;
import app.session.SessionCache;
import app.oaid.OaidManager;
import app.referrer.InstallReferrer;
import app.tracking2.TrackerInstance;
import app.tracking.EventDispatcher;
import app.tracking3.AnalyticsUtils;
import app.tracking3.Logger;
import app.tracking3.PreferenceManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class InstallManager {
    public static volatile InstallManager instance;
    /**
     * Volatile, so the unlocked first check sees a value set by another thread.
     */
    public volatile boolean initialized;

    public void init() {
        boolean isTrackInstallEvent;
        if (this.initialized) {
            Logger.error("SolarEngineTimer", "repeat call init");
            return;
        }
        // The second check under the lock lets only one caller proceed. The flag is set even when
        // the process check below returns early, so later calls do nothing.
        synchronized (this) {
            if (this.initialized) {
                return;
            }
            isTrackInstallEvent = true;
            this.initialized = true;
        }
        SolarEngineCore solarEngineCore = SolarEngineCore.getInstance();
        if (!solarEngineCore.isMainProcess) {
            return;
        }
        Logger.debug("InstallManager", "init InstallManager.");
        boolean isReportedInstall = PreferenceManager.getInstance().getBoolean("install_send", false);
        boolean isTrackedInstall = PreferenceManager.getInstance().getBoolean("install_track", false);
        // With neither flag set, a false first-day flag or a stored first-day start time counts as
        // an earlier install, so the install is marked tracked and no event is created.
        if (!isReportedInstall && !isTrackedInstall) {
            boolean isFirstDay = PreferenceManager.getInstance().getBoolean("is_frist_day", true);
            String firstDayStartTime = PreferenceManager.getInstance().getString("frist_day_start_time", "");
            if (!isFirstDay || !TextUtils.isEmpty(firstDayStartTime)) {
                PreferenceManager.getInstance().putBoolean("install_track", true);
                PreferenceManager.getInstance().commitAll();
                isTrackedInstall = true;
            }
        }
        // A reported install implies a tracked one; after this step isTrackedInstall is true
        // whenever either flag is.
        if (isReportedInstall && !isTrackedInstall) {
            PreferenceManager.getInstance().putBoolean("install_track", true);
            PreferenceManager.getInstance().commitAll();
            isTrackedInstall = true;
        }
        Logger.debug("InstallManager", "init: isReportedInstall=" + isReportedInstall + ", isTrackedInstall=" + isTrackedInstall);
        // In this branch isTrackedInstall is always true, so isTrackInstallEvent stays true.
        if (isReportedInstall || isTrackedInstall) {
            isTrackInstallEvent = isTrackedInstall;
        } else {
            boolean hasInstallEventInDB;
            try {
                TrackerInstance eventLogger = SolarEngineCore.getInstance().getSeEventLogger();
                if (eventLogger == null) {
                    Logger.debug("InstallManager", "EventLibrary is null, cannot check database");
                    hasInstallEventInDB = false;
                } else {
                    // The query runs on the tracking executor; a one-element array carries the
                    // result out of the callback, and the latch lets this thread wait at most 3
                    // seconds.
                    CountDownLatch latch = new CountDownLatch(1);
                    boolean[] hasInstallEventHolder = {false};
                    EventDispatcher dbCallback = new EventDispatcher(10, hasInstallEventHolder, latch);
                    eventLogger.core.getExecutors().executeTrack(new DispatchRunnable(23, eventLogger, "_appInstall", new String[]{String.valueOf(1), String.valueOf(2), String.valueOf(3), String.valueOf(4)}, dbCallback));
                    // A timeout, a missing logger or an exception all count as no install event in
                    // the database.
                    if (latch.await(3L, TimeUnit.SECONDS)) {
                        hasInstallEventInDB = hasInstallEventHolder[0];
                    } else {
                        Logger.error("InstallManager", "Timeout waiting for database query result");
                        hasInstallEventInDB = false;
                    }
                }
            } catch (Exception e) {
                Logger.errorWithThrowable("InstallManager", "checkInstallEventInDatabase error", e);
                hasInstallEventInDB = false;
            }
            Logger.debug("InstallManager", "Database check: hasInstallEventInDB=" + hasInstallEventInDB);
            // The tracked flag and state 201 are committed before the event is built, so a later
            // init skips this branch even if building fails.
            PreferenceManager.getInstance().putBoolean("install_track", true);
            PreferenceManager.getInstance().putInt("install_state", 201);
            PreferenceManager.getInstance().commitAll();
            if (hasInstallEventInDB) {
                Logger.debug("InstallManager", "_appInstall event already exists in database, skip creating new event");
            } else {
                SolarEvent installEvent;
                try {
                    // OAID and GAID timings, setup time and install type go in as custom
                    // properties; install_type is "1" when is_common_install is true or missing,
                    // else "2".
                    installEvent = AnalyticsUtils.createEvent(EventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL, 1, new TypedTracker(0), 1);
                    installEvent.putCustomProperty(OaidManager.getInstance().fetchDuration, "get_oaid_duration");
                    installEvent.putCustomProperty(OaidManager.getInstance().getAttemptTimes(), "oaid_retry_times");
                    if (!TextUtils.isEmpty("get_gaid_duration")) {
                        installEvent.putCustomProperty(SolarEngineCore.getInstance().getGaidManager().getGaidDuration(), "get_gaid_duration");
                    }
                    if (!TextUtils.isEmpty("gaid_retry_times")) {
                        installEvent.putCustomProperty(SolarEngineCore.getInstance().getGaidManager().getRetryTime(), "gaid_retry_times");
                    }
                    installEvent.putCustomProperty(SolarEngineCore.getInstance().sdkStartTime, "sdk_set_up_time");
                    SolarEngineCore engineCore = SolarEngineCore.getInstance();
                    if (engineCore.presetEventAdapter == null) {
                        engineCore.presetEventAdapter = new AnalyticsEventAdapter(24);
                    }
                    installEvent.putCustomProperty(PreferenceManager.getInstance().getBoolean("is_common_install", true) ? "1" : "2", "install_type");
                    InstallReferrer installReferrer = InstallReferrer.getInstance();
                    String referrer = installReferrer.getReferrer();
                    long clickTimestampSeconds = installReferrer.getClickTimestampSeconds();
                    long clickTimestampServerSeconds = installReferrer.getClickTimestampServerSeconds();
                    long installBeginTimestampSeconds = installReferrer.getInstallBeginTimestampSeconds();
                    long installBeginTimestampServerSeconds = installReferrer.getInstallBeginTimestampServerSeconds();
                    String installVersion = installReferrer.getInstallVersion();
                    boolean googlePlayInstant = PreferenceManager.getInstance().getBoolean("google_play_instant", false);
                    // Referrer fields follow the same rules as the dependency listener: non-empty
                    // strings, positive timestamps, and the instant flag only with a version or
                    // referrer.
                    if (!TextUtils.isEmpty(referrer)) {
                        installEvent.putEventProperty(referrer, "_install_referrer");
                    }
                    if (clickTimestampSeconds > 0) {
                        installEvent.putEventProperty(clickTimestampSeconds, "_referrer_click_timestamp_seconds");
                    }
                    if (clickTimestampServerSeconds > 0) {
                        installEvent.putEventProperty(clickTimestampServerSeconds, "_referrer_click_timestamp_server_seconds");
                    }
                    if (installBeginTimestampSeconds > 0) {
                        installEvent.putEventProperty(installBeginTimestampSeconds, "_install_begin_timestamp_seconds");
                    }
                    if (installBeginTimestampServerSeconds > 0) {
                        installEvent.putEventProperty(installBeginTimestampServerSeconds, "_install_begin_timestamp_server_seconds");
                    }
                    if (!TextUtils.isEmpty(installVersion)) {
                        installEvent.putEventProperty(installVersion, "_install_version");
                    }
                    if (!TextUtils.isEmpty(installVersion) || !TextUtils.isEmpty(referrer)) {
                        installEvent.putEventProperty(googlePlayInstant, "_google_play_instant");
                    }
                    if (!TextUtils.isEmpty("_meta_install_referrer")) {
                        JSONObject metaInstallReferrer = installReferrer.metaInstallReferrer;
                        if (metaInstallReferrer != null) {
                            installEvent.putEventProperty(metaInstallReferrer, "_meta_install_referrer");
                        }
                    }
                    Logger.debug("EventFactory", "createAppInstallEvent: " + installEvent);
                } catch (Exception e) {
                    Logger.errorWithThrowable("EventFactory", "createAppInstallEvent error", e);
                    installEvent = null;
                }
                solarEngineCore.getEventQueue();
                AnalyticsEventAdapter.trackEvent(installEvent);
                StringBuilder logBuilder = new StringBuilder("track install event id = ");
                logBuilder.append(installEvent == null ? "null" : installEvent.eventId);
                String logMessage = logBuilder.toString();
                Logger.debug("InstallManager", logMessage);
                // isTrackedInstall is false here, so tracking a new event leaves
                // isTrackInstallEvent false.
                isTrackInstallEvent = isTrackedInstall;
            }
        }
        // Worked cases: a flag already set, or an install event found in the database, settles
        // these four entries; a freshly created event does not.
        if (isReportedInstall || isTrackInstallEvent) {
            q0_2 dependencyTable = solarEngineCore.getDependencyTable();
            dependencyTable.d("install_track");
            dependencyTable.d("install_report");
            dependencyTable.d("deferred_deeplink");
            dependencyTable.d("ipv6");
        }
        SessionCache sessionCache = SessionCache.getInstance();
        Logger.debug("IPV6Manager", "requestIPV6");
        SolarEngineCore ipv6Core = SolarEngineCore.getInstance();
        // Enablement is resolved from options once and kept on the core. When disabled, the cached
        // address is cleared and -1 reported; a non-empty cached address reports 0, and no address
        // reports -1.
        if (ipv6Core.ipv6Enabled == null) {
            ipv6Core.ipv6Enabled = ipv6Core.sdkOptions.enableIpv6;
        }
        if (!ipv6Core.ipv6Enabled) {
            sessionCache.ipv6Address = null;
            sessionCache.notifyResult(-1);
            Logger.debug("IPV6Manager", "requestIPV6 error: enable IPV6 is false");
        } else if (!TextUtils.isEmpty((String) sessionCache.ipv6Address)) {
            Logger.debug("IPV6Manager", "IPv6 already cached: " + (String) sessionCache.ipv6Address);
            sessionCache.notifyResult(0);
        } else {
            sessionCache.notifyResult(-1);
        }
        // For an install not yet reported, the deeplink settings are only read and logged; the
        // options access throws NullPointerException when options are missing.
        if (!isReportedInstall) {
            SolarEngineCore.getInstance().sdkOptions.getClass();
            boolean isDelayDeeplinkSend = PreferenceManager.getInstance().getBoolean("delay_deep_link_send", false);
            boolean isFirstStart = SolarEngineCore.getInstance().isSdkFirstStart;
            Logger.debug("InstallManager", "isReportedInstall: " + isReportedInstall + ", isEnableDelayDeepLink: false, isDelayDeeplinkSend: " + isDelayDeeplinkSend + ", isFirstStart: " + isFirstStart);
        }
        Logger.debug("InstallManager", "isTrackedInstall = " + isTrackInstallEvent + " isReportInstall = " + isReportedInstall);
    }
}
