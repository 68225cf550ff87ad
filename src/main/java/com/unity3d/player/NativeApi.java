/*
 * Exposes static methods that connect a Unity game to native Android services: ad display and
 * callback routing, analytics, attribution and ad SDK start-up, Google Play Billing, a local
 * SQLite chat store, saving images to the gallery and switching the launcher icon alias. Almost
 * all state lives in static holders shared with other classes (AdManager, BannerBridge,
 * AdConfigHolder, BillingHolder, InstrumentUtils.database), so call order matters.
 * setCommonDataMap must run before the switches in showAppOpenAd, showRewardAd and
 * initAdjustSdk(String) take effect. openChatTable must run first, or several chat methods skip
 * their work or return zero. The callback setters must run before showRewardAd can report
 * failures. initTaSdk creates the billing client that startPlayPay needs. Results go back to Unity
 * through BannerBridge.sendToUnity, UnityMessageCallback or UnityPlayer.UnitySendMessage.
 */
package com.unity3d.player;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.Keep;

import cn.thinkingdata.analytics.TDAnalytics;
import cn.thinkingdata.analytics.TDAnalyticsAPI;
import cn.thinkingdata.analytics.TDConfig;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hjq.toast.Toaster;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.debug.api.ATDebuggerUITest;
import com.brilano.sdk.rewardvideo.api.ATRewardVideoAd;
import com.brilano.sdk.splashad.api.ATSplashAd;

import activitycompat.PermissionRequester;
import app.metrics.ReportData;
import app.ads.AdBase;
import app.ads.AdContext;
import app.ads.DefaultAdHolder;
import app.ads.RewardAdRegistry;
import app.ads.RewardVideoAdSourceA;
import app.ads.SplashAd;
import ads.SplashAdHolder;
import ads.bridge.AdManager;
import ads.bridge.BannerBridge;
import ads.bridge.BillingHolder;
import ads.bridge.PurchaseEvent;
import ads.bridge.PurchaseUpdateListener;
import ads.bridge.QueryRunnable;
import bridge.StartupTasks;
import ads.bridge.TimedEventListener;
import ads.bridge.UnityMessageCallback;
import app.storage.DatabaseOpenHelper;
import app.storage.SqlRunner;
import chat.SqlRunnerHolder;
import contentcompat.ResourceColors;
import app.tracking3.AnalyticsUtils;
import app.tracking3.StringUtils;
import app.tracking.EventDispatcher;
import dispatch.KeyedTask;
import http.HttpResult;
import http.HttpTracker;
import app.util2.JsonUtil;
import app.delegate.DispatchAdapter;
import app.attribution.CommonUtils;
import callback.AdCallback;
import sdk.AdInitializer;
import app.analytics2.AdSettings;
import app.analytics2.AppIconSwitcher;
import app.analytics2.ConstantsHolder;
import app.analytics2.DefaultsHolder;
import app.analytics2.EventSender;
import app.analytics2.NativeBridge;
import app.analytics2.SdkConstants;
import app.analytics2.SdkDefaults;
import app.analytics2.SolarEngineInitializer;
import app.ads.AdConfigHolder;
import instrument.InstrumentUtils;
import app.events.DelayedTask;
import tracking.TrackingConfig;
import analytics.TrackingHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import com.vungle.ads.fpd.StringSteps;

@Keep
public class NativeApi extends NativeBridge {
    /**
     * Reference time in milliseconds; initAdSdk logs the time elapsed since this value.
     */
    public static long startTime;
    public static final String TAG = StringFog.decrypt("", "");

    public static void changeIcon(int iconIndex) {
        String logTag = AdManager.TAG;
        String aliasName = StringFog.decrypt("", "");
        // Only indices 0 to 3 are accepted; any other value is logged and replaced by 0, so it
        // falls back to the base alias instead of failing.
        if (iconIndex < 0 || iconIndex > 3) {
            CommonUtils.logErrorWithTag(logTag, StringFog.decrypt("", "") + iconIndex);
            iconIndex = 0;
        }
        // Index 0 keeps the base alias name; 1 to 3 build the name as prefix, number and suffix,
        // so changeIcon(2) yields prefix + "2" + suffix, while changeIcon(7) is logged and ends on
        // the base alias.
        if (iconIndex > 0) {
            aliasName = StringFog.decrypt("", "") + iconIndex + StringFog.decrypt("", "");
        }
        StringSteps.appendBetweenAndLog("", "", new StringBuilder(), aliasName, logTag);
        AppIconSwitcher.setAlias(aliasName);
    }

    public static void clearChatTable(String tableName) {
        // The runner's getClass() calls in the chat methods throw a NullPointerException early if
        // SqlRunnerHolder has no runner yet.
        SqlRunner rowRepository = SqlRunnerHolder.runner;
        SQLiteDatabase database = InstrumentUtils.database;
        // The fixed statement is executed only while a database handle exists; executeIfAbsent
        // below still runs with the table name even when the handle is null.
        if (database != null) {
            rowRepository.getClass();
            database.execSQL(StringFog.decrypt("", "") + tableName);
            StringBuilder builder = new StringBuilder();
            StringSteps.appendBetween("", "", builder, tableName);
            CommonUtils.logInfo(builder.append(StringFog.decrypt("", "")).toString());
        }
        rowRepository.getClass();
        SqlRunner.executeIfAbsent(tableName);
    }

    public static void closeChatTable(String tableName) {
        SqlRunnerHolder.runner.getClass();
        SQLiteDatabase database = InstrumentUtils.database;
        // The handle is closed only if it is still open, but the shared reference is cleared every
        // time, so chat methods that check InstrumentUtils.database see null until openChatTable
        // opens it again.
        if (database != null && database.isOpen()) {
            InstrumentUtils.database.close();
        }
        InstrumentUtils.database = null;
    }

    public static void closeIntAd() {
        CommonUtils.logInfoWithTag(AdManager.TAG, StringFog.decrypt("", ""));
        AdManager.selectAdSource().close();
    }

    public static void closeNativeAd() {
        CommonUtils.logInfoWithTag(AdManager.TAG, StringFog.decrypt("", ""));
        // Removes this ad's entry from the shared loading flags before the UI work is posted, so a
        // pending load is no longer marked in progress.
        AdManager.loadingFlags.remove(StringFog.decrypt("", ""));
        // The close work must run on the UI thread; DelayedTask code 13 selects it, and
        // hideBannerAd uses code 11 in the same way.
        BannerBridge.runOnUiThread(new DelayedTask(13));
    }

    public static void enterMainScene() {
        String logTag = AdManager.TAG;
        CommonUtils.logInfoWithTag(logTag, StringFog.decrypt("", ""));
        int index = 0;
        try {
            // Builds one event of four 0/1 flags in insertion order: consent, push permission, SIM
            // availability and ad tracking disabled.
            Map map = new LinkedHashMap<>();
            map.put(StringFog.decrypt("", ""), AnalyticsUtils.hasConsent() ? 1 : 0);
            map.put(StringFog.decrypt("", ""), AnalyticsUtils.hasPushPermission() ? 1 : 0);
            String simKey = StringFog.decrypt("", "");
            Context context = AnalyticsUtils.appContext;
            // SIM availability defaults to 1 when no application context exists; it drops to 0
            // only for the unknown and absent states, so a locked or not-ready SIM still counts as
            // available.
            int simAvailable = 1;
            if (context != null) {
                int simState = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
                if (simState == TelephonyManager.SIM_STATE_UNKNOWN || simState == TelephonyManager.SIM_STATE_ABSENT) {
                    simAvailable = 0;
                }
            }
            map.put(simKey, simAvailable);
            map.put(StringFog.decrypt("", ""), AnalyticsUtils.isAdTrackingDisabled() ? 1 : 0);
            EventSender.trackEventWithMap(StringFog.decrypt("", ""), map);
        } catch (Exception e) {
            CommonUtils.logErrorWithTag(logTag, StringFog.decrypt("", "") + e);
        }
        com.google.firebase.messaging.b_2 tokenCallback = new com.google.firebase.messaging.b_2(11);
        // Requests the Firebase messaging token asynchronously; the result is handled by the b_2
        // callback with code 11, wrapped in DispatchAdapter with code 13.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new DispatchAdapter(tokenCallback, 13));
        String taskTag = StartupTasks.TAG;
        String taskList = null;
        try {
            // The checked value is the literal null, so readTaskList is called every time.
            if (TextUtils.isEmpty(null)) {
                taskList = StartupTasks.readTaskList();
            }
            if (TextUtils.isEmpty(taskList)) {
                CommonUtils.logErrorWithTag(taskTag, StringFog.decrypt("", ""));
            } else {
                // The limit -1 keeps trailing empty entries, so a list ending in the separator
                // yields an empty last item that is logged, not skipped.
                String[] items = taskList.split(StringFog.decrypt("", ""), -1);
                // Only lists with 1 to 4 entries are scheduled; a longer list is rejected as a
                // whole and logged.
                if (items.length > 0 && items.length < 5) {
                    // each entry is posted one second after the previous one
                    for (; index < items.length; index++) {
                        String item = items[index];
                        if (!TextUtils.isEmpty(item)) {
                            // The delay is the entry's position times 1000 ms, so three entries
                            // run at 0, 1000 and 2000 ms on the StartupTasks handler.
                            StartupTasks.handler.postDelayed(new KeyedTask(item, 2), index * 1000);
                        } else {
                            CommonUtils.logErrorWithTag(taskTag, StringFog.decrypt("", ""));
                        }
                    }
                } else {
                    CommonUtils.logErrorWithTag(taskTag, StringFog.decrypt("", ""));
                }
            }
        } catch (Exception e) {
            CommonUtils.logErrorWithTag(taskTag, StringFog.decrypt("", "") + e);
        }
    }

    public static void eventTrack(String eventName) {
        // The one-argument form sends an empty string as the event value.
        EventSender.trackEvent(eventName, "");
    }

    public static boolean getAdPlayStatus() {
        // Read-and-reset: returns the current flag and sets it back to true, so a false set by
        // showRewardAd or showMediationDebugger is reported only once.
        boolean adPlayStatus = AdConfigHolder.adPlayStatus;
        AdConfigHolder.adPlayStatus = true;
        CommonUtils.logInfo(StringFog.decrypt("", "") + adPlayStatus);
        return adPlayStatus;
    }

    public static String getAdSdkVersion() {
        // Fails with a NullPointerException if no ad context exists; otherwise returns the ad
        // SDK's own version name.
        AdSettings.getAdContext().getClass();
        return ATSDK.getSDKVersionName();
    }

    public static String getChatDataById(String tableName, long id) {
        SqlRunnerHolder.runner.getClass();
        String selection = StringFog.decrypt("", "");
        String[] selectionArgs = {String.valueOf(id)};
        String[] queryColumns = SqlRunner.encodedStrings;
        Map map = null;
        // Selects rows matching the fixed selection with the id as its single argument, using the
        // column set SqlRunner.encodedStrings.
        LinkedList list = InstrumentUtils.queryRows(tableName, queryColumns, selection, selectionArgs, null);
        // Only the first row is used; no rows, a null list or an empty first row all return an
        // empty string rather than null.
        if (list != null && list.size() > 0) {
            map = (Map) list.get(0);
        }
        if (map != null && map.size() > 0) {
            return JsonUtil.toJson(map);
        }
        return "";
    }

    public static String getChatList(String tableName, int limit) {
        SqlRunnerHolder.runner.getClass();
        String orderBy = StringFog.decrypt("", "");
        // A positive limit appends a fixed clause and the number to the order text, so limit 20
        // gives orderBy + clause + "20"; zero or a negative limit returns every row in the fixed
        // order.
        String append = limit > 0
                ? StringSteps.newBuilder(orderBy).append(StringFog.decrypt("", "")).append(limit)
                .toString() : orderBy;
        LinkedList list = InstrumentUtils.queryRows(tableName, SqlRunner.encodedStrings, null, null, append);
        // The whole row list is serialised to one JSON string, and an empty result gives "" rather
        // than "[]".
        if (list != null && list.size() > 0) {
            String json = JsonUtil.toJson(list);
            CommonUtils.logInfo(StringFog.decrypt("", "") + json);
            return json;
        }
        return "";
    }

    public static long getMaxChatId(String tableName) {
        SqlRunnerHolder.runner.getClass();
        SQLiteDatabase database = InstrumentUtils.database;
        // Without an open handle the method returns 0, which the caller cannot tell apart from a
        // real maximum of 0.
        if (database != null) {
            Cursor cursor = database.rawQuery(StringFog.decrypt("", "") + tableName, null);
            long maxId;
            try {
                cursor.moveToFirst();
                maxId = cursor.getLong(0);
            } catch (Throwable th) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            cursor.close();
            return maxId;
        }
        return 0L;
    }

    public static int getUtcOffset() {
        // Integer division truncates toward zero, so +5:30 (19800000 ms) gives 5 and -3:30
        // (-12600000 ms) gives -3; half-hour zones lose their minutes.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }

    public static void gotoPlaySubs(String subsId) {
        StringBuilder builder = new StringBuilder();
        // The subscription id is placed between fixed text to form the store URL, and further
        // fixed parts are appended after it.
        StringSteps.appendBetween("", "", builder, subsId);
        String url = builder.append(StringFog.decrypt("", ""))
                .append(StringFog.decrypt("", "")).toString();
        CommonUtils.logInfoWithTag(AdManager.TAG, StringFog.decrypt("", "") + url);
        Intent intent = new Intent(StringFog.decrypt("", ""), Uri.parse(url));
        // Checks that some installed activity can handle the intent before starting it; if none
        // can, a toast is shown instead of letting startActivity throw.
        if (intent.resolveActivity(AdManager.activity.getPackageManager()) != null) {
            AdManager.activity.startActivity(intent);
            return;
        }
        Toaster.show(StringFog.decrypt("", ""));
    }

    public static void hideBannerAd() {
        CommonUtils.logInfoWithTag(AdManager.TAG, StringFog.decrypt("", ""));
        AdManager.loadingFlags.remove(StringFog.decrypt("", ""));
        BannerBridge.runOnUiThread(new DelayedTask(11));
    }

    public static void initAdSdk() {
        // Logs how long it took since startTime for the game to request ad SDK start-up.
        CommonUtils.logInfoWithTag(TAG, StringFog.decrypt("", "") + (System.currentTimeMillis() - startTime));
        String gaid = NativeBridge.getGaid();
        String logTag = AdManager.TAG;
        StringSteps.appendBetweenAndLog("", "", new StringBuilder(), gaid, logTag);
        UnityPlayerActivity activity = BannerBridge.activity;
        // Two guards apply: AdSettings.initialized stops the report data from being rebuilt, and
        // AdContext.isInitialized stops the ad SDK from being initialised twice if another path
        // already started it.
        if (!AdSettings.initialized) {
            ReportData reportData = new ReportData();
            reportData.name = StringFog.decrypt("", "");
            reportData.version = StringFog.decrypt("", "");
            reportData.region = StringFog.decrypt("", "");
            reportData.url = StringFog.decrypt("", "");
            reportData.type = StringFog.decrypt("", "");
            reportData.source = StringFog.decrypt("", "");
            reportData.campaign = StringFog.decrypt("", "");
            reportData.medium = StringFog.decrypt("", "");
            reportData.content = StringFog.decrypt("", "");
            reportData.placement = StringFog.decrypt("", "");
            reportData.creative = StringFog.decrypt("", "");
            reportData.sessionId = StringFog.decrypt("", "");
            // The opted-out flag comes from the same check that logEnabled returns.
            reportData.optedOut = InstrumentUtils.areStringsDifferent();
            CommonUtils.logInfoWithTag(AdSettings.tag, StringFog.decrypt("", "") + reportData);
            AdInitializer adInitializer = new AdInitializer(activity, reportData);
            AdContext instance = AdSettings.getAdContext();
            if (AdContext.isInitialized) {
                instance.getClass();
            } else {
                // The context must hold the activity and config before ATSDK.init and
                // adInitializer.start run, because those later steps can read them from the shared
                // context.
                instance.unityActivity = activity;
                instance.adConfig = reportData;
                ATSDK.init(activity, reportData.version, reportData.name);
                ATSDK.setNetworkLogDebug(false);
                AdContext.isInitialized = true;
                adInitializer.start("");
            }
        }
        // Set even when the block was skipped, so every later call does no more than log.
        AdSettings.initialized = true;
    }

    public static void initAdjustSdk() {
        CommonUtils.logErrorWithTag(TAG, StringFog.decrypt("", ""));
    }

    /**
     * Intentionally does nothing; each SDK has its own init entry point here.
     */
    public static void initAllSdk() {
    }

    public static void initAppsFlyerSdk(String userData) {
        String logTag = AdManager.TAG;
        StringSteps.appendBetweenAndLog("", "", new StringBuilder(), userData, logTag);
        boolean matchesChannel = false;
        // Compares fixed strings only, so the result is the same on every call and does not depend
        // on userData.
        if (StringFog.decrypt("", "").equals(StringFog.decrypt("", ""))
                || StringFog.decrypt("", "").equals(StringFog.decrypt("", ""))) {
            matchesChannel = true;
        }
        CommonUtils.logErrorWithTag(BannerBridge.TAG, StringFog.decrypt("", "") + matchesChannel);
        // When the channel matches and ad tracking is disabled, Unity receives an empty message
        // and the attribution set-up below is skipped entirely.
        if (matchesChannel && AnalyticsUtils.isAdTrackingDisabled()) {
            CommonUtils.logError(StringFog.decrypt("", ""));
            BannerBridge.sendToUnity("");
            return;
        }
        if (!TextUtils.isEmpty(userData)) {
            JsonConverter.getStrMap(userData);
        }
        (BannerBridge.bannerView = DefaultsHolder.constants).getClass();
        CommonUtils.logInfoWithTag(SdkDefaults.defaultKey, StringFog.decrypt("", ""));
        // Unity is told that set-up finished even though userData is only parsed above, not
        // applied.
        BannerBridge.sendToUnity(StringFog.decrypt("", ""));
    }

    public static void initTaSdk() {
        String gaid = NativeBridge.getGaid();
        String logTag = AdManager.TAG;
        StringSteps.appendBetweenAndLog("", "", new StringBuilder(), gaid, logTag);
        UnityPlayerActivity activity = BannerBridge.activity;
        String appId = StringFog.decrypt("", "");
        String serverUrl = StringFog.decrypt("", "");
        String eventTag = EventSender.logTag;
        // EventSender.initialized keeps the analytics set-up to a single run; a repeat call logs
        // an error and goes straight on to billing and the config request.
        if (EventSender.initialized) {
            CommonUtils.logErrorWithTag(eventTag, StringFog.decrypt("", ""));
        } else {
            String visitorId = AnalyticsUtils.getVisitorId();
            StringBuilder builder = new StringBuilder();
            StringSteps.appendBetween("", "", builder, appId);
            StringSteps.appendBetweenAndLog("", "", builder, visitorId, eventTag);
            TrackingConfig tracking = TrackingHolder.instance;
            // The tracking holder has its own flag, so analytics is configured only once even if
            // EventSender's flag was reset.
            if (!tracking.initialized) {
                tracking.appId = appId;
                TDConfig config = TDConfig.getInstance(activity, appId, serverUrl);
                // Event times are recorded in UTC rather than the device zone, which matches the
                // UTC user creation time set below.
                config.setDefaultTimeZone(TimeZone.getTimeZone("UTC"));
                TDAnalytics.init(config);
                if (!TextUtils.isEmpty(visitorId)) {
                    // An empty visitor id leaves the analytics SDK's own distinct id in place.
                    TDAnalytics.setDistinctId(visitorId);
                }
                TDAnalytics.calibrateTimeWithNtp("time.apple.com");
                TDAnalytics.enableAutoTrack(51);
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("brand", Build.BRAND);
                    properties.put("sdk_int", Build.VERSION.SDK_INT);
                    // The offset is in whole hours, truncated the same way as getUtcOffset, e.g.
                    // -3:30 gives -3.
                    properties.put("offset_hours", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000);
                    TDAnalyticsAPI.setSuperProperties(properties, tracking.appId);
                } catch (JSONException e) {
                    CommonUtils.logErrorWithTag("TaFactory", "init sdk failed: " + e);
                }
                // Marked initialised before userSetOnce, so the guard just below lets the user
                // property call through.
                tracking.initialized = true;
                try {
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    JSONObject userProperties = new JSONObject();
                    // The creation time is the current moment in UTC at the first successful init;
                    // the log line prints it as yyyy-MM-dd HH:mm:ss in UTC.
                    userProperties.put("user_create_time", calendar.getTime());
                    if (!tracking.initialized) {
                        CommonUtils.logErrorWithTag("TaFactory", "sdk not init, ignore call userSetOnce");
                    } else {
                        TDAnalyticsAPI.userSetOnce(userProperties, tracking.appId);
                    }
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    CommonUtils.logInfoWithTag("TaFactory",
                            "userSetOnce utc user_create_time: " + format.format(calendar.getTime()) + ", visitorId: "
                            + visitorId);
                } catch (JSONException e) {
                    CommonUtils.logErrorWithTag("TaFactory", "set user_create_time failed: " + e);
                }
            }
            EventSender.initialized = true;
        }
        UnityPlayerActivity currentActivity = AdManager.activity;
        // Billing set-up runs on every call, not only the first: the counter is reset and a new
        // client replaces the previous one in BillingHolder.
        BillingHolder.counter = 0;
        BillingHolder.activity = currentActivity;
        // Pending purchases are enabled for both one-time products and prepaid plans;
        // PurchaseUpdateListener receives purchase updates.
        PendingPurchasesParams params = PendingPurchasesParams.newBuilder().enableOneTimeProducts().enablePrepaidPlans()
                .build();
        BillingHolder.billingClient = BillingClient.newBuilder(BillingHolder.activity)
                .setListener(new PurchaseUpdateListener()).enablePendingPurchases(params).build();
        CommonUtils.logInfoWithTag(BillingHolder.tag, StringFog.decrypt("", "") + BillingHolder.billingClient);
        BillingClient billingClient = BillingHolder.billingClient;
        if (billingClient != null) {
            // The connection is started asynchronously and its outcome goes to
            // BillingHolder.connectionListener, so startPlayPay may run before the client is
            // connected.
            billingClient.startConnection(BillingHolder.connectionListener);
        }
        long currentTimeMillis = System.currentTimeMillis();
        String configUrl = StringFog.decrypt("", "");
        TimedEventListener listener = new TimedEventListener(currentTimeMillis);
        String httpTag = HttpTracker.TAG;
        try {
            // The send time is recorded before the request is built so that TimedEventListener can
            // time the full round trip.
            listener.sendTime = System.currentTimeMillis();
            App app = App.instance;
            // The user agent is cached; it is looked up only when empty, and only when a WebView
            // package is found, since getDefaultUserAgent depends on WebView.
            if (TextUtils.isEmpty(AnalyticsUtils.userAgent)) {
                if (AnalyticsUtils.webViewPackage == null) {
                    AnalyticsUtils.loadWebViewPackage();
                }
                if (AnalyticsUtils.webViewPackage != null) {
                    AnalyticsUtils.userAgent = WebSettings.getDefaultUserAgent(app);
                }
            }
            String userAgent = AnalyticsUtils.userAgent;
            CommonUtils.logInfoWithTag(httpTag, StringFog.decrypt("", "") + userAgent);
            Request request = new Request.Builder().url(configUrl)
                    .header(StringFog.decrypt("", ""), userAgent).build();
            // enqueue is asynchronous; the response or network failure reaches TimedEventListener
            // on the HTTP client's thread.
            HttpTracker.client.newCall(request).enqueue(listener);
        } catch (Exception e) {
            CommonUtils.logErrorWithTag(httpTag, StringFog.decrypt("", "") + e);
            // A failure while building or sending the request becomes a result with code -1, so
            // the listener handles synchronous failures through the same onResult path.
            HttpResult result = new HttpResult();
            result.code = -1;
            result.message = e.getMessage();
            result.error = e;
            listener.onResult(result);
        }
    }

    public static boolean logEnabled() {
        return InstrumentUtils.areStringsDifferent();
    }

    public static void openChatTable(String tableName) {
        SqlRunnerHolder.runner.getClass();
        // Opens the database only once, at schema version 1, and keeps the writable handle in the
        // shared InstrumentUtils.database for every other chat method.
        if (InstrumentUtils.database == null) {
            InstrumentUtils.database = new DatabaseOpenHelper(InstrumentUtils.activity, StringFog.decrypt("", ""), null, 1)
                    .getWritableDatabase();
            CommonUtils.logInfo(StringFog.decrypt("", "") + InstrumentUtils.database);
        }
        // The table name is passed on every call, even when the database was already open.
        SqlRunner.executeIfAbsent(tableName);
    }

    public static void queryPlayProduct(String noAdsProduct, String payProduct) {
        com.google.firebase.messaging.b_2 queryCallback = new com.google.firebase.messaging.b_2(13);
        Handler handler = AdManager.mainHandler;
        // Both product lookups share one callback; the indices 0 and 1 identify which product a
        // result belongs to, and the second is posted 200 ms after the first on the main handler.
        handler.postDelayed(new QueryRunnable(noAdsProduct, queryCallback, 0), 0L);
        handler.postDelayed(new QueryRunnable(payProduct, queryCallback, 1), 200L);
    }

    public static long saveChatData(String tableName, String jsonData) {
        String logTag = TAG;
        StringSteps.appendBetweenAndLog("", "", new StringBuilder(), jsonData, logTag);
        Map<String, Object> map = JsonConverter.getMap(jsonData);
        SqlRunnerHolder.runner.getClass();
        long rowId;
        if (InstrumentUtils.database != null) {
            ContentValues contentValues = new ContentValues();
            // Each JSON key becomes a column, and putValue chooses how each value type is stored.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                InstrumentUtils.putValue(contentValues, entry.getKey(), entry.getValue());
            }
            // SQLiteDatabase.insert returns the new row id, or -1 on failure; with no open
            // database the method returns 0 instead.
            rowId = InstrumentUtils.database.insert(tableName, null, contentValues);
        } else {
            rowId = 0L;
        }
        StringBuilder builder = new StringBuilder();
        StringSteps.appendBetween("", "", builder, tableName);
        CommonUtils.logInfo(builder.append(StringFog.decrypt("", "")).append(rowId)
                .toString());
        return rowId;
    }

    public static boolean saveImageToGallery(String filename, byte[] imageData) {
        CommonUtils.logInfo(StringFog.decrypt("", "") + filename);
        String logTag = AdManager.TAG;
        boolean saved = true;
        Uri uri = null;
        save: {
            try {
                // decodeByteArray returns null for undecodable data; compress then throws, the
                // catch clears uri, and the method returns false.
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
                contentValues.put(StringFog.decrypt("", ""), filename);
                contentValues.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
                contentValues.put(StringFog.decrypt("", ""), Long.valueOf(System.currentTimeMillis() / 1000L));
                contentValues.put(StringFog.decrypt("", ""), Long.valueOf(System.currentTimeMillis()));
                // From Android Q the image is written through a MediaStore row and its output
                // stream, with no storage permission; older versions write a file directly and
                // need the permission checked below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = AdManager.activity.getContentResolver();
                    uri = resolver.insert(MediaStore.Images.Media.getContentUri(StringFog.decrypt("", "")), contentValues);
                    try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                        // The quality value 100 is ignored for PNG because PNG is lossless.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    }
                } else {
                    // Without the permission the caller is notified, the runtime permission is
                    // requested and the labelled block is left with uri still null, so this call
                    // returns false and the save must be retried after the grant.
                    if (ResourceColors.checkSelfPermission(AdManager.activity, StringFog.decrypt("", "")) != PackageManager.PERMISSION_GRANTED) {
                        CommonUtils.logErrorWithTag(logTag, StringFog.decrypt("", ""));
                        AdCallback.onPermissionRequired(StringFog.decrypt("", ""));
                        PermissionRequester.requestPermissions(AdManager.activity,
                                new String[]{StringFog.decrypt("", "")}, 1);
                        break save;
                    }
                    File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    // Creates the public Pictures directory if needed; the result of mkdirs is not
                    // checked, so a failure shows up as an exception when the file is opened.
                    if (!picturesDir.exists()) {
                        picturesDir.mkdirs();
                    }
                    File file = new File(picturesDir, filename);
                    uri = Uri.fromFile(file);
                    try (OutputStream outputStream = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    }
                    contentValues.put(StringFog.decrypt("", ""), file.getAbsolutePath());
                    // The file is written first and then registered with the media store using its
                    // absolute path, so it appears in the gallery.
                    AdManager.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                }
                CommonUtils.logInfoWithTag(logTag, StringFog.decrypt("", "") + uri);
            } catch (Exception e) {
                CommonUtils.logErrorWithTag(logTag, StringFog.decrypt("", "") + e);
                e.printStackTrace();
                // Any failure clears uri, so the result below reports false and onImageSaved is
                // not called.
                uri = null;
            }
        }
        // A non-null uri counts as success and triggers the onImageSaved callback.
        if (uri != null) {
            AdCallback.onImageSaved(StringFog.decrypt("", ""));
        } else {
            saved = false;
        }
        CommonUtils.logInfo(StringFog.decrypt("", "") + saved
                + StringFog.decrypt("", "") + uri);
        return saved;
    }

    public static void setAdFailedCallbackParam(String gameObjectName, String callbackMethod) {
        String logTag = AdManager.TAG;
        StringBuilder builder = new StringBuilder();
        StringSteps.appendBetween("", "", builder, gameObjectName);
        StringSteps.appendBetweenAndLog("", "", builder, callbackMethod, logTag);
        // The target object and method stored here are what showRewardAd uses with
        // UnitySendMessage when no reward ad is ready.
        AdManager.adUnitId = gameObjectName;
        AdManager.sourceName = callbackMethod;
    }

    public static void setAdInitFinishCallbackParam(String gameObjectName, String callbackMethod) {
        String logTag = AdManager.TAG;
        StringBuilder builder = new StringBuilder();
        StringSteps.appendBetween("", "", builder, gameObjectName);
        StringSteps.appendBetweenAndLog("", "", builder, callbackMethod, logTag);
        // Stores the Unity target object and method for the ad SDK init-finished notification.
        AdSettings.initCallbackName = gameObjectName;
        AdSettings.initCallbackParam = callbackMethod;
    }

    public static void setAdRewardCallbackParam(String gameObjectName, String callbackMethod) {
        String logTag = AdManager.TAG;
        StringBuilder builder = new StringBuilder();
        StringSteps.appendBetween("", "", builder, gameObjectName);
        StringSteps.appendBetweenAndLog("", "", builder, callbackMethod, logTag);
        // Stores the reward callback target in AdManager's appId and placementId fields.
        AdManager.appId = gameObjectName;
        AdManager.placementId = callbackMethod;
    }

    public static void setAdSdkConfig(String config) {
        String gaid = NativeBridge.getGaid();
        String logTag = AdManager.TAG;
        StringSteps.appendBetweenAndLog("", "", new StringBuilder(), gaid, logTag);
        if (!TextUtils.isEmpty(config)) {
            StringSteps.appendBetweenAndLog("", "", new StringBuilder(), config, logTag);
            // Every key is optional; each present value is turned into a string and parsed, and an
            // empty config or a null map changes nothing.
            Map<String, Object> map = JsonConverter.getMap(config);
            if (map != null) {
                Object minRatioValue = map.get(StringFog.decrypt("", ""));
                Object validatedValue = map.get(StringFog.decrypt("", ""));
                Object maxImpressionsValue = map.get(StringFog.decrypt("", ""));
                Object validatedValue2 = map.get(StringFog.decrypt("", ""));
                Object validatedValue3 = map.get(StringFog.decrypt("", ""));
                Object maxRetriesValue = map.get(StringFog.decrypt("", ""));
                // Parsing is not guarded, so a bad value throws and the keys after it are not
                // applied; a value such as "abc" for the second key leaves maxImpressions and
                // maxRetries unchanged.
                if (minRatioValue != null) {
                    BannerBridge.minRatio = Double.parseDouble(minRatioValue.toString());
                }
                if (validatedValue != null) {
                    // This value and the two other discarded ones are parsed only, so a
                    // non-integer such as 3.0 (read as "3.0") still throws NumberFormatException.
                    Integer.parseInt(validatedValue.toString());
                }
                if (maxImpressionsValue != null) {
                    BannerBridge.maxImpressions = Integer.parseInt(maxImpressionsValue.toString());
                }
                if (validatedValue2 != null) {
                    Integer.parseInt(validatedValue2.toString());
                }
                if (validatedValue3 != null) {
                    Integer.parseInt(validatedValue3.toString());
                }
                if (maxRetriesValue != null) {
                    BannerBridge.maxRetries = Integer.parseInt(maxRetriesValue.toString());
                }
            }
        }
    }

    public static void setAdjustInitFinishCallbackParam(String gameObjectName, String callbackMethod) {
        String logTag = AdManager.TAG;
        StringBuilder builder = new StringBuilder();
        StringSteps.appendBetween("", "", builder, gameObjectName);
        StringSteps.appendBetweenAndLog("", "", builder, callbackMethod, logTag);
        // Stores the Unity target object and method for the attribution init-finished notification
        // in BannerBridge.
        BannerBridge.gameObjectName = gameObjectName;
        BannerBridge.callbackMethod = callbackMethod;
    }

    /**
     * Accepts the URL and does nothing with it.
     */
    public static void setAppServerUrl(String url) {
    }

    public static void setCommonDataMap(String data) {
        if (!TextUtils.isEmpty(data)) {
            Map<String, String> strMap = JsonConverter.getStrMap(data);
            if (strMap != null) {
                // Replaces the whole map; an empty or unparseable input keeps the previous map and
                // logs an error.
                AdConfigHolder.commonData = strMap;
                return;
            }
            CommonUtils.logErrorWithTag(TAG, StringFog.decrypt("", ""));
            return;
        }
        CommonUtils.logErrorWithTag(TAG, StringFog.decrypt("", ""));
    }

    public static void setLogStatus(boolean state) {
        // Sets the shared debug flag that CommonUtils reads.
        CommonUtils.isDebug = state;
    }

    public static void setNativeAdType(String adType) {
        String logTag = AdManager.TAG;
        StringSteps.appendBetweenAndLog("", "", new StringBuilder(), adType, logTag);
        // The match ignores case; any other value, including null, selects the second ad source.
        if (StringFog.decrypt("", "").equalsIgnoreCase(adType)) {
            AdManager.adSource = StringFog.decrypt("", "");
            return;
        }
        AdManager.adSource = StringFog.decrypt("", "");
    }

    public static void showAppOpenAd() {
        CommonUtils.logInfo(StringFog.decrypt("", ""));
        Map commonData = AdConfigHolder.commonData;
        boolean showSplash;
        if (commonData != null) {
            String splashSwitch = (String) commonData.get(StringFog.decrypt("", ""));
            // The splash is skipped only when the common data holds the fixed switch value,
            // compared without case; missing common data or a missing key means the splash is
            // shown.
            if (StringFog.decrypt("", "").equalsIgnoreCase(splashSwitch)) {
                showSplash = false;
            } else {
                showSplash = true;
            }
        } else {
            showSplash = true;
        }
        String logTag = AdManager.TAG;
        CommonUtils.logInfoWithTag(logTag, StringFog.decrypt("", "") + showSplash);
        if (showSplash) {
            // Looks up the container's view id by resource name; an id of 0 makes findViewById
            // return null.
            int containerId = StringUtils.getResourceId(AdManager.activity, StringFog.decrypt("", ""), "");
            CommonUtils.logInfoWithTag(logTag, StringFog.decrypt("", "") + containerId);
            ViewGroup viewGroup = (ViewGroup) AdManager.activity.findViewById(containerId);
            SplashAd instance = SplashAdHolder.splashAd;
            instance.getClass();
            String logTag2 = SplashAd.adKey;
            CommonUtils.logInfoWithTag(logTag2, StringFog.decrypt("", "") + instance.adPlayStatus);
            ATSplashAd splash = SplashAd.splashAd;
            // A null splash object means nothing is shown and nothing is loaded; a splash that is
            // not ready is only loaded, so this call shows nothing and a later call can show it.
            if (splash != null) {
                if (splash.isAdReady()) {
                    CommonUtils.logInfoWithTag(logTag2, StringFog.decrypt("", "") + instance.adPlayStatus);
                    SplashAd.splashAd.show(instance.activity, viewGroup);
                    return;
                }
                instance.loadSplashAd();
            }
            return;
        }
        // With the splash switched off, an interstitial is shown instead if one is ready.
        AdManager.showInterstitialIfReady();
    }

    public static void showBannerAd() {
        CommonUtils.logInfoWithTag(AdManager.TAG, StringFog.decrypt("", ""));
        // The banner is not shown directly here; BannerBridge.onBannerLoadStarted handles loading
        // and display.
        BannerBridge.onBannerLoadStarted();
    }

    public static void showIntAd() {
        AdManager.showInterstitialIfReady();
    }

    public static void showMediationDebugger() {
        AdContext instance = AdSettings.getAdContext();
        instance.getClass();
        // Marks ad playback as false before the debugger opens; the next getAdPlayStatus call
        // returns false once.
        AdConfigHolder.adPlayStatus = false;
        ATDebuggerUITest.showDebuggerUI(instance.unityActivity);
    }

    public static void showNativeAd() {
        CommonUtils.logInfoWithTag(AdManager.TAG, StringFog.decrypt("", ""));
        // Handled by BannerBridge.onBannerLoadRetry rather than a separate native ad path.
        BannerBridge.onBannerLoadRetry();
    }

    public static void showRewardAd(String rewardParam) {
        String logTag = AdManager.TAG;
        StringSteps.appendBetweenAndLog("", "", new StringBuilder(), rewardParam, logTag);
        RewardVideoAdSourceA instance = RewardAdRegistry.instance;
        ATRewardVideoAd rewardVideoAd = instance.rewardVideoAd;
        boolean fallbackReady = false;
        // Readiness is read once here and decides between the show path and the failure callback
        // below.
        boolean isAdReady = rewardVideoAd != null ? rewardVideoAd.isAdReady() : false;
        UnityMessageCallback listener = new UnityMessageCallback(rewardParam);
        Map commonData = AdConfigHolder.commonData;
        String rewardSwitch;
        if (commonData != null) {
            rewardSwitch = (String) commonData.get(StringFog.decrypt("", ""));
        } else {
            rewardSwitch = "";
        }
        StringSteps.appendBetweenAndLog("", "", new StringBuilder(), rewardSwitch, logTag);
        // When the common data switch holds the fixed value, no ad is shown: events are reported,
        // adPlayStatus is cleared and Unity receives a fixed result through the reward listener
        // straight away.
        if (StringFog.decrypt("", "").equalsIgnoreCase(rewardSwitch)) {
            AdBase.reportEvent(StringFog.decrypt("", ""));
            AdConfigHolder.adPlayStatus = false;
            listener.sendToUnity(StringFog.decrypt("", ""));
            AdBase.reportCompletion(StringFog.decrypt("", ""));
            return;
        }
        if (isAdReady) {
            CommonUtils.logInfoWithTag(logTag, StringFog.decrypt("", ""));
            StringFog.decrypt("", "");
            String sourceTag = RewardVideoAdSourceA.providerName;
            CommonUtils.logInfoWithTag(sourceTag, StringFog.decrypt("", "") + instance.adId);
            // An empty ad id ends the call without showing, loading or notifying Unity, even
            // though the ad was ready.
            if (!TextUtils.isEmpty(instance.adId)) {
                // The listener is stored on the shared ad source so that its show and reward
                // events reach Unity with this call's rewardParam.
                instance.listener = listener;
                CommonUtils.logInfoWithTag(sourceTag, StringFog.decrypt("", "") + listener);
                ATRewardVideoAd currentAd = instance.rewardVideoAd;
                // Readiness is checked again before showing; if it has dropped, or the ad object
                // is now null (fallbackReady is false), a load starts and this call shows nothing.
                if (currentAd != null ? !currentAd.isAdReady() : !fallbackReady) {
                    String reason = StringFog.decrypt("", "");
                    CommonUtils.logInfo(StringFog.decrypt("", "") + reason);
                    instance.loadAd();
                    return;
                }
                ATRewardVideoAd readyAd = instance.rewardVideoAd;
                if (readyAd != null) {
                    readyAd.show(instance.activity);
                    return;
                }
            }
        } else {
            String failedObject = AdManager.adUnitId;
            String failedMethod = AdManager.sourceName;
            // Unity is notified of the failure only if setAdFailedCallbackParam stored both a
            // target object and a method; otherwise an unready ad ends the call silently.
            if (!TextUtils.isEmpty(failedObject) && !TextUtils.isEmpty(failedMethod)) {
                StringBuilder builder = new StringBuilder();
                StringSteps.appendBetween("", "", builder, failedObject);
                StringSteps.appendBetween("", "", builder, failedMethod);
                StringSteps.appendBetween("", "", builder, rewardParam);
                CommonUtils.logInfoWithTag(logTag, builder.append(StringFog.decrypt("", "")).toString());
                // rewardParam is passed back unchanged so the game can tell which reward request
                // failed.
                UnityPlayer.UnitySendMessage(failedObject, failedMethod, rewardParam);
            }
        }
    }

    public static void startPlayPay(String productId, String subscriptionId, float priceAmount) {
        cn.thinkingdata.analytics.autotrack.PurchaseCallback payCallback = new cn.thinkingdata.analytics.autotrack.PurchaseCallback(productId, false);
        String logTag = BillingHolder.tag;
        StringBuilder builder = new StringBuilder();
        StringSteps.appendBetween("", "", builder, productId);
        StringSteps.appendBetweenAndLog("", "", builder, subscriptionId, logTag);
        // The callback and price are kept in BillingHolder for the later purchase steps driven by
        // the product query.
        BillingHolder.listener = payCallback;
        BillingHolder.priceAmount = priceAmount;
        PurchaseEvent eventData = new PurchaseEvent();
        eventData.success = false;
        // The product type must equal one of two fixed values; any other type is logged and no
        // query is made and no failure callback is sent.
        if (!StringFog.decrypt("", "").equals(subscriptionId)
                && !StringFog.decrypt("", "").equals(subscriptionId)) {
            CommonUtils.logError(StringFog.decrypt("", "") + subscriptionId);
        } else if (BillingHolder.billingClient != null) {
            ArrayList list = new ArrayList<>();
            list.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(subscriptionId).build());
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(list).build();
            CommonUtils.logInfoWithTag(logTag, StringFog.decrypt("", "") + list);
            BillingClient billingClient = BillingHolder.billingClient;
            if (billingClient == null) {
                CommonUtils.logErrorWithTag(logTag, StringFog.decrypt("", ""));
            } else {
                // Product details arrive asynchronously through EventDispatcher with code 6, which
                // carries eventData and the callback for the next step.
                billingClient.queryProductDetailsAsync(params, new EventDispatcher(6, eventData, payCallback));
            }
        } else {
            // With no billing client the purchase fails at once: the error message is set and
            // onPurchaseFailed receives the event with success false.
            CommonUtils.logErrorWithTag(logTag, StringFog.decrypt("", ""));
            eventData.errorMessage = StringFog.decrypt("", "");
            payCallback.onPurchaseFailed(eventData);
        }
        AbstractMap eventMap = new LinkedHashMap<>();
        eventMap.put(StringFog.decrypt("", ""), AnalyticsUtils.getVisitorId());
        eventMap.put(StringFog.decrypt("", ""), productId);
        eventMap.put(StringFog.decrypt("", ""), subscriptionId);
        eventMap.put(StringFog.decrypt("", ""), priceAmount);
    }

    public static void test() {
        CommonUtils.logInfoWithTag(AdManager.TAG, StringFog.decrypt("", ""));
        // Shows a banner using the default ad holder and a null second argument.
        BannerBridge.showBanner(DefaultAdHolder.instance, null);
    }

    public static int updateIntField(String tableName, long rowId, String fieldName, int fieldValue) {
        SqlRunnerHolder.runner.getClass();
        HashMap map = new HashMap<>();
        // Builds a one-column change map; updateRows applies it to the row with the given id, and
        // its result is returned unchanged.
        map.put(fieldName, fieldValue);
        return InstrumentUtils.updateRows(tableName, map, rowId);
    }

    public static int updateStrField(String tableName, long rowId, String fieldName, String fieldValue) {
        SqlRunnerHolder.runner.getClass();
        HashMap map = new HashMap<>();
        // Same as updateIntField but stores a string value.
        map.put(fieldName, fieldValue);
        return InstrumentUtils.updateRows(tableName, map, rowId);
    }

    // ========== 重载方法 ==========

    public static void eventTrack(String eventName, String eventValue) {
        EventSender.trackEvent(eventName, eventValue);
    }

    public static void initAdjustSdk(String userData) {
        String logTag = AdManager.TAG;
        CommonUtils.logInfoWithTag(logTag, StringFog.decrypt("", "") + userData);
        String gaid = NativeBridge.getGaid();
        StringSteps.appendBetweenAndLog("", "", new StringBuilder(), gaid, logTag);
        boolean matchesChannel;
        // Compares fixed strings only, so the result does not depend on the arguments and matches
        // the check in initAppsFlyerSdk.
        if (!StringFog.decrypt("", "").equals(StringFog.decrypt("", ""))
                && !StringFog.decrypt("", "").equals(StringFog.decrypt("", ""))) {
            matchesChannel = false;
        } else {
            matchesChannel = true;
        }
        String bannerTag2 = BannerBridge.TAG;
        CommonUtils.logErrorWithTag(bannerTag2, StringFog.decrypt("", "") + matchesChannel);
        String configKey = "";
        // When the channel matches and ad tracking is disabled, Unity receives an empty message
        // and nothing else is set up.
        if (matchesChannel && AnalyticsUtils.isAdTrackingDisabled()) {
            CommonUtils.logError(StringFog.decrypt("", ""));
            BannerBridge.sendToUnity("");
            return;
        }
        Map commonData = AdConfigHolder.commonData;
        String configValue;
        // Missing common data leaves both values empty; a present map without the first key gives
        // null, which TextUtils.isEmpty also treats as empty.
        if (commonData != null) {
            configKey = (String) commonData.get(StringFog.decrypt("", ""));
            configValue = (String) commonData.get(StringFog.decrypt("", ""));
        } else {
            configValue = "";
        }
        // The SolarEngine start-up runs only when a non-empty key is configured; configValue may
        // still be null or empty when it is passed along.
        if (!TextUtils.isEmpty(configKey)) {
            HashMap hashMap = new HashMap<>(5);
            hashMap.put(StringFog.decrypt("", ""), configKey);
            hashMap.put(StringFog.decrypt("", ""), configValue);
            com.google.firebase.messaging.b_2 loadCallback = new com.google.firebase.messaging.b_2(14);
            BannerBridge.bannerLoader = SolarEngineInitializer.instance;
            String prefix = StringFog.decrypt("", "");
            String params = String.valueOf(hashMap);
            String separator = StringFog.decrypt("", "");
            BannerBridge.bannerLoader.getClass();
            CommonUtils.logInfoWithTag(bannerTag2, prefix + params + separator + "1.3.1.4");
            // Initialisation uses the activity from BannerBridge and reports completion to the b_2
            // callback with code 14.
            BannerBridge.bannerLoader.initialize(BannerBridge.activity, hashMap, loadCallback);
        }
        if (!TextUtils.isEmpty(userData)) {
            JsonConverter.getStrMap(userData);
        }
        (BannerBridge.bannerListener = ConstantsHolder.constants).getClass();
        CommonUtils.logInfoWithTag(SdkConstants.defaultKey, StringFog.decrypt("", ""));
        // Unity is notified at the end even when the SolarEngine step was skipped; userData is
        // only parsed above, not applied.
        BannerBridge.sendToUnity(StringFog.decrypt("", ""));
    }
}
