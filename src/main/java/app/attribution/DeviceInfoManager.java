/*
 * Supplies the Android ID and the user agent, caching each in memory and in preferences so the
 * system lookup runs rarely. Both getters are synchronized on the instance and return an empty
 * string whenever a value is unavailable. Each caps its system lookups at two attempts per
 * instance. The user agent lookup is only posted here and runs on the main thread, so the call
 * that posts it returns empty.
 */
package app.attribution;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.brilano.sdk.debug.contract.debuggerinfo.TaskRunnable;
import app.tracking3.Logger;
import app.tracking3.PreferenceManager;
import app.tracking3.StringUtils;

import java.util.Locale;

public final class DeviceInfoManager {
    /**
     * Static and shared by every instance; it is set before a request is posted and is not cleared
     * in this class.
     */
    public static volatile boolean isRequestingUserAgent = false;
    public int userAgentAttempts;
    public int androidIdAttempts;
    public volatile String imei = null;
    public volatile String imei2 = null;
    public volatile String userAgent = null;
    public volatile String androidId = null;
    /**
     * An ID found in this set, compared after lower-casing, is replaced with empty and not stored.
     */
    public static final java.util.Set<String> invalidAndroidIds = new java.util.HashSet<>(java.util.Arrays.asList("9774d56d682e549c", "0123456789abcdef", "0000000000000000"));

    public synchronized String getAndroidId(Context context) {
        String defaultString;
        // The ID is only read when options exist, the Android ID switch is on and isNotGdprArea()
        // returns true; otherwise the result is empty.
        if (SolarEngineCore.getInstance().sdkOptions != null && SolarEngineCore.getInstance().sdkOptions.androidIdEnabled) {
            if (!SolarEngineCore.getInstance().isNotGdprArea()) {
                return "";
            }
            if (StringUtils.isNotEmpty(this.androidId)) {
                return this.androidId;
            }
            String lastAndroidId = PreferenceManager.getInstance().getString("android_id", "");
            if (StringUtils.isNotEmpty(lastAndroidId)) {
                this.androidId = lastAndroidId;
                return this.androidId;
            }
            if (context == null) {
                return "";
            }
            // The counter rises only on calls that reach the system read. The first two such calls
            // query Settings.Secure, and the third and later ones return empty.
            if (++this.androidIdAttempts >= 3) {
                Logger.debug("DeviceInfoManager", "getAndroidID reached maximum attempts: 3");
                return "";
            }
            try {
                String systemId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                this.androidId = systemId;
                defaultString = "";
                // A null or empty system value becomes empty before lower-casing, so toLowerCase
                // never sees null.
                if (!TextUtils.isEmpty(systemId)) {
                    defaultString = this.androidId;
                }
                this.androidId = defaultString;
                String lowerCaseId = this.androidId.toLowerCase(Locale.getDefault());
                if (invalidAndroidIds.contains(lowerCaseId)) {
                    this.androidId = "";
                }
                if (StringUtils.isNotEmpty(this.androidId)) {
                    PreferenceManager.getInstance().putString("android_id", this.androidId);
                }
                return this.androidId;
            } catch (Exception e) {
                this.androidId = "";
                return "";
            }
        }
        return "";
    }

    public synchronized String getUserAgent() {
        // Any non-null cached value is returned as is, including an empty string.
        if (this.userAgent != null) {
            return this.userAgent;
        }
        String lastUserAgent = PreferenceManager.getInstance().getString("ua", "");
        if (StringUtils.isNotEmpty(lastUserAgent)) {
            this.userAgent = lastUserAgent;
            Logger.debug("DeviceInfoManager", "getUserAgent from SharedPreference: " + lastUserAgent);
            // The early exits with a settled outcome call d("user_agent") on the dependency table;
            // the in-flight return and the posting path do not.
            SolarEngineCore.getInstance().getDependencyTable().d("user_agent");
            return lastUserAgent;
        }
        Context context = SolarEngineCore.getInstance().appContext;
        if (context == null) {
            SolarEngineCore.getInstance().getDependencyTable().d("user_agent");
            return "";
        }
        if (isRequestingUserAgent) {
            Logger.debug("DeviceInfoManager", "getUserAgent is already requesting, returning empty string");
            return "";
        }
        isRequestingUserAgent = true;
        // Attempts count only calls that get past the in-flight guard, so a request is posted on
        // at most two calls.
        if (++this.userAgentAttempts >= 3) {
            Logger.debug("DeviceInfoManager", "getUserAgent reached maximum attempts: 3");
            SolarEngineCore.getInstance().getDependencyTable().d("user_agent");
            return "";
        }
        // The user agent is read on the main thread
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(28, this, context));
        return "";
    }
}
