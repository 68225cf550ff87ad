/*
 * Collects device, app and network facts through static helpers that read from the context():
 * appContext when set, else App.getInstance(). init() reads the package manager, package info and
 * telephony service from the activity field, so that field must be set first. Other helpers take a
 * Context or call context(). Identifiers come from system settings or from SpUtils preferences.
 * The event builders give each new SolarEvent a random id, the current time and the dependency
 * stages that the engine's table lists under the event's name.
 */
package app.tracking3;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.attribution.SolarEngineCore;
import app.attribution.SolarEvent;
import app.attribution.TypedTracker;
import app.util2.SpUtils;

import com.reyun.solar.engine.tracker.EventType;
import com.unity3d.player.App;
import com.unity3d.player.StringFog;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

/** Device, app and network facts, and the building of attribution events. */
public abstract class AnalyticsUtils {
    /**
     * init() reads this without a check, so it must be assigned before init() runs.
     */
    public static AppCompatActivity activity;
    /**
     * When non-null, context() prefers this over App.getInstance().
     */
    public static Context appContext;
    public static PackageManager packageManager;
    public static PackageInfo packageInfo;
    public static TelephonyManager telephonyManager;
    /**
     * Filled only by loadWebViewPackage().
     */
    public static PackageInfo webViewPackage;
    public static String gaid;
    public static String userAgent;
    public static String osVersion;
    public static float density;

    /** Reads the package facts and the telephony service from the activity. */
    public static void init() {
        packageManager = activity.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.errorWithThrowable("AnalyticsUtils", "getPackageInfo", e);
        }
        telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static Context context() {
        return appContext != null ? appContext : App.getInstance();
    }

    /** The id fetched in this process, else the one NativeBridge.getGaid stored in an earlier one. */
    public static String getStoredGaid() {
        // Uses the in-process id first; otherwise reads the stored preference with "" as its
        // default when nothing was saved.
        return gaid != null ? gaid : SpUtils.getInstance().prefs.getString(StringFog.decrypt("", ""), "");
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be missing, so null becomes "" and callers get a string.
        return id == null ? "" : id;
    }

    /** A visitor id made once and kept in the app's preferences. */
    public static String getVisitorId() {
        SharedPreferences prefs = SpUtils.getInstance().prefs;
        String id = prefs.getString("visitor_id", "");
        // A missing or empty id makes a new random UUID and saves it with apply(), so later calls
        // read back the same value.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("visitor_id", id).apply();
        }
        return id;
    }

    public static boolean isDevEnabled() {
        // If the developer-options setting is absent, the default of 0 counts it as off.
        return Settings.Global.getInt(context().getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public static boolean isRoot() {
        // Only tests whether an su file exists in these five directories; nothing is run.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVpnActive() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // False when the active network reports no capabilities; true only if it uses the VPN
        // transport.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /** The player agreed to the data use asked by the consent form. */
    public static boolean hasConsent() {
        // Under the IAB TCF string, a leading '1' means purpose 1 is consented; an absent value
        // reads as "" and gives false.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context())
                .getString("IABTCF_PurposeConsents", "").startsWith("1");
    }

    public static boolean hasPushPermission() {
        // From API 33 the POST_NOTIFICATIONS runtime permission decides; on older releases the
        // notification manager's app-wide switch does.
        if (Build.VERSION.SDK_INT >= 33) {
            return context().checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        }
        return ((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }

    /** Without a usable advertising id, ad tracking counts as off. */
    public static boolean isAdTrackingDisabled() {
        // Validity is left to StringUtils.isValidId, applied to the cached or stored id from
        // getStoredGaid().
        return !StringUtils.isValidId(getStoredGaid());
    }

    public static void loadWebViewPackage() {
        // The platform call exists from API 26 and can return null, which is stored as is.
        webViewPackage = WebView.getCurrentWebViewPackage();
    }

    public static int getNetworkType() {
        return getNetworkType(context());
    }

    /** 0 none, 1 wifi, 2 2G, 3 3G, 4 4G, 5 5G, 6 other. */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing ConnectivityManager or an unconnected network both give 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Only Wi-Fi is decided by type; every other connected network falls through to the
        // subtype switch. For example, an Ethernet link reports subtype 0 (NETWORK_TYPE_UNKNOWN)
        // and so gives 6.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return 6;
            // Every subtype not listed above, such as UMTS, HSPA or EVDO, counts as 3G.
            default:
                return 3;
        }
    }

    public static String formatSize(long bytes) {
        // Divides by 2^30, so 3221225472 bytes prints as "3.00GB"; Locale.US keeps the decimal
        // point a dot.
        return String.format(Locale.US, "%.2fGB", bytes / 1073741824.0);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The context is ignored, so this gives the same result as getDeviceModel().
     */
    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static boolean isTabletDevice(Context context) {
        // The size class is masked out of screenLayout; large (3) or xlarge (4) counts as a
        // tablet, while normal (2) does not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            // Reads the int versionCode field, which is deprecated from API 28; a missing package
            // gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getOsType() {
        return "Android";
    }

    /** The store that installed the app, "" when unknown. */
    public static String getChannel(Context context) {
        // The installer name is null when no store recorded the install, and that becomes "".
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    /**
     * A new event with its first status: 1 waits to be reported, 0 stays open until closed (the
     * app-end event, which the lifecycle sets to 1), and the dependencies the engine's settings give it.
     */
    public static SolarEvent createEvent(EventType type, int priority, StringUtils tracker, int status) {
        SolarEvent event = new SolarEvent(type, tracker);
        event.eventId = UUID.randomUUID().toString();
        event.timestamp = System.currentTimeMillis();
        event.priority = priority;
        event.status = status;
        // The dependency holder wraps whatever the engine's dependency table holds under this
        // event type's name.
        event.dependencyHolder = new cn.thinkingdata.analytics.utils.q_2(
                SolarEngineCore.getInstance().getDependencyTable().stages.get(type.getEventName()));
        return event;
    }

    public static SolarEvent buildEvent(EventType type, int priority, StringUtils tracker, int status) {
        // Delegates unchanged to createEvent.
        return createEvent(type, priority, tracker, status);
    }

    /** An event read back from the store: its name, id and properties. */
    public static SolarEvent restoreEvent(String name, String eventId, JSONObject properties) {
        // A restored event always gets a TypedTracker of type 0, which SessionCache's writer
        // stores as tracker 1. Here only the name, id and properties are set: no time, status,
        // priority or dependencies.
        SolarEvent event = new SolarEvent(EventType.getEventType(name), new TypedTracker(0));
        // The raw stored name is kept alongside the type looked up from it.
        event.eventName = name;
        event.eventId = eventId;
        event.propertiesData = properties;
        return event;
    }
}
