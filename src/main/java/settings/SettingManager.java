/*
 * Holds the remote SDK settings and applies server-sent configuration to the attribution engine.
 * requestSettings posts the app key and distinct ID as an encrypted, gzipped and signed
 * SettingRequest, then records the send time. isSettingExpired compares that send time with the
 * settingInterval of the current settings. updateSettingInfo takes a settings JSON object and
 * pushes each recognised key into domain configuration, GDPR state and 2G reporting. getInt and
 * isSettingExpired read the shared settings object under the instance lock.
 */
package settings;

import android.content.Context;

import app.attribution.CommonUtils;
import app.attribution.DeviceInfoManager;
import app.attribution.DomainNameManager;
import app.attribution.DomainConfig;
import app.attribution.SolarEngineCore;
import app.delegate.DispatchAdapter;
import app.engine.util.AppSetIdManager;
import app.analytics.AnalyticsEventAdapter;
import app.oaid.OaidManager;
import app.tracking3.AdTrackingHelper;
import app.tracking3.AnalyticsUtils;
import app.tracking3.Logger;
import app.tracking3.PreferenceManager;
import app.tracking3.StringUtils;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingManager {
    /**
     * Latest settings object. While it is null, getInt and isSettingExpired fall back to their
     * defaults.
     */
    public volatile JSONObject settings;
    public static volatile SettingManager instance;

    /**
     * Double-checked lazy singleton; the volatile instance field makes the published object
     * visible to threads that skip the lock.
     */
    public static SettingManager getInstance() {
        if (instance == null) {
            synchronized (SettingManager.class) {
                if (instance == null) {
                    instance = new SettingManager();
                }
            }
        }
        return instance;
    }

    /**
     * The value is a list of device model names separated by '&'. The path of domain config 2 is
     * replaced only when the app is debuggable and the device model exactly equals one entry. An
     * empty value, a non-debuggable build or no match leaves the path untouched, and a missing
     * config is skipped.
     */
    public static void applyDebugModelBlackList(JSONObject setting) {
        if (setting.has("debugModelBlackList")) {
            String blackList = setting.optString("debugModelBlackList");
            Context context = SolarEngineCore.getInstance().appContext;
            try {
                if (StringUtils.isNotEmpty(blackList)) {
                    String[] models = blackList.split("&");
                    if (StringUtils.isDebuggable(context)) {
                        if (models.length > 0) {
                            String deviceModel = AnalyticsUtils.getDeviceModel(context);
                            for (String model : models) {
                                if (StringUtils.isNotEmpty(deviceModel) && model.equals(deviceModel)) {
                                    SolarEngineCore.getInstance().sdkOptions.getClass();
                                    DomainNameManager.getInstance().getClass();
                                    DomainConfig domain = DomainNameManager.get(2);
                                    if (domain != null) {
                                        domain.path = "datareceiver/receive/v1/api";
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Errors from the model lookup or the domain update are logged and swallowed here,
                // so the caller goes on to the remaining settings.
                Logger.errorWithThrowable("SettingManager", "debugModelBlackList Exception:", e);
            }
        }
    }

    /**
     * isGDPR is read as an int, and any non-zero value means GDPR area. The flag is stored before
     * ID collection is considered.
     */
    public static void applyGdprSetting(JSONObject setting) {
        if (setting.has("isGDPR")) {
            boolean isGdpr = setting.optInt("isGDPR", 0) != 0;
            boolean wasGdpr = SolarEngineCore.getInstance().sdkOptions.gdprArea;
            SolarEngineCore.getInstance().sdkOptions.gdprArea = isGdpr;
            // Leaving GDPR mode: collect the device IDs again
            if (wasGdpr && !isGdpr) {
                // IDs are re-requested only on the transition from GDPR to non-GDPR. Staying in
                // either mode, or entering GDPR, only updates the flag.
                SolarEngineCore solarEngineCore = SolarEngineCore.getInstance();
                solarEngineCore.getClass();
                Logger.debug("SolarEngine", "reCheckID invoked");
                // Stops here if the core still reports that IDs cannot be reported.
                if (!solarEngineCore.isNotGdprArea()) {
                    Logger.debug("SolarEngine", "reCheckID isCanReportIDs is false, not request IDs");
                    return;
                }
                DeviceInfoManager deviceInfoManager = solarEngineCore.getDeviceIdProvider();
                Context context = solarEngineCore.appContext;
                deviceInfoManager.getClass();
                Logger.debug("DeviceInfoManager", "requestAndroidID invoked");
                // Resets the Android ID attempt counter so that the fetch below starts counting
                // attempts from zero again.
                deviceInfoManager.androidIdAttempts = 0;
                deviceInfoManager.getAndroidId(context);
                solarEngineCore.getGaidManager().fetchGaid(solarEngineCore.appContext);
                OaidManager.getInstance().fetchOaid(solarEngineCore.appContext);
                AdTrackingHelper.getInstance().fetchAmazonId(solarEngineCore.appContext);
                AppSetIdManager.getInstance().initAppSetId(solarEngineCore.appContext);
            }
        }
    }

    /**
     * Applies each key only when it is present, in a fixed order. One try block wraps all the
     * keys, so an exception in an earlier step skips every later key. receiverDomain feeds HTTP
     * slots 4, 2 and 6, ruleDomain feeds slots 1 and 5, and receiverSDKLogDomain feeds slot 3. The
     * TCP keys feed TCP hosts 4, then 1 and 5, then 2 and 3.
     */
    public static void updateSettingInfo(JSONObject setting) {
        try {
            applyDebugModelBlackList(setting);
            if (setting.has("receiverDomain")) {
                String receiverDomain = setting.optString("receiverDomain");
                DomainNameManager.getInstance().getClass();
                DomainNameManager.updateHttpDomainFromSetting(4, receiverDomain);
                DomainNameManager.getInstance().getClass();
                DomainNameManager.updateHttpDomainFromSetting(2, receiverDomain);
                DomainNameManager.getInstance().getClass();
                DomainNameManager.updateHttpDomainFromSetting(6, receiverDomain);
            }
            if (setting.has("ruleDomain")) {
                String ruleDomain = setting.optString("ruleDomain");
                DomainNameManager.getInstance().getClass();
                DomainNameManager.updateHttpDomainFromSetting(1, ruleDomain);
                DomainNameManager.getInstance().getClass();
                DomainNameManager.updateHttpDomainFromSetting(5, ruleDomain);
            }
            if (setting.has("receiverSDKLogDomain")) {
                String logDomain = setting.optString("receiverSDKLogDomain");
                DomainNameManager.getInstance().getClass();
                DomainNameManager.updateHttpDomainFromSetting(3, logDomain);
            }
            if (setting.has("tcpReceiverDomain")) {
                String tcpReceiverDomain = setting.optString("tcpReceiverDomain");
                DomainNameManager.getInstance().getClass();
                DomainNameManager.updateTcpHostFromSetting(4, tcpReceiverDomain);
                SolarEngineCore.getInstance().sdkOptions.getClass();
            }
            if (setting.has("tcpRuleDomain")) {
                String tcpRuleDomain = setting.optString("tcpRuleDomain");
                DomainNameManager.getInstance().getClass();
                DomainNameManager.updateTcpHostFromSetting(1, tcpRuleDomain);
                DomainNameManager.getInstance().getClass();
                DomainNameManager.updateTcpHostFromSetting(5, tcpRuleDomain);
            }
            if (setting.has("tcpGatewayDomain")) {
                String tcpGatewayDomain = setting.optString("tcpGatewayDomain");
                SolarEngineCore.getInstance().sdkOptions.getClass();
                DomainNameManager.getInstance().getClass();
                DomainNameManager.updateTcpHostFromSetting(2, tcpGatewayDomain);
                DomainNameManager.getInstance().getClass();
                DomainNameManager.updateTcpHostFromSetting(3, tcpGatewayDomain);
            }
            applyGdprSetting(setting);
            if (setting.has("isEnable2GReporting")) {
                // Only the value 1 enables 2G reporting; 0 or 2, for example, disables it. A value
                // that optInt cannot read as an int falls back to 1.
                int enable2GReporting = setting.optInt("isEnable2GReporting", 1);
                SolarEngineCore.getInstance().sdkOptions.allow2G = enable2GReporting == 1;
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("SettingManager", "updateSettingInfo Exception:", e);
        }
    }

    /**
     * Synchronized with the read of settings in isSettingExpired. A missing key, or a value not
     * readable as an int, returns defaultValue.
     */
    public final synchronized int getInt(String key, int defaultValue) {
        JSONObject current = this.settings;
        if (current == null) {
            return defaultValue;
        }
        return current.optInt(key, defaultValue);
    }

    public final boolean isSettingExpired() {
        // A stored time of 0 (no request yet) makes elapsed equal to the full current epoch time,
        // so the first check reports expired.
        long lastRequestTime = PreferenceManager.getInstance().getLong("setting_request_time", 0L);
        long elapsed = System.currentTimeMillis() - lastRequestTime;
        long interval;
        synchronized (this) {
            JSONObject current = settings;
            interval = 3600L;
            if (current != null) {
                // settingInterval is in seconds. With 3600, a request 30 minutes ago (1,800,000 ms
                // elapsed) is still fresh, while one 61 minutes ago has expired.
                interval = current.optLong("settingInterval", 3600L);
            }
        }
        return elapsed > interval * 1000L;
    }

    public final void requestSettings() {
        try {
            // The request is still sent if adding a body field fails; the JSON error is logged and
            // only the fields already added go out.
            JSONObject body = new JSONObject();
            try {
                body.put("_appkey", SolarEngineCore.getInstance().appKey);
                String distinctId = AnalyticsEventAdapter.getDistinctId();
                if (StringUtils.isNotEmpty(distinctId)) {
                    body.put("_distinct_id", distinctId);
                }
            } catch (JSONException e) {
                Logger.errorWithThrowable("SettingManager", "buildRequestBody JSONException", e);
            }
            HashMap headers = CommonUtils.buildCommonParams();
            // Type 0 selects the settings variant in SettingRequest, which has normal priority,
            // retries, and timeouts read from the current settings.
            SettingRequest settingRequest = new SettingRequest(body, new com.google.firebase.messaging.b_2(17), new DispatchAdapter(this, 18), 0);
            settingRequest.needEncrypt = true;
            settingRequest.needGzip = true;
            settingRequest.needSign = true;
            settingRequest.headers = headers;
            settingRequest.params = Collections.EMPTY_MAP;
            com.facebook.appevents.m_2.requestQueue().add(settingRequest);
            // The timestamp is written once the request is queued, not when a response arrives, so
            // even a failing request defers the next expiry by the full interval.
            PreferenceManager.getInstance().putLong("setting_request_time", System.currentTimeMillis());
        } catch (Exception e) {
            Logger.errorWithThrowable("SettingManager", "requestSettingFormServer Exception", e);
        }
    }
}
