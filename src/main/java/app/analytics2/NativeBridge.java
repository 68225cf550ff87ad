/*
 * Static entry points that report build constants and device, locale and network facts, route log
 * messages, and carry out device actions such as copying to the clipboard, opening a URL,
 * vibrating and restarting the process. They share static state held in AnalyticsUtils (activity,
 * packageManager, packageInfo, telephonyManager, gaid) and in DeviceHelper (activity, vibrator,
 * clipboardManager). Several methods call AnalyticsUtils.init lazily when a field they need is
 * still null. getDeviceInfo gathers dozens of values into an insertion-ordered map and serialises
 * it to JSON, calling getGaid, getLang, getZoneId and getChannelName along the way.
 */
package app.analytics2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.os.StatFs;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.brilano.sdk.core.api.ATSDK;
import com.unity3d.player.App;
import com.unity3d.player.StringFog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.attribution.CommonUtils;
import app.tracking3.AnalyticsUtils;
import app.tracking3.StringUtils;
import app.util2.AppSignUtil;
import app.util2.JsonUtil;
import app.util2.SpUtils;
import callback.AdCallback;

public abstract class NativeBridge {

    /**
     * Counts getGaid calls made while AnalyticsUtils.gaid is empty; once it reaches 1, later calls
     * skip the lookup and just return the stored value.
     */
    private static int gaIdFailedCount;
    public static boolean isRoot() {
        return AnalyticsUtils.isRoot();
    }

    public static String flavor() {
        return StringFog.decrypt("", "");
    }

    public static String getVersionName() {
        return StringFog.decrypt("", "");
    }

    public static boolean debug() {
        return false;
    }

    public static int getVersionCode() {
        return 1310;
    }

    public static boolean isVpnActive() {
        return AnalyticsUtils.isVpnActive();
    }


    public static String buildType() {
        return StringFog.decrypt("", "");
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getBrand() {
        return Build.BRAND;
    }


    /**
     * A null or empty tag falls back to the untagged log call; errorLog below follows the same
     * rule.
     */
    public static void infoLog(String tag, String message) {
        if (TextUtils.isEmpty(tag)) CommonUtils.logInfo(message);
        else CommonUtils.logInfoWithTag(tag, message);
    }

    public static void errorLog(String tag, String message) {
        if (TextUtils.isEmpty(tag)) CommonUtils.logError(message);
        else CommonUtils.logErrorWithTag(tag, message);
    }


    /**
     * Looks up the advertising id at most once per process, and only while AnalyticsUtils.gaid is
     * empty and no id is saved in preferences. The result returned comes from
     * AnalyticsUtils.getStoredGaid, whether or not a lookup ran.
     */
    public static String getGaid() {
        if (TextUtils.isEmpty(AnalyticsUtils.gaid)) {
            if (gaIdFailedCount < 1) {
                long st = System.currentTimeMillis();
                // Only query the advertising id when none has been stored yet
                if (TextUtils.isEmpty(SpUtils.getInstance()
                        .prefs.getString(StringFog.decrypt("", ""), ""))) {
                    String gaid = null;
                    try {
                        // The Play services call blocks and throws when run on the main thread;
                        // any exception is only logged by the catch below.
                        AdvertisingIdClient.Info gaidInfo = AdvertisingIdClient.getAdvertisingIdInfo(DeviceHelper.activity);
                        if (gaidInfo != null) {
                            gaid = gaidInfo.getId();
                            SpUtils.getInstance().prefs.edit()
                                    .putString(StringFog.decrypt("", ""), gaid)
                                    .apply();
                        }
                        // Assigned even when gaidInfo is null, which leaves gaid null.
                        AnalyticsUtils.gaid = gaid;
                    } catch (Exception e) {
                        CommonUtils.logError(StringFog.decrypt("", "") + e);
                    }
                    // Time spent on the lookup in milliseconds, logged together with the id.
                    long et = System.currentTimeMillis() - st;
                    CommonUtils.logInfo(StringFog.decrypt("", "") + gaid + StringFog.decrypt("", "") + et);
                }
            }
            // Incremented on every call that finds gaid empty, whether the lookup ran, succeeded
            // or failed.
            gaIdFailedCount += 1;
        }
        return AnalyticsUtils.getStoredGaid();
    }

    public static String getDeviceId() {
        return AnalyticsUtils.getDeviceId();
    }

    public static boolean isDevEnabled() {
        return AnalyticsUtils.isDevEnabled();
    }

    public static String getCountryCode() {
        // Uses the first entry of the default locale list, e.g. en-US gives "US".
        return LocaleList.getDefault().get(0).getCountry();
    }

    public static String getLang() {
        Locale locale = LocaleList.getDefault().get(0);
        // Language and country of the first locale, joined by a separator string.
        return locale.getLanguage() + StringFog.decrypt("", "") + locale.getCountry();
    }

    public static String getZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static String getAppPackageName() {
        return StringFog.decrypt("", "");
    }

    public static String getChannelName() {
        return StringFog.decrypt("", "");
    }

    public static void showReviewDialog() {
        CommonUtils.logError(StringFog.decrypt("", ""));
    }

    public static void showCustomService() {
        AdCallback.showMessage(StringFog.decrypt("", ""));
    }

    /**
     * The whole collection sits in one try block, so an exception stops it at that point; keys
     * already put stay in the map, and the JSON is still built and returned.
     */
    public static String getDeviceInfo() {
        Map<String, Object> jsonMap = new LinkedHashMap<>();
        try {
            jsonMap.put(StringFog.decrypt("", ""), AnalyticsUtils.getDeviceId());
            jsonMap.put(StringFog.decrypt("", ""), getGaid());
            String appName;
            if (TextUtils.isEmpty("")) {
                // Lazy initialisation, only possible once an activity is known.
                if (AnalyticsUtils.packageManager == null && AnalyticsUtils.activity != null) {
                    AnalyticsUtils.init();
                }
                // Any failure, including null fields, gives an empty app name.
                try {
                    appName = String.valueOf(AnalyticsUtils.packageManager
                            .getApplicationLabel(AnalyticsUtils.activity.getApplicationInfo()));
                } catch (Throwable e) {
                    e.printStackTrace();
                    appName = "";
                }
            } else {
                appName = "";
            }
            jsonMap.put(StringFog.decrypt("", ""), appName);
            if (AnalyticsUtils.packageInfo == null && AnalyticsUtils.activity != null) {
                AnalyticsUtils.init();
            }
            jsonMap.put(StringFog.decrypt("", ""),
                    AnalyticsUtils.packageInfo != null ? AnalyticsUtils.packageInfo.packageName : "");
            // Booleans are stored as the integers 1 and 0.
            jsonMap.put(StringFog.decrypt("", ""), AnalyticsUtils.isRoot() ? 1 : 0);
            jsonMap.put(StringFog.decrypt("", ""), AnalyticsUtils.isVpnActive() ? 1 : 0);
            String ssid;
            Context wifiContext = AnalyticsUtils.activity;
            if (wifiContext != null) {
                WifiManager wifiManager = (WifiManager) wifiContext.getSystemService("wifi");
                try {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    // The SSID is read only when a MAC address is reported. Quotes are stripped,
                    // so "\"HomeNet\"" becomes HomeNet, and the "<unknown ssid>" placeholder
                    // becomes an empty string.
                    if (connectionInfo != null && connectionInfo.getMacAddress() != null) {
                        ssid = connectionInfo.getSSID().replace("\"", "");
                        if (ssid.equalsIgnoreCase("<unknown ssid>")) {
                            ssid = "";
                        }
                    } else {
                        ssid = "";
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ssid = "";
                }
            } else {
                ssid = "";
            }
            jsonMap.put(StringFog.decrypt("", ""), ssid);
            int hasSim;
            Context simContext = AnalyticsUtils.activity;
            if (simContext != null) {
                int simState = ((TelephonyManager) simContext.getSystemService("phone")).getSimState();
                // Unknown or absent SIM gives 0 and any other state gives 1; with no context the
                // value defaults to 1.
                if (simState == TelephonyManager.SIM_STATE_UNKNOWN || simState == TelephonyManager.SIM_STATE_ABSENT) {
                    hasSim = 0;
                } else {
                    hasSim = 1;
                }
            } else {
                hasSim = 1;
            }
            jsonMap.put(StringFog.decrypt("", ""), hasSim);
            jsonMap.put(StringFog.decrypt("", ""), getLang());
            jsonMap.put(StringFog.decrypt("", ""), getZoneId());
            if (AnalyticsUtils.packageInfo == null && AnalyticsUtils.activity != null) {
                AnalyticsUtils.init();
            }
            // Reports 0 when package info still cannot be loaded; the version name below falls
            // back to "unknown".
            jsonMap.put(StringFog.decrypt("", ""),
                    AnalyticsUtils.packageInfo != null ? AnalyticsUtils.packageInfo.versionCode : 0);
            if (AnalyticsUtils.packageInfo == null) {
                AnalyticsUtils.init();
            }
            jsonMap.put(StringFog.decrypt("", ""),
                    AnalyticsUtils.packageInfo != null ? AnalyticsUtils.packageInfo.versionName : "unknown");
            StringBuffer allCpu = new StringBuffer();
            // Joins the supported ABIs with commas, e.g. "arm64-v8a,armeabi-v7a".
            for (int k = 0; k < Build.SUPPORTED_ABIS.length; k++) {
                allCpu.append(Build.SUPPORTED_ABIS[k]);
                if (k < Build.SUPPORTED_ABIS.length - 1) {
                    allCpu.append(",");
                }
            }
            jsonMap.put(StringFog.decrypt("", ""), allCpu.toString().toLowerCase().contains(""));
            jsonMap.put(StringFog.decrypt("", ""), Build.MANUFACTURER);
            jsonMap.put(StringFog.decrypt("", ""), Build.MANUFACTURER);
            jsonMap.put(StringFog.decrypt("", ""), Build.BRAND);
            jsonMap.put(StringFog.decrypt("", ""), Build.MODEL);
            if (AnalyticsUtils.telephonyManager == null) {
                AnalyticsUtils.init();
            }
            // The SIM operator code, or an empty string without a telephony manager.
            jsonMap.put(StringFog.decrypt("", ""),
                    AnalyticsUtils.telephonyManager == null ? "" : AnalyticsUtils.telephonyManager.getSimOperator());
            jsonMap.put(StringFog.decrypt("", ""), AnalyticsUtils.getNetworkType());
            jsonMap.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            jsonMap.put(StringFog.decrypt("", ""), Build.VERSION.RELEASE);
            jsonMap.put(StringFog.decrypt("", ""), Build.VERSION.SDK_INT);
            AppCompatActivity densityActivity = AnalyticsUtils.activity;
            int densityDpi;
            if (densityActivity != null) {
                // Screen density in dpi, 0 when there is no activity or the lookup fails.
                try {
                    densityDpi = densityActivity.getResources().getDisplayMetrics().densityDpi;
                } catch (Exception e) {
                    e.printStackTrace();
                    densityDpi = 0;
                }
            } else {
                densityDpi = 0;
            }
            jsonMap.put(StringFog.decrypt("", ""), densityDpi);
            AppCompatActivity dpiActivity = AnalyticsUtils.activity;
            int dpi;
            if (dpiActivity != null) {
                try {
                    dpi = dpiActivity.getResources().getDisplayMetrics().densityDpi;
                } catch (Exception e) {
                    e.printStackTrace();
                    dpi = 0;
                }
            } else {
                dpi = 0;
            }
            jsonMap.put(StringFog.decrypt("", ""), dpi);
            String glVersion;
            try {
                // A null activity throws here and is caught, giving an empty GL ES version.
                glVersion = ((ActivityManager) AnalyticsUtils.activity.getSystemService("activity"))
                        .getDeviceConfigurationInfo().getGlEsVersion();
            } catch (Exception e) {
                CommonUtils.logError("getGlEsVersion failed: " + e);
                glVersion = "";
            }
            jsonMap.put(StringFog.decrypt("", ""), glVersion);

            // Memory and free space are recorded only when an activity exists; otherwise these two
            // keys are left out of the map.
            if (AnalyticsUtils.activity != null) {
                ActivityManager activityManager = (ActivityManager) AnalyticsUtils.activity.getSystemService("activity");
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(mi);
                // Total RAM, then the usable bytes on the volume holding the app's files
                // directory, both passed through formatSize.
                jsonMap.put(StringFog.decrypt("", ""), AnalyticsUtils.formatSize(mi.totalMem));
                jsonMap.put(StringFog.decrypt("", ""),
                        AnalyticsUtils.formatSize(new File(AnalyticsUtils.activity.getFilesDir().getAbsoluteFile().toString()).getUsableSpace())
                );
            }
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            // Total capacity of the data partition is blocks times block size, e.g. 1,000,000
            // blocks × 4096 bytes = 4,096,000,000 bytes before formatting.
            long totalBlocks = stat.getBlockCountLong();
            jsonMap.put(StringFog.decrypt("", ""),
                    AnalyticsUtils.formatSize(totalBlocks * blockSize)
            );

            jsonMap.put(StringFog.decrypt("", ""), "3.3.5");
            jsonMap.put(StringFog.decrypt("", ""), ATSDK.getSDKVersionName());
            jsonMap.put(StringFog.decrypt("", ""), "");
            jsonMap.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));

            jsonMap.put(StringFog.decrypt("", ""), getChannelName());


            // Signature
            Context appCtx = DeviceHelper.activity.getApplicationContext();
            // appCtx comes from DeviceHelper.activity; if that is null, the exception lands in the
            // outer catch and every signature key below is left out. The serial number is written
            // in hexadecimal.
            jsonMap.put(StringFog.decrypt("", ""), AppSignUtil.getCertificate(appCtx).getSerialNumber().toString(16));
            jsonMap.put(StringFog.decrypt("", ""), AppSignUtil.getCertificate(appCtx).getSubjectDN().getName());
            // Validity dates are formatted in the device's default time zone and locale.
            jsonMap.put(StringFog.decrypt("", ""), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(AppSignUtil.getCertificate(appCtx).getNotBefore()));
            jsonMap.put(StringFog.decrypt("", ""), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(AppSignUtil.getCertificate(appCtx).getNotAfter()));
            jsonMap.put(StringFog.decrypt("", ""), AppSignUtil.getMd5(appCtx));
            jsonMap.put(StringFog.decrypt("", ""), AppSignUtil.getSha1(appCtx));
            String sha1Base64 = "";
            try {
                ArrayList hashes = AppSignUtil.getSignInfo(appCtx, "SHA1");
                if (hashes != null && hashes.size() != 0) {
                    // Base64 of the first SHA1 digest; Base64.DEFAULT appends a line break, which
                    // ends up in the value.
                    sha1Base64 = Base64.encodeToString((byte[]) hashes.get(0), Base64.DEFAULT);
                }
            } catch (Exception e) {
                Log.e("AppSignUtil", "getSha1Base64 failed: " + e);
            }
            jsonMap.put(StringFog.decrypt("", ""), sha1Base64);
            jsonMap.put(StringFog.decrypt("", ""), AppSignUtil.getSha256(appCtx));
        } catch (Exception e) {
            CommonUtils.logError(StringFog.decrypt("", "") + e);
        }
        // Serialised outside the try, so a partly filled map still produces JSON.
        String info = JsonUtil.toJson(jsonMap);
        CommonUtils.logInfo(StringFog.decrypt("", "") + info);
        return info;
    }

    public static void copyTextToClipboard(String text) {
        CommonUtils.logInfo(StringFog.decrypt("", "") + text);
        // The clipboard manager is fetched again and stored in DeviceHelper on each call, then the
        // text is set as a plain-text clip and a toast is shown with a layout looked up by name.
        DeviceHelper.clipboardManager = (ClipboardManager) DeviceHelper.activity
                .getSystemService(StringFog.decrypt("", ""));
        ClipData cd = ClipData.newPlainText(StringFog.decrypt("", ""), text);
        DeviceHelper.clipboardManager.setPrimaryClip(cd);
        int resId = StringUtils.getIdentifier(App.getInstance(), StringFog.decrypt("", ""), "layout");
        AdCallback.showToast(resId,
                StringFog.decrypt("", ""));
    }


    public static void initHelpSdk(String uid, String userType) {
    }

    /**
     * Restarts the app process. Without an activity it just exits. A process whose name ends in
     * ":phoenix" returns without restarting. On any exception the activity is finished and the
     * runtime exits.
     */
    public static void rebirthSelf() {
        CommonUtils.logInfo(StringFog.decrypt("", ""));
        if (DeviceHelper.activity == null) {
            Runtime.getRuntime().exit(0);
            return;
        }
        try {
            // 判断是否是子进程
            int pid = android.os.Process.myPid(); // 获得当前进程的id
            String processName = "";
            ActivityManager manager = (ActivityManager) DeviceHelper.activity.getSystemService("activity");
            List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
            if (processInfos != null) {
                // Finds this process by pid among the running processes to read its name.
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                    if (processInfo.pid == pid) {
                        processName = processInfo.processName;
                        if (processName.endsWith(":phoenix")) {
                            CommonUtils.logInfo(StringFog.decrypt("", ""));
                            return;
                        }
                        break;
                    }
                }
            }
            CommonUtils.logInfo(StringFog.decrypt("", ""));
            ProcessPhoenix.a(DeviceHelper.activity);
        } catch (Exception ex) {
            CommonUtils.logError(StringFog.decrypt("", "") + ex);
            DeviceHelper.activity.finish();
            Runtime.getRuntime().exit(0);
        }
    }

    /**
     * A null or empty URL is ignored, and so is a missing activity. If no app handles the intent,
     * startActivity throws ActivityNotFoundException, which reaches the caller.
     */
    public static void openWithBrowser(String url) {
        CommonUtils.logInfo(StringFog.decrypt("", "") + url);
        String action = StringFog.decrypt("", "");
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(action, Uri.parse(url));
            Activity activity = DeviceHelper.activity;
            if (activity != null) {
                activity.startActivity(intent);
            }
        }
    }

    public static void vibrate(int milliseconds) {
        DeviceHelper.vibrate(milliseconds);
    }

    /**
     * Same effect as vibrate; both delegate to DeviceHelper.vibrate.
     */
    public static void setVibrator(int millisecond) {
        DeviceHelper.vibrate(millisecond);
    }

    /**
     * Cancels only when DeviceHelper has a vibrator; otherwise nothing happens.
     */
    public static void cancelVibrator() {
        Vibrator vibrator = DeviceHelper.vibrator;
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

}
