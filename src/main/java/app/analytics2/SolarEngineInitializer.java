/*
 * Runs a one-shot startup of the SolarEngine SDK from an Activity. It reads the app key and an
 * optional retry limit from a parameter map, pre-initializes preferences, and pushes the engine's
 * visitor id into both the visitor id and the GAID state. Full initialization then sets up
 * optional file logging and refuses repeated or concurrent runs. It detects reinstalls by
 * comparing install times and wipes per-install flags, resolves process info, loads cached
 * settings, and hands the remaining work to a background DispatchRunnable. Pre-init must write the
 * is_pre_init flag before the init stage reads it, or init fails with 101. At the end, attribution
 * data already held is delivered and AttributionHolder.initFinished is set, so later calls return
 * early.
 */
package app.analytics2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.thinkingdata.analytics.e0_2;

import com.unity3d.player.StringFog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.widget.l_2;
import androidx.recyclerview.widget.c_2;
import apputil.AppInfo;
import attribution.AttributionHolder;
import com.google.firebase.messaging.b_2;
import com.vungle.ads.fpd.StringSteps;
import app.delegate.DispatchAdapter;
import app.delegate.GaidManager;
import app.dispatch2.DispatchRunnable;
import instrument.InstrumentUtils;
import props.DeferredCall;
import app.tracking.CacheStore;
import settings.SettingManager;
import app.analytics.AnalyticsEventAdapter;
import options.SdkOptions;
import app.attribution.CommonUtils;
import app.attribution.InitCompletionNotifier;
import app.attribution.SolarEngineCore;
import solarinternal.ApiTracer;
import fastkv.FastKvStore;
import app.tracking3.FileLogger;
import app.tracking3.LogEntry;
import app.tracking3.Logger;
import app.tracking3.PreferenceManager;
import app.tracking3.StringUtils;

public final class SolarEngineInitializer {
    /**
     * Overwritten on every initialize call that supplies a value, before any other check. An
     * unparsable value resets it to SdkDefaults.limit (10000).
     */
    public static int retryLimit = SdkDefaults.limit;

    public static final String logTag = StringFog.decrypt("", "");
    /**
     * Shared instance. initialize hands this object, together with the caller's callback, to a
     * DispatchAdapter.
     */
    public static final SolarEngineInitializer instance = new SolarEngineInitializer();

    /**
     * Expects a non-null activity and parameters map. When the map has no non-empty app key, the
     * method logs an error and returns before touching SDK state, although retryLimit may already
     * have been changed.
     */
    public final void initialize(Activity activity, HashMap parameters, b_2 callback) {
        // The adapter is passed to the init task below and to attribution delivery at the end, so
        // both report through the same caller callback.
        DispatchAdapter adapter = new DispatchAdapter(this, callback);
        String appKey = "";
        // An empty map skips both lookups. appKey then stays empty, and the method returns at the
        // check that follows.
        if (!parameters.isEmpty()) {
            if (!TextUtils.isEmpty((CharSequence) parameters.get(StringFog.decrypt("", "")))) {
                appKey = (String) parameters.get(StringFog.decrypt("", ""));
            }
            String rl = (String) parameters.get(StringFog.decrypt("", ""));
            if (!TextUtils.isEmpty(rl)) {
                try {
                    // Example: "5" sets retryLimit to 5. "abc" throws NumberFormatException, which
                    // is logged, and retryLimit falls back to 10000.
                    retryLimit = Integer.parseInt(rl);
                } catch (Exception e) {
                    StringSteps.appendBetweenAndLog("", "", new StringBuilder(), rl, logTag);
                    retryLimit = SdkDefaults.limit;
                }
            }
        }
        if (TextUtils.isEmpty(appKey)) {
            CommonUtils.logErrorWithTag(logTag, StringFog.decrypt("", ""));
            return;
        }
        boolean isDebug = InstrumentUtils.areStringsDifferent();
        // Captured once and shared by the init task and the final attribution delivery, so both
        // measure from the same start time.
        long currentTimeMillis = System.currentTimeMillis();
        // This check runs after the parameter parsing, so a repeat call still updates retryLimit
        // before it returns here.
        if (AttributionHolder.initFinished) {
            CommonUtils.logErrorWithTag("SolarFactory", "already initFinished");
            return;
        }
        c_2 initTask = new c_2(currentTimeMillis, adapter);
        e0_2 thinkingOptions = new e0_2();
        thinkingOptions.a = false;
        if (isDebug) {
            thinkingOptions.a = true;
        }
        // The init stage later reads enableLog and initOptions from this config.
        SdkOptions config = new SdkOptions(thinkingOptions);
        config.listener = initTask;
        b_2 initCallback = new b_2(21);

        // pre-initialization
        Context applicationContext = activity.getApplicationContext();
        l_2 preInitArgs = new l_2(20);
        preInitArgs.addArgument(appKey, "appKey");
        // Every SDK API call here is first recorded with ApiTracer under its API name, with its
        // named arguments.
        ApiTracer.trace("initialize", preInitArgs);
        SolarEngineCore core = SolarEngineCore.getInstance();
        // appKey is already known to be non-empty here, so only a null application context makes
        // pre-init fail.
        if (applicationContext != null && !TextUtils.isEmpty(appKey)) {
            PreferenceManager.getInstance().init(applicationContext, appKey);
            PreferenceManager.getInstance().refresh();
            // Pending runnables run right after preferences are set up, because calls are queued
            // only while preferences are not ready.
            core.runPendingRunnables();
            // The key embeds the first install time, so a reinstall produces a new key, e.g.
            // is_pre_init-123456. The init stage reads the same key and fails with 101 if it is
            // absent.
            PreferenceManager.getInstance().putBoolean("is_pre_init-" + AppInfo.getFirstInstallTime(applicationContext), true);
            Logger.debug("SolarEngine", "solar engine sdk preInit success!");
        } else {
            Logger.warn("SolarEngine", "solar engine sdk preInit failed!");
        }

        // The same visitor id is applied both as the visitor id and as the GAID. When it is empty,
        // both steps are skipped.
        String visitorId = SolarEngineCore.getInstance().getVisitorId();
        CommonUtils.logInfoWithTag("SolarFactory", "app visitorId: " + visitorId);
        if (!TextUtils.isEmpty(visitorId)) {
            l_2 visitorArgs = new l_2(20);
            visitorArgs.addArgument(visitorId, "visitorID");
            ApiTracer.trace("setVisitorID", visitorArgs);
            // If preferences are ready, the id is stored at once in the engine, the preferences
            // and CacheStore. Otherwise a DeferredCall is queued for runPendingRunnables, which
            // the init stage calls after it sets up preferences.
            if (PreferenceManager.getInstance().initialized) {
                SolarEngineCore.getInstance().visitorId = visitorId;
                PreferenceManager.getInstance().putString("visitor_id", visitorId == null ? "" : visitorId);
                if (!TextUtils.isEmpty(visitorId)) {
                    CacheStore.put("_visitor_id", visitorId);
                }
            } else {
                // preferences not ready yet, defer the call
                SolarEngineCore pendingCore = SolarEngineCore.getInstance();
                DeferredCall deferredCall = new DeferredCall(visitorId, 4);
                // The list is created lazily. A copy-on-write list allows appends while another
                // thread iterates it.
                if (pendingCore.pendingRunnables == null) {
                    pendingCore.pendingRunnables = new CopyOnWriteArrayList<>();
                }
                pendingCore.pendingRunnables.add(deferredCall);
            }
            l_2 gaidArgs = new l_2(20);
            gaidArgs.addArgument(visitorId, "gaid");
            ApiTracer.trace("setGaid", gaidArgs);
            GaidManager gaidManager = SolarEngineCore.getInstance().getGaidManager();
            if (!TextUtils.isEmpty(visitorId)) {
                gaidManager.gaid = visitorId;
                gaidManager.gaidLimitState = "close";
                int validFlag = GaidManager.isValidGaid(visitorId) ? 1 : 0;
                String separator = !TextUtils.isEmpty(gaidManager.lastGaid) ? "_" : "";
                // lastGaid gains one entry per call, joined by underscores. Starting from an empty
                // string, a valid id gives "e:1", and a later call with an invalid id gives
                // "e:1_e:0".
                gaidManager.lastGaid = gaidManager.lastGaid + separator + "e:" + String.valueOf(validFlag);
                if (!TextUtils.isEmpty(visitorId)) {
                    CacheStore.put("_gaid", visitorId);
                }
                // The values are persisted only if preferences are ready; otherwise the gaid and
                // limit state stay in memory only.
                if (PreferenceManager.getInstance().initialized && !TextUtils.isEmpty(gaidManager.gaid)) {
                    PreferenceManager.getInstance().putString("adid", gaidManager.gaid);
                    PreferenceManager.getInstance().putString("gaid_limit_solarengine_state", gaidManager.gaidLimitState);
                }
            }
        }

        // initialization
        Context initContext = activity.getApplicationContext();
        l_2 initArgs = new l_2(20);
        initArgs.addArgument(appKey, "appKey");
        initArgs.addArgument(config, "config");
        initArgs.addArgument(initCallback, "onInitializationCallback");
        ApiTracer.trace("initialize", initArgs);
        SolarEngineCore engine = SolarEngineCore.getInstance();
        boolean logEnabled = config.enableLog;
        Logger.fileLogging = logEnabled;
        // bufferLogs is set before the pendingLogs buffer is either flushed to the file logger or
        // cleared below.
        Logger.bufferLogs = true;
        if (logEnabled && initContext != null) {
            FileLogger fileLogger = FileLogger.getInstance();
            Context loggerContext = initContext.getApplicationContext();
            // File logger setup happens only while it is not yet enabled. If it is already
            // enabled, only the flush below runs.
            if (!fileLogger.enabled) {
                Context storageContext = loggerContext.getApplicationContext();
                // Below API 29 no log directory or file is set up, but the buffered entries are
                // still handed to writeLog below.
                if (Build.VERSION.SDK_INT < 29) {
                    Log.d("SESDK.FLogger",
                            "Android 10+ doesn't need storage permission, systems below 10 don't support this feature");
                } else {
                    File logDirectory;
                    try {
                        // getExternalFilesDir(null) returns the app-specific external directory,
                        // which needs no storage permission. It can return null when external
                        // storage is unavailable.
                        File externalFilesDir = storageContext.getExternalFilesDir(null);
                        if (externalFilesDir != null) {
                            logDirectory = new File(externalFilesDir, "SolarEngine");
                        } else {
                            Log.e("SESDK.FLogger", "External files directory is null");
                            logDirectory = null;
                        }
                    } catch (Exception e) {
                        Log.e("SESDK.FLogger", "Failed to get log directory", e);
                        logDirectory = null;
                    }
                    // logDir is assigned even when null, replacing any earlier value; the error
                    // message below reads it.
                    fileLogger.logDir = logDirectory;
                    if (logDirectory == null) {
                        Log.e("SESDK.FLogger", "Failed to get log directory");
                    } else {
                        boolean directoryReady;
                        try {
                            // An existing path must be a writable directory, and a missing one
                            // must be created and then be writable; any exception counts as not
                            // ready.
                            if (logDirectory.exists()) {
                                directoryReady = logDirectory.isDirectory() && logDirectory.canWrite();
                            } else {
                                directoryReady = logDirectory.mkdirs() && logDirectory.canWrite();
                            }
                        } catch (Exception e) {
                            Log.e("SESDK.FLogger", "Failed to create log directory", e);
                            directoryReady = false;
                        }
                        if (!directoryReady) {
                            Log.e("SESDK.FLogger",
                                    "Failed to create log directory: " + fileLogger.logDir.getAbsolutePath());
                        } else {
                            // Old logs are pruned before a new file is created. enabled becomes
                            // true only when creation succeeds, so a failed setup is tried again
                            // the next time this code runs.
                            fileLogger.deleteOldLogs();
                            if (!fileLogger.createLogFile()) {
                                Log.e("SESDK.FLogger", "Failed to create log file");
                            } else {
                                fileLogger.enabled = true;
                                Log.i("SESDK.FLogger",
                                        "File logger initialized, log directory: " + fileLogger.logDir.getAbsolutePath());
                            }
                        }
                    }
                }
            }
            // flush logs collected before the file logger was ready
            ArrayList pendingLogs = Logger.pendingLogs;
            // The shared list is locked while its entries are written out and the list is cleared.
            synchronized (pendingLogs) {
                if (!pendingLogs.isEmpty()) {
                    // Each entry is written separately, so one failing write does not stop the
                    // rest. The list is cleared afterwards even if some writes failed.
                    int size = pendingLogs.size();
                    for (int i = 0; i < size; i++) {
                        LogEntry entry = (LogEntry) pendingLogs.get(i);
                        try {
                            FileLogger.getInstance().writeLog(entry.level, entry.tag, entry.message);
                        } catch (Exception e) {
                            Log.e("SE.Logger", "Failed to flush temp log", e);
                        }
                    }
                    Logger.pendingLogs.clear();
                }
            }
        } else {
            // With logging off or no context, buffered entries are discarded rather than kept.
            ArrayList pendingLogs = Logger.pendingLogs;
            synchronized (pendingLogs) {
                pendingLogs.clear();
            }
        }
        Logger.debugSupplier = new AtomicBoolean(logEnabled);
        // A new notifier wrapping this call's callback replaces any earlier one before the state
        // check.
        engine.initNotifier = new InitCompletionNotifier(initCallback);
        // There are three cases. If init already succeeded, completion is reported with 0 and no
        // work is redone. If the initializing flag is still true, another run is in progress and
        // this call only logs. Otherwise a new run starts.
        if (engine.isInitSucceeded()) {
            Logger.debug("Init",
                    "Initialization of SolarEngineSDK has already been completed. Please avoid repeated initialization.");
            engine.initNotifier.notifyComplete(0);
        } else if (engine.initializing != null && engine.initializing.get()) {
            Logger.debug("Init", "solar engine sdk is initializing");
        } else {
            // This is the reference point for sdkStartTime, computed later in this run.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The flag is set before any failure path. The failure codes passed to onInitFailed
            // are 103 for a null context, 102 for an empty key and 101 for a missing pre-init
            // flag.
            engine.initializing = new AtomicBoolean(true);
            if (initContext == null) {
                Logger.error("Init", "context can not be null");
                engine.onInitFailed(103);
            } else {
                engine.appContext = initContext.getApplicationContext();
                // Preferences are initialized again here with the engine's context. The pre-init
                // flag check below still decides whether this run continues.
                PreferenceManager.getInstance().init(engine.appContext, appKey);
                PreferenceManager.getInstance().refresh();
                engine.runPendingRunnables();
                if (TextUtils.isEmpty(appKey)) {
                    Logger.error("Init", "advertiserID appID userId or token can not be empty");
                    engine.onInitFailed(102);
                } else {
                    engine.appKey = appKey;
                    engine.sdkTag = appKey;
                    // The key must match the one written in pre-init, which used the same first
                    // install time.
                    if (PreferenceManager.getInstance().getBoolean("is_pre_init-" + AppInfo.getFirstInstallTime(initContext), false)) {
                        engine.sdkOptions = config;

                        // detect a reinstall by comparing install times
                        long firstInstallTime = AppInfo.getFirstInstallTime(initContext);
                        long cachedInstallTime = PreferenceManager.getInstance().getLong("apk_install_time", 0L);
                        long difference = Math.abs(firstInstallTime - cachedInstallTime);
                        // Install times within 2000 ms count as the same install. For example,
                        // 1000000 against a cached 1001500 differ by 1500, so it is the same
                        // install; 1000000 against 1005000 differ by 5000, so it is treated as a
                        // reinstall.
                        boolean sameInstall = difference <= 2000L;
                        Logger.debug("BackupManager", "firstInstallTime:  " + firstInstallTime);
                        Logger.debug("BackupManager", "cachedInstallTime: " + cachedInstallTime);
                        Logger.debug("BackupManager",
                                "Time difference: " + difference + "ms, Tolerance: 2000ms, Is same install: " + sameInstall);
                        // A zero first install time skips the whole check. A zero cached time
                        // means a first run, which records the current install time.
                        if (firstInstallTime != 0L) {
                            if (cachedInstallTime == 0L) {
                                PreferenceManager.getInstance().putLong("apk_install_time", firstInstallTime);
                                Logger.debug("BackupManager", "First installed, First start");
                            } else {
                                PreferenceManager prefs = PreferenceManager.getInstance();
                                // On a reinstall, the install and deep-link flags are reset, and
                                // the stored campaign, click and appset ids are removed along with
                                // the listed event keys, so the new install is tracked from
                                // scratch.
                                if (!sameInstall) {
                                    prefs.putBoolean("is_common_install", false);
                                    PreferenceManager.getInstance().putLong("apk_install_time", firstInstallTime);
                                    Logger.debug("BackupManager", "Not first installed, First start\uff0creset data");
                                    PreferenceManager.getInstance().putBoolean("install_send", false);
                                    PreferenceManager.getInstance().putBoolean("install_track", false);
                                    PreferenceManager.getInstance().putBoolean("delay_deep_link_send", false);
                                    PreferenceManager.getInstance().putInt("install_state", 0);
                                    PreferenceManager.getInstance().putBoolean("is_refresh_install", false);
                                    // Removing this key makes the getBoolean call later in this
                                    // run default to true, so isSdkFirstStart is true after a
                                    // reinstall.
                                    PreferenceManager.getInstance().remove("is_first_sdk_start");
                                    PreferenceManager.getInstance().remove("baidu_campaign_id");
                                    PreferenceManager.getInstance().remove("gdt_click_id");
                                    PreferenceManager.getInstance().remove("appset_id");
                                    // A failure while clearing event keys is logged but does not
                                    // skip the commitAll call below.
                                    try {
                                        PreferenceManager.getInstance().remove("_appInstall");
                                        PreferenceManager.getInstance().remove("_appStart");
                                        PreferenceManager.getInstance().remove("_appEnd");
                                        PreferenceManager.getInstance().remove("_appImp");
                                        PreferenceManager.getInstance().remove("_appPur");
                                        PreferenceManager.getInstance().remove("_appReg");
                                        PreferenceManager.getInstance().remove("_appLogin");
                                        PreferenceManager.getInstance().remove("_appOrder");
                                        PreferenceManager.getInstance().remove("_appAttr");
                                        PreferenceManager.getInstance().remove("_appClick");
                                        PreferenceManager.getInstance().remove("_appViewScreen");
                                        PreferenceManager.getInstance().remove("_applicationClick");
                                        PreferenceManager.getInstance().remove("_appCrash");
                                        PreferenceManager.getInstance().remove("_appReEngagement");
                                        PreferenceManager.getInstance().remove("_appAdButtonClick");
                                        PreferenceManager.getInstance().remove("_appAdShowStart");
                                        PreferenceManager.getInstance().remove("_appAdShowEnd");
                                        PreferenceManager.getInstance().remove("_appUpdateLevel");
                                        PreferenceManager.getInstance().remove("_appStartPlay");
                                        PreferenceManager.getInstance().remove("_appEndPlay");
                                        PreferenceManager.getInstance().remove("_appGetCoins");
                                        PreferenceManager.getInstance().remove("_appGameInitInfo");
                                        PreferenceManager.getInstance().remove("_appCostCoins");
                                        PreferenceManager.getInstance().remove("_appAchieveLevel");
                                        PreferenceManager.getInstance().remove("is_frist_day");
                                        PreferenceManager.getInstance().remove("frist_day_start_time");
                                        PreferenceManager.getInstance().remove("first_day_start_time_interval");
                                        PreferenceManager.getInstance().remove("first_day_end_time_interval");
                                        PreferenceManager scanPrefs = PreferenceManager.getInstance();
                                        // All stored keys are read to find per-event flags. The
                                        // store from getUserKv with false is tried first, and the
                                        // one from getUserKv with true only if the first returns
                                        // null.
                                        Map all = null;
                                        if (scanPrefs.initialized) {
                                            try {
                                                FastKvStore store = StringUtils.getUserKv(scanPrefs.context, false);
                                                if (store != null) {
                                                    all = store.getAll();
                                                } else {
                                                    FastKvStore fallbackStore = StringUtils.getUserKv(scanPrefs.context, true);
                                                    if (fallbackStore != null) {
                                                        all = fallbackStore.getAll();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                Logger.errorWithThrowable("SharedPreference", "getAll error", e);
                                                all = null;
                                            }
                                        }
                                        if (all != null) {
                                            // Keys ending in _is_first_time or _is_first_day_time
                                            // are removed, e.g. purchase_is_first_time.
                                            for (String key : (Set<String>) all.keySet()) {
                                                if (key.endsWith("_is_first_time")) {
                                                    PreferenceManager.getInstance().remove(key);
                                                    Logger.debug("BackupManager", "Remove custom event flag: " + key);
                                                }
                                                if (key.endsWith("_is_first_day_time")) {
                                                    PreferenceManager.getInstance().remove(key);
                                                    Logger.debug("BackupManager", "Remove custom event day flag: " + key);
                                                }
                                            }
                                        }
                                        Logger.debug("BackupManager", "Reset all event _is_first_time flags for reinstall");
                                    } catch (Exception e) {
                                        Logger.errorWithThrowable("BackupManager", "resetAllEventFirstTimeFlags error", e);
                                    }
                                    // This runs after every reset step, whether or not clearing
                                    // the event keys threw.
                                    PreferenceManager.getInstance().commitAll();
                                    Logger.debug("BackupManager", "All reset flags committed to disk");
                                } else {
                                    // is_common_install defaults to true, so it reads false only
                                    // after a reinstall has been detected and recorded.
                                    Logger.debug("BackupManager", prefs.getBoolean("is_common_install", true)
                                            ? "First installation, Not first start"
                                            : "Not first installation, Not first start");
                                }
                            }
                        }

                        engine.packageName = initContext.getPackageName();
                        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses;
                        try {
                            // The "activity" service is the ActivityManager. Its process list is
                            // used twice: for the main-process check and for the process name.
                            ActivityManager activityManager = (ActivityManager) initContext.getSystemService("activity");
                            if (activityManager != null) {
                                runningAppProcesses = activityManager.getRunningAppProcesses();
                            } else {
                                runningAppProcesses = null;
                            }
                        } catch (Exception e) {
                            Logger.errorWithThrowable("SolarEngineUtils", "getRunningTasks error", e);
                            runningAppProcesses = null;
                        }

                        // main process: the one whose pid and name match this package
                        int myPid = android.os.Process.myPid();
                        String packageName = engine.packageName;
                        // Without a process list the process is assumed to be the main one. With a
                        // list, it is main only if some entry matches both this pid and the
                        // package name.
                        boolean isMainProcess = true;
                        if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
                            isMainProcess = false;
                            try {
                                for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                                    if (info.pid == myPid && TextUtils.equals(info.processName, packageName)) {
                                        isMainProcess = true;
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                Logger.errorWithThrowable("SolarEngineUtils", "isMainProcess error", e);
                            }
                        }
                        engine.isMainProcess = isMainProcess;
                        engine.sessionId = engine.resolveSessionId(false);
                        // A new random UUID is generated and stored on every init run, replacing
                        // the previous one.
                        String uuid = UUID.randomUUID().toString();
                        PreferenceManager.getInstance().putString("UUID", uuid);
                        engine.uuid = uuid;
                        engine.initOptions = config.initOptions;
                        JSONObject attributionIds;
                        try {
                            attributionIds = new JSONObject();
                            if (!TextUtils.isEmpty("")) {
                                attributionIds.put("tx_attribution_id", "");
                            }
                            if (!TextUtils.isEmpty("")) {
                                attributionIds.put("bd_attribution_id", "");
                            }
                        } catch (JSONException e) {
                            attributionIds = null;
                        }
                        engine.extraProperties = attributionIds;
                        // The assignment sits inside the condition. isSdkFirstStart takes the
                        // stored value, which defaults to true. On a first start the flag is then
                        // written as false, so later runs see false.
                        if (engine.isSdkFirstStart = PreferenceManager.getInstance().getBoolean("is_first_sdk_start", true)) {
                            PreferenceManager.getInstance().putBoolean("is_first_sdk_start", false);
                        }

                        // current process name, package name if the process list is unavailable
                        int currentPid = android.os.Process.myPid();
                        String processName = engine.packageName;
                        // If the list exists but has no entry for this pid, processName becomes an
                        // empty string, not the package name.
                        if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
                            String foundName = "";
                            try {
                                for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                                    if (info.pid == currentPid) {
                                        if (!TextUtils.isEmpty(info.processName)) {
                                            foundName = info.processName;
                                        }
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                Logger.errorWithThrowable("SolarEngineUtils", "getProcessName error", e);
                            }
                            processName = foundName;
                        }
                        engine.processName = processName;
                        // Milliseconds elapsed since the elapsedRealtime reading taken when this
                        // run began.
                        engine.sdkStartTime = SystemClock.elapsedRealtime() - elapsedRealtime;
                        // From API 28 a WebView data directory cannot be shared between processes,
                        // so non-main processes set a suffix taken from their process name.
                        if (Build.VERSION.SDK_INT >= 28 && !engine.isMainProcess) {
                            try {
                                WebView.setDataDirectorySuffix(engine.processName);
                            } catch (Exception e) {
                                Logger.warn("SolarEngineUtils", "setDataDirectorySuffix  Exception: ", e);
                            }
                        }

                        SettingManager settingManager = SettingManager.getInstance();
                        // The lock is held while cached settings are loaded and a server request
                        // is possibly started.
                        synchronized (settingManager) {
                            String cachedSetting = PreferenceManager.getInstance().getString("setting_data", "");
                            // A cached string that is not valid JSON resets settings to null,
                            // which then triggers a server request.
                            if (!TextUtils.isEmpty(cachedSetting)) {
                                try {
                                    Logger.debug("SettingManager", "Local cached Setting: " + cachedSetting);
                                    settingManager.settings = new JSONObject(cachedSetting);
                                    SettingManager.updateSettingInfo(settingManager.settings);
                                } catch (Exception e) {
                                    Logger.errorWithThrowable("SettingManager", "init Exception", e);
                                    settingManager.settings = null;
                                }
                            }
                            // A request is made when settings are null, empty or expired.
                            if (settingManager.settings == null || settingManager.settings.length() == 0
                                    || settingManager.isSettingExpired()) {
                                Logger.debug("SettingManager", "start request setting from server by setting = "
                                        + (settingManager.settings == null ? "null"
                                        : settingManager.settings.length() == 0 ? "empty" : settingManager.settings.toString())
                                        + " or isValidInterval = " + settingManager.isSettingExpired());
                                settingManager.requestSettings();
                            }
                        }
                        // The remaining work runs on a new single-thread executor, so initialize
                        // returns before it completes.
                        Executors.newSingleThreadExecutor().execute(new DispatchRunnable(engine, config, engine.appContext, engine.uuid, 27));
                    } else {
                        Logger.error("Init", "please preInit first !");
                        engine.onInitFailed(101);
                    }
                }
            }
        }

        Logger.debug("SolarEngine", "Open API [getAttribution] invoked.");
        // Attribution data the attribution manager already holds is delivered right away through
        // the adapter. When it is null, nothing is delivered here.
        JSONObject attributionData = SolarEngineCore.getInstance().getAttributionManager().attributionData;
        if (attributionData != null) {
            AttributionHolder.deliverAttribution(currentTimeMillis, attributionData, adapter);
        }
        // This is set on every path past the app key and repeat checks, including failed inits, so
        // every later call returns at the initFinished check.
        AttributionHolder.initFinished = true;
        CommonUtils.logInfoWithTag("SolarFactory", "initFinished appId: " + appKey + ", distinctId: " + AnalyticsEventAdapter.getDistinctId());
    }
}
