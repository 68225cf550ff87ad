/*
 * Keeps process-wide SDK state in one lazily created singleton: settings-derived flags, session
 * and identity values, and lazily built helpers such as the attribution manager, the GAID holder
 * and the two reporting TrackerInstances. Events enter through seTrack, which posts work at once
 * after init has succeeded and otherwise queues it in pendingTasks. Several getters use
 * double-checked locking on the class object over volatile fields. Cached Boolean flags stay null
 * until their first read. Session, account, visitor and attribution values are read from and
 * written to PreferenceManager, while report flags and batch settings come from SettingManager.
 */
package app.attribution;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.m0;

import app.analytics.AnalyticsEventAdapter;
import app.delegate.GaidManager;
import app.engine.util.AppSetIdManager;
import app.engine.util.EngineUtils;
import app.keys.KeyManager;
import app.oaid.OaidManager;
import app.tracking2.ReportConfig;
import app.tracking2.TrackerInstance;
import app.tracking3.Logger;
import app.tracking3.PreferenceManager;
import config.SdkConfig;
import instrument.InstrumentUtils;
import options.SdkOptions;
import settings.SettingManager;

import cn.thinkingdata.analytics.e0_2;

import com.facebook.internal.q0_2;
import com.reyun.solar.engine.core.EventProperty;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class SolarEngineCore {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile SolarEngineCore instance;
    public String appKey;
    public Context appContext;
    public SdkConfig sdkSetting;
    public volatile EventProperty eventProperty;
    public SdkOptions sdkOptions;
    public e0_2 initOptions;
    public volatile AttributionManager attributionManager;
    public volatile TaggedHolder requestOptions;
    public volatile cn.thinkingdata.analytics.utils.q_2 timerTable;
    public volatile m0 gaidHolder;
    public volatile DeviceInfoManager deviceIdProvider;
    public volatile q0_2 dependencyTable;
    public cn.thinkingdata.analytics.utils.q_2 initDependency;
    /**
     * initSucceeded and initializing are created lazily; a null initSucceeded reads as not
     * succeeded in isInitSucceeded.
     */
    public volatile AtomicBoolean initSucceeded;
    public volatile TrackerInstance seLogLogger;
    public volatile TrackerInstance seEventLogger;
    public volatile AtomicBoolean initializing;
    public String sdkTag;
    public String uuid;
    public boolean isSdkFirstStart;
    public long sdkStartTime;
    public boolean isTrackingStarted;
    public String packageName;
    public boolean isMainProcess;
    public String processName;
    public static long lastSessionTime;
    public String sessionId;
    public volatile AnalyticsEventAdapter eventQueue;
    /**
     * Null means not yet computed. isEventReportEnabled and isLogRecordEnabled fill these once and
     * never recompute them.
     */
    public Boolean eventReportEnabled;
    public Boolean logRecordEnabled;
    public String visitorId;
    public volatile AnalyticsEventAdapter backupQueue;
    public boolean isInitialized;
    /**
     * Runnables from seTrack that wait for init to succeed; the list is created on the first add.
     */
    public CopyOnWriteArrayList pendingTasks;
    public InitCompletionNotifier initNotifier;
    public boolean isAttributionHandled;
    public volatile com.facebook.appevents.n_2 distinctIdHolder;
    public JSONObject extraProperties;
    public String accountId;
    public Boolean isDebugEnabled;
    public CopyOnWriteArrayList pendingRunnables;
    /** Whether IPv6 lookup and session tags are on, read from sdkOptions on first use. */
    public Boolean ipv6Enabled;
    public Boolean sessionTagEnabled;
    /** The adapters the preset events (install, start, end) are created with, made on first use. */
    public AnalyticsEventAdapter presetEventAdapter;
    public app.events.EventQueue eventFactory;
    /** Set by the app to hear OAID changes; none is set in this app. */
    public volatile Object oaidObserver;

    public SolarEngineCore() {
    }

    public static SolarEngineCore getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance. The flags are set before the volatile write publishes the
        // instance.
        if (null == instance) {
            synchronized (SolarEngineCore.class) {
                if (null == instance) {
                    SolarEngineCore core = new SolarEngineCore();
                    core.isSdkFirstStart = false;
                    core.sdkStartTime = 0;
                    core.isTrackingStarted = false;
                    core.isInitialized = false;
                    core.isAttributionHandled = false;
                    instance = core;
                }
            }
        }
        return instance;
    }

    public static boolean isSessionExpired() {
        // A missing app_exit_time reads as 0, so the duration is the whole epoch time and the
        // session counts as expired. Example: an exit stored at 100000 with now at 125000 gives
        // 25000, which is not above 30000, so the session is not expired.
        long appExitTime = PreferenceManager.getInstance().getLong("app_exit_time", 0L);
        long duration = System.currentTimeMillis() - appExitTime;
        return duration > 30000L;
    }

    /**
     * A null event is ignored. Once init has succeeded the task is posted at once.
     * Otherwise it is held in pendingTasks.
     */
    public final void seTrack(SolarEvent event) {
        if (event == null) {
            return;
        }
        Runnable taskRunnable = new com.unity3d.services.banners.view.a_2(event, 15);
        if (isInitSucceeded()) {
            InstrumentUtils.postToTracker(taskRunnable);
        } else {
            addPendingTask(taskRunnable);
        }
    }

    public final void addPendingTask(Runnable runnable) {
        // A copy-on-write list, so an iteration already in progress sees a snapshot and is not
        // disturbed by later adds.
        if (pendingTasks == null) {
            pendingTasks = new CopyOnWriteArrayList();
        }
        pendingTasks.add(runnable);
    }

    /**
     * Both flags end up false, so later seTrack calls queue their tasks instead of posting them.
     * initNotifier must already be set, or this throws.
     */
    public final void onInitFailed(int errorCode) {
        if (initSucceeded == null) {
            initSucceeded = new AtomicBoolean();
        }
        initSucceeded.set(false);
        if (initializing == null) {
            initializing = new AtomicBoolean();
        }
        initializing.set(false);
        Logger.debug("Init", "checkCallbackStatus callback init failed by code = " + errorCode);
        initNotifier.notifyComplete(errorCode);
    }

    /**
     * Picks the session id from the stored session_id and from which process wrote it. In the main
     * process, a missing stored id gives a fresh UUID marked as main-process. A main-process id is
     * replaced when newSession is true or the session expired, and is otherwise reused only if no
     * id is held in memory. In other processes the stored id is reused, or a fresh one is stored
     * with the flag false.
     */
    public final String resolveSessionId(boolean newSession) {
        PreferenceManager prefManager = PreferenceManager.getInstance();
        String existingSessionId = prefManager.getString("session_id", "");

        if (isMainProcess) {
            if (TextUtils.isEmpty(existingSessionId)) {
                sessionId = UUID.randomUUID().toString();
                PreferenceManager.getInstance().putString("session_id", sessionId);
                PreferenceManager.getInstance().putBoolean("session_id_by_main_process", true);
            } else if (PreferenceManager.getInstance().getBoolean("session_id_by_main_process", true)) {
                if (newSession || isSessionExpired()) {
                    sessionId = UUID.randomUUID().toString();
                    PreferenceManager.getInstance().putString("session_id", sessionId);
                    PreferenceManager.getInstance().putBoolean("session_id_by_main_process", true);
                } else if (TextUtils.isEmpty(sessionId)) {
                    sessionId = existingSessionId;
                }
            }
        } else if (TextUtils.isEmpty(existingSessionId)) {
            sessionId = UUID.randomUUID().toString();
            PreferenceManager.getInstance().putString("session_id", sessionId);
            PreferenceManager.getInstance().putBoolean("session_id_by_main_process", false);
        } else {
            sessionId = existingSessionId;
        }
        return sessionId;
    }

    /**
     * Cached in memory once non-empty; an empty stored value is read from preferences again on
     * each call.
     */
    public final String getAccountId() {
        if (!TextUtils.isEmpty(accountId)) {
            return accountId;
        }
        accountId = PreferenceManager.getInstance().getString("account_id", "");
        return accountId;
    }

    public final AttributionManager getAttributionManager() {
        if (attributionManager == null) {
            synchronized (SolarEngineCore.class) {
                if (attributionManager == null) {
                    attributionManager = new AttributionManager();
                }
            }
        }
        return attributionManager;
    }

    public final q0_2 getDependencyTable() {
        if (dependencyTable == null) {
            synchronized (SolarEngineCore.class) {
                if (dependencyTable == null) {
                    dependencyTable = new q0_2();
                }
            }
        }
        return dependencyTable;
    }

    /**
     * The GaidManager is given zero counts and an empty last value before the holder is published.
     * Readers through getGaidManager therefore never see it partly set.
     */
    public final m0 getGaidHolder() {
        if (gaidHolder == null) {
            synchronized (SolarEngineCore.class) {
                if (gaidHolder == null) {
                    m0 config = new m0();
                    config.X = false;
                    GaidManager manager = new GaidManager();
                    manager.pendingCount = 0;
                    manager.errorCount = 0;
                    manager.lastGaid = "";
                    config.Y = manager;
                    gaidHolder = config;
                }
            }
        }
        return gaidHolder;
    }

    public final DeviceInfoManager getDeviceIdProvider() {
        if (deviceIdProvider == null) {
            // The attempt counters start at zero before the manager is published in
            // deviceIdProvider.
            DeviceInfoManager manager = new DeviceInfoManager();
            manager.androidIdAttempts = 0;
            manager.userAgentAttempts = 0;
            deviceIdProvider = manager;
        }
        return deviceIdProvider;
    }

    public final com.facebook.appevents.n_2 getDistinctIdHolder() {
        if (distinctIdHolder == null) {
            synchronized (SolarEngineCore.class) {
                if (distinctIdHolder == null) {
                    distinctIdHolder = new com.facebook.appevents.n_2((byte) 0, 7);
                }
            }
        }
        return distinctIdHolder;
    }

    /**
     * Returns null while event reporting is disabled and no logger exists yet. The adapter (3) and
     * a KeyManager kept in a static field go through createLogConfig with useCompression true. An
     * existing se_event entry in TrackerInstance.instances is reused, so one logger object serves
     * that name.
     */
    public final TrackerInstance getSeEventLogger() {
        TrackerInstance current = seEventLogger;
        if (current == null && isEventReportEnabled()) {
            synchronized (SolarEngineCore.class) {
                if (seEventLogger == null) {
                    AnalyticsEventAdapter adapter = new AnalyticsEventAdapter(3);
                    KeyManager keyManager = com.facebook.appevents.m_2.eventTrackerKeys;
                    if (keyManager == null) {
                        keyManager = com.facebook.appevents.m_2.newKeyManager();
                        com.facebook.appevents.m_2.eventTrackerKeys = keyManager;
                    }
                    ReportConfig config = createLogConfig(adapter, keyManager, true);
                    Context context = appContext;
                    TrackerInstance loggerInstance = null;
                    if (!TextUtils.isEmpty("se_event")) {
                        ConcurrentHashMap instances = TrackerInstance.instances;
                        loggerInstance = (TrackerInstance) instances.get("se_event");
                        if (loggerInstance == null) {
                            loggerInstance = new TrackerInstance("se_event", context, config);
                            instances.put("se_event", loggerInstance);
                        }
                    }
                    seEventLogger = loggerInstance;
                }
            }
        }
        return seEventLogger;
    }

    /**
     * Reads the GaidManager built in getGaidHolder while holding the holder's monitor.
     */
    public final GaidManager getGaidManager() {
        GaidManager manager;
        m0 config = getGaidHolder();
        synchronized (config) {
            manager = (GaidManager) config.Y;
        }
        return manager;
    }

    /**
     * Same pattern as getSeEventLogger, but keyed se_log and gated on isLogRecordEnabled, with no
     * adapter, its own static KeyManager and useCompression false.
     */
    public final TrackerInstance getSeLogLogger() {
        TrackerInstance current = seLogLogger;
        if (current == null && isLogRecordEnabled()) {
            synchronized (SolarEngineCore.class) {
                if (seLogLogger == null) {
                    KeyManager keyManager = com.facebook.appevents.m_2.logTrackerKeys;
                    if (keyManager == null) {
                        keyManager = com.facebook.appevents.m_2.newKeyManager();
                        com.facebook.appevents.m_2.logTrackerKeys = keyManager;
                    }
                    ReportConfig config = createLogConfig(null, keyManager, false);
                    Context context = appContext;
                    TrackerInstance loggerInstance = null;
                    if (!TextUtils.isEmpty("se_log")) {
                        ConcurrentHashMap instances = TrackerInstance.instances;
                        loggerInstance = (TrackerInstance) instances.get("se_log");
                        if (loggerInstance == null) {
                            loggerInstance = new TrackerInstance("se_log", context, config);
                            instances.put("se_log", loggerInstance);
                        }
                    }
                    seLogLogger = loggerInstance;
                }
            }
        }
        return seLogLogger;
    }

    /**
     * The first call resolves without forcing a new session. Later calls return the cached id
     * until resolveSessionId runs again.
     */
    public final String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = resolveSessionId(false);
        }
        return sessionId;
    }

    public final cn.thinkingdata.analytics.utils.q_2 getTimerTable() {
        if (timerTable == null) {
            synchronized (SolarEngineCore.class) {
                if (timerTable == null) {
                    timerTable = new cn.thinkingdata.analytics.utils.q_2();
                }
            }
        }
        return timerTable;
    }

    /**
     * Both settings fall back when they are not positive. Example: flushBulkSize 0 gives batchSize
     * 50. eventPollingInterval 5 (the default) gives 5000 ms, and 0 gives 15000 ms. The filled
     * builder is passed to a new ReportConfig, which is returned.
     */
    public final ReportConfig createLogConfig(AnalyticsEventAdapter adapter, KeyManager keyManager, boolean useCompression) {
        ReportConfig config = new ReportConfig();
        config.callback = adapter;
        config.networkConfig = keyManager;

        // sdkOptions must be set before this runs; the call only dereferences it.
        sdkOptions.getClass();
        int bulkSize = SettingManager.getInstance().getInt("flushBulkSize", 5);
        config.batchSize = bulkSize > 0 ? bulkSize : 50;

        config.thinkingConfig = new e0_2(useCompression);

        int pollingInterval = SettingManager.getInstance().getInt("eventPollingInterval", 5) * 1000;
        config.timeoutMillis = pollingInterval > 0 ? pollingInterval : 15000;

        return new ReportConfig(config);
    }

    /**
     * Created on first call without taking the class lock, unlike the double-checked getters.
     */
    public final AnalyticsEventAdapter getEventQueue() {
        if (eventQueue == null) {
            eventQueue = new AnalyticsEventAdapter(25);
        }
        return eventQueue;
    }

    /**
     * Looks up in order: the cached field, the stored visitor_id, the distinct id holder's d(),
     * the Android ID, then the stored UUID. Only the first two are kept in visitorId. The
     * fallbacks are returned without caching, so they are looked up again on each call. If all are
     * empty, the empty stored UUID comes back.
     */
    public final String getVisitorId() {
        if (!TextUtils.isEmpty(visitorId)) {
            return visitorId;
        }

        visitorId = PreferenceManager.getInstance().getString("visitor_id", "");
        if (!TextUtils.isEmpty(visitorId)) {
            return visitorId;
        }

        String fallbackId = getDistinctIdHolder().d();
        if (TextUtils.isEmpty(fallbackId)) {
            fallbackId = getDeviceIdProvider().getAndroidId(appContext);
            if (TextUtils.isEmpty(fallbackId)) {
                fallbackId = PreferenceManager.getInstance().getString("UUID", "");
            }
        }
        return fallbackId;
    }

    /**
     * The body runs once per instance, and later calls only log an error. It registers an
     * AttributionCallback and restores cached attribution JSON. Bad JSON is logged and leaves
     * attributionData unchanged. Attribution is requested only if install_send is already stored
     * as true.
     */
    public final void handleAttribution() {
        if (isAttributionHandled) {
            Logger.error("SolarEngine", "repeat call handlerAttribution !");
        } else {
            isAttributionHandled = true;
            AttributionManager manager = getAttributionManager();
            AttributionCallback callback = new AttributionCallback();

            manager.callbacks.add(callback);

            String cachedData = PreferenceManager.getInstance().getString("attribution_cache", "");
            if (!TextUtils.isEmpty(cachedData)) {
                try {
                    manager.attributionData = new JSONObject(cachedData);
                } catch (Exception e) {
                    Logger.errorWithThrowable("AttributionManager", "AttributionManager init error", e);
                }
            }
            if (PreferenceManager.getInstance().getBoolean("install_send", false)) {
                getAttributionManager().requestAttribution(true);
            }
        }
    }

    /**
     * pendingRunnables is copy-on-write, so the iterator walks a snapshot, and removing each
     * runnable after it runs does not disturb the loop. A runnable that throws stops the loop and
     * stays in the list, along with the ones after it.
     */
    public final void runPendingRunnables() {
        if (pendingRunnables != null && !pendingRunnables.isEmpty()) {
            Iterator iterator = pendingRunnables.iterator();
            while (iterator.hasNext()) {
                Runnable runnable = (Runnable) iterator.next();
                runnable.run();
                pendingRunnables.remove(runnable);
            }
        }
    }

    /**
     * Inverts sdkOptions.gdprArea; sdkOptions must not be null.
     */
    public final boolean isNotGdprArea() {
        if (!sdkOptions.gdprArea) {
            return true;
        }
        return false;
    }

    public final boolean isEventReportEnabled() {
        // Computed once. With no settings loaded yet, reporting counts as enabled, and that true
        // stays cached even if settings arrive later.
        if (eventReportEnabled == null) {
            SettingManager manager = SettingManager.getInstance();
            synchronized (manager) {
                if (manager.settings == null) {
                    eventReportEnabled = true;
                } else {
                    eventReportEnabled = !manager.settings.optBoolean("disableReportEvent", false);
                }
            }
        }
        return eventReportEnabled;
    }

    /**
     * Cached after first use. True only when disableRecordLog is 0 (the default) and event
     * reporting is enabled.
     */
    public final boolean isLogRecordEnabled() {
        if (logRecordEnabled == null) {
            SettingManager manager = SettingManager.getInstance();
            boolean logEnabled = false;

            // Disabling event reporting also disables log recording, so getSeLogLogger returns
            // null in both cases.
            if (manager.getInt("disableRecordLog", 0) == 0) {
                sdkOptions.getClass();
                if (isEventReportEnabled()) {
                    sdkOptions.getClass();
                    logEnabled = true;
                }
            }
            logRecordEnabled = logEnabled;
        }
        return logRecordEnabled;
    }

    /**
     * False until initSucceeded has been created and set.
     */
    public final boolean isInitSucceeded() {
        return initSucceeded != null && initSucceeded.get();
    }

    /**
     * Logs one debug line per option. Any exception inside, such as from null options, is caught
     * and logged rather than thrown. Reading distinctID here may create the distinct id holder.
     */
    public final void logInitInfo(SdkOptions options, String deviceId) {
        try {
            Logger.debug("Init",
                    "packageName = " + packageName +
                            " isMainProcess = " + isMainProcess +
                            " processName = " + processName +
                            " isSDKFirstStart = " + isSdkFirstStart +
                            " sdkVersion = 1.3.1.4 packageType = vg");
            Logger.debug("Init", "isEnableImei = " + options.enableImei);
            Logger.debug("Init", "isEnableAndroidID = " + options.androidIdEnabled);
            Logger.debug("Init", "isEnableOAID = " + options.oaidEnabled);
            Logger.debug("Init", "isDebugModel = false");
            Logger.debug("Init", "isDeferredDelayDeeplink = false");
            Logger.debug("Init", "isSupportMultiProcess = false");
            Logger.debug("Init", "isDebug = " + options.debug);
            Logger.debug("Init", "isRemoteConfigEnable = false");
            Logger.debug("Init", "sessionID = " + sessionId);
            Logger.debug("Init", "uuid = " + deviceId);
            Logger.debug("Init", "isEnableAutoTrack = false");
            Logger.debug("Init", "isAutoTrackAppClick = false");
            Logger.debug("Init", "isFirstDay = " + FirstDayTracker.getInstance().isFirstDay());
            Logger.debug("Init", "distinctID = " + getDistinctIdHolder().d());
            Logger.debug("Init", "isSupportIDLib = " + OaidManager.getInstance().isLibraryPresent());
            Logger.debug("Init", "isAppExitTimeout = " + isSessionExpired());
            AppSetIdManager.getInstance();
            Logger.debug("Init", "isSupportAppSetId = " + EngineUtils.isAppSetIdSupported());
            Logger.debug("Init", "isGDPRArea = " + sdkOptions.gdprArea);
            Logger.debug("Init", "isCoppaEnabled = false");
            Logger.debug("Init", "isKidsAppEnabled = false");
        } catch (Exception e) {
            Logger.errorWithThrowable("Init", "logMessageByInit error", e);
        }
    }
}
