package app.tracking3;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import app.attribution.CommonUtils;
import app.attribution.FirstDayTracker;
import app.attribution.SolarEngineCore;
import app.attribution.SolarEvent;
import app.engine.util.AppSetIdManager;
import app.file.FileHelper;
import app.json.JsonArrayParser;
import app.oaid.OaidManager;
import app.referrer.InstallReferrer;
import app.session.SessionCache;

import com.reyun.solar.engine.core.EventProperty;
import com.reyun.solar.engine.utils.SolarEngineUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 事件追踪器工具类
 */
public abstract class TrackerUtils {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * 配置通用的事件属性（如事件ID、时间戳、用户ID等）。
     */
    public static void configCommonProperty(final SolarEvent event) {
        try {
            // 事件类型(用户事件 or 用户属性)
            event.putProperty("event", "_type");
            event.putProperty(event.timestamp, "_ts");    // 事件开始时间
            event.putProperty(event.eventId, "_event_id");     // 事件id
            event.putProperty(event.retryCount, "_event_type");
            event.putProperty(SolarEngineCore.getInstance().sdkTag, "_appkey");         // appkey
            event.putProperty("sdk", "_source_type");                     // _source_type
            String accountId = SolarEngineCore.getInstance().getAccountId();
            if (!TextUtils.isEmpty(accountId)) {
                event.putProperty(accountId, "_account_id");                     // _account_id
            }
            String visitorId = SolarEngineCore.getInstance().getVisitorId().replace("\u0001", ""); // 去掉分隔符
            if (!TextUtils.isEmpty(visitorId)){
                event.putProperty(visitorId, "_visitor_id");                 // _visitor_id
            }
            String sessionId = SolarEngineCore.getInstance().getSessionId();
            event.putProperty(sessionId, "_session_id");                   // _session_id
            event.putProperty(SolarEngineCore.getInstance().appKey, "_uuid");          // _uuid
            if (SolarEngineCore.getInstance().isNotGdprArea()) {
                putIDs(event);
            }
            String ua = SolarEngineCore.getInstance().getDeviceIdProvider().getUserAgent();
            if(!TextUtils.isEmpty(ua)){
                event.putProperty(ua, "_ua");                        // _ua
            }
            String distinctId = SolarEngineCore.getInstance().getDistinctIdHolder().getDistinctId();
            if(!TextUtils.isEmpty(distinctId)){
                event.putProperty(distinctId, "_distinct_id");                           // _distinct_id
                event.putProperty(SolarEngineCore.getInstance().getDistinctIdHolder().distinctIdType, "_distinct_id_type");                           // _distinct_id_type
            }
            event.putProperty(String.valueOf(Build.ID), "_build_id");
            long sendTime = System.currentTimeMillis();
            event.putProperty(sendTime, "_out");

            if (SolarEngineCore.lastSessionTime <= 0) {
                SolarEngineCore.lastSessionTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
            }
            event.putProperty(SolarEngineCore.lastSessionTime, "_upt");
            event.putProperty(2, "_package_type");
            String taskID = null;
            if(TextUtils.isEmpty(taskID)){
                taskID = "";
            }
            if (!TextUtils.isEmpty(taskID)) {
                SessionCache sessionCache = SessionCache.getInstance();
                SolarEngineCore solarEngineCore = SolarEngineCore.getInstance();
                if (solarEngineCore.sessionTagEnabled == null) {
                    solarEngineCore.sessionTagEnabled = solarEngineCore.sdkOptions.sessionTagEnabled;
                }
                String sessionTag = null;
                if (!solarEngineCore.sessionTagEnabled) {
                    sessionCache.sessionTag = null;
                } else {
                    sessionTag = (String) sessionCache.sessionTag;
                }
                if (!TextUtils.isEmpty(sessionTag)) {
                    event.putProperty(sessionTag, "");
                }
            }

        } catch (Exception ex) {
            Logger.errorWithThrowable("TrackerUtils", "configCommonProperty error", ex);
        }
    }

    /**
     * 配置自定义的事件属性。
     * 这包括设备标识符的限制状态以及进程信息。
     */
    public static void configCustomProperty(final SolarEvent event) {
        try {
            if (TextUtils.equals(event.getEventName(), "_appInstall")) {
                TextUtils.isEmpty(null);
            }

            // 添加是否获取GDPR区域信息的判断
            if (SolarEngineCore.getInstance().isNotGdprArea()){
                putIDsLimitState(event);
            }
            event.putCustomProperty(SolarEngineCore.getInstance().processName, "solarEngine_process_name");
            event.putCustomProperty(SolarEngineCore.getInstance().isMainProcess ? 1 : 0, "solarEngine_main_process");

        } catch (Exception ex) {
            Logger.errorWithThrowable("TrackerUtils", "configCustomProperty Exception : ", ex);
        }
    }

    /**
     * 配置事件的全部属性
     */
    public static void configEvent(final Context context, final SolarEvent event) {
        try {
            try {
                // 配置通用属性
                configCommonProperty(event);
                // 配置事件属性
                configEventProperty(context, event);
                // 配置自定义属性
                configCustomProperty(event);
            } catch (Exception ex) {
                Logger.errorWithThrowable("TrackerUtils", "configEventAndLog error", ex);
            }
            // 新增用户属性
            SolarEngineCore solarEngineCore = SolarEngineCore.getInstance();
            if(solarEngineCore.eventProperty == null) {
                // 新增用户属性type
                solarEngineCore.eventProperty = new EventProperty("se_user_property");
            }
            JSONObject eventProperty = solarEngineCore.eventProperty.getProperties();// 获取用户属性
            if(eventProperty != null) {
                // 新增用户属性到自定义属性
                CommonUtils.mergeJson(SolarEngineUtils.MergeJSONType.CUSTOM_PROPERTY, event, eventProperty);
            }
        } catch (Exception ex) {
            Logger.errorWithThrowable("TrackerUtils", "configEvent error", ex);
        }
    }

    // 配置事件属性
    public static void configEventProperty(final Context context, final SolarEvent solarEvent) {
        try {
            solarEvent.putEventProperty(AnalyticsUtils.getLanguage(), "_language");
            solarEvent.putEventProperty(AnalyticsUtils.getLocale(), "_locale");
            solarEvent.putEventProperty(AnalyticsUtils.getTimeZone(), "_time_zone");
            String manufacturer = Build.MANUFACTURER;
            solarEvent.putEventProperty(manufacturer == null ? "" : manufacturer.trim(), "_manufacturer");
            solarEvent.putEventProperty(1, "_platform");
            String osVersion;
            if (!TextUtils.isEmpty(AnalyticsUtils.osVersion)) {
                osVersion = AnalyticsUtils.osVersion;
            } else {
                osVersion = Build.VERSION.RELEASE;
                AnalyticsUtils.osVersion = osVersion;
            }
            solarEvent.putEventProperty(osVersion, "_os_version");
            solarEvent.putEventProperty(AnalyticsUtils.getScreenHeight(context), "_screen_height");
            solarEvent.putEventProperty(AnalyticsUtils.getScreenWidth(context), "_screen_width");
            // 屏幕密度，获取后缓存
            float density = 0.0F;
            if (context != null) {
                density = AnalyticsUtils.density;
                if (density == 0.0F) {
                    try {
                        AnalyticsUtils.density = context.getResources().getDisplayMetrics().density;
                    } catch (Exception e) {
                        Logger.errorWithThrowable("OsUtil", "getDensity", e);
                        AnalyticsUtils.density = 0.0F;
                    }
                    density = AnalyticsUtils.density;
                }
            }
            solarEvent.putEventProperty(density, "_density");
            solarEvent.putEventProperty(AnalyticsUtils.getDeviceModel(), "_device_model");
            solarEvent.putEventProperty(AnalyticsUtils.isTabletDevice(context) ? 2 : 1, "_device_type");
            solarEvent.putEventProperty(AnalyticsUtils.getNetworkType(context), "_network_type");
            solarEvent.putEventProperty(AnalyticsUtils.getAppVersion(context), "_app_version");
            solarEvent.putEventProperty(String.valueOf(AnalyticsUtils.getAppVersionCode(context)), "_app_version_code");
            solarEvent.putEventProperty(context == null ? null : context.getPackageName(), "_package_name");
            solarEvent.putEventProperty(AnalyticsUtils.getAppName(context), "_app_name");
            solarEvent.putEventProperty(1, "_lib");
            solarEvent.putEventProperty("1.3.1.4", "_lib_version");
            solarEvent.putEventProperty(AnalyticsUtils.getOsType(), "_os_type");

            // 配置渠道归因ID列表
            JSONObject extraProperties = SolarEngineCore.getInstance().extraProperties;
            if (extraProperties != null && extraProperties.length() > 0) {
                solarEvent.putEventProperty(extraProperties, "_channel_attribution_id_list");
            }
            // 配置google安装来源属性
            updateInstallReferrer(solarEvent);

            // 配置实验属性
            String taskID = PreferenceManager.getInstance().getString("strategy_id", "");
            if (!TextUtils.isEmpty(taskID)) {
                solarEvent.putEventProperty(taskID, "_strategy_id");
            }
            String versionID = PreferenceManager.getInstance().getString("combination_id", "");
            if(!TextUtils.isEmpty(versionID)){
                solarEvent.putEventProperty(versionID, "_combination_id");
            }
            String groupIdListJson = PreferenceManager.getInstance().getString("group_id_list", "");
            if (!TextUtils.isEmpty(groupIdListJson)) {
                JSONArray groupIdList = JsonArrayParser.parse(groupIdListJson);
                if (StringUtils.isValidArray(groupIdList)) {
                    solarEvent.putEventProperty(groupIdList, "_group_id_list");
                }
            }

            String experimentsGroupIdListJson = PreferenceManager.getInstance().getString("experiments_group_id_list", "");
            if (!TextUtils.isEmpty(experimentsGroupIdListJson)) {
                JSONArray experimentsGroupIdList = JsonArrayParser.parse(experimentsGroupIdListJson);// 解析json字符串为json数组
                if (experimentsGroupIdList != null) {
                    solarEvent.putEventProperty(experimentsGroupIdList, "_experiment_group_id_list");    // 添加到事件属性
                }
            }
            // 配置首日属性
            String eventName = solarEvent.getEventName();
            boolean isFirstTime = PreferenceManager.getInstance().getBoolean(eventName, true);
            if (isFirstTime) {
                PreferenceManager.getInstance().putBoolean(eventName, false);
            }
            solarEvent.putEventProperty(isFirstTime, "_is_first_time");
            solarEvent.putEventProperty(FirstDayTracker.getInstance().isFirstDay(), "_is_first_day");
            // 是否是GDPR区域
            SolarEngineCore.getInstance().sdkOptions.refresh();
            if (!TextUtils.isEmpty("_isGDPRArea")) {
                solarEvent.putEventProperty(SolarEngineCore.getInstance().sdkOptions.gdprArea, "_isGDPRArea");
            }
            if (!TextUtils.isEmpty("_ad_personalization_enabled")) {
                solarEvent.putEventProperty(Boolean.FALSE, "_ad_personalization_enabled");
            }
            if (!TextUtils.isEmpty("_ad_user_data_enabled")) {
                solarEvent.putEventProperty(Boolean.FALSE, "_ad_user_data_enabled");
            }
            if (!TextUtils.isEmpty("_coppa_enabled")) {
                solarEvent.putEventProperty(Boolean.FALSE, "_coppa_enabled");
            }
            if (!TextUtils.isEmpty("_kidsapp_enabled")) {
                solarEvent.putEventProperty(Boolean.FALSE, "_kidsapp_enabled");
            }
        } catch (Exception ex2) {
            Logger.errorWithThrowable("TrackerUtils", "configEventProperty error", ex2);
        }
    }

    // 获取基础属性值
    public static String getEventBaseProperty(SolarEvent event, String key) {
        try {
            if (event.getProperties().has(key)) {
                return (String) event.getProperties().get(key);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("TrackerUtils", "getEventBaseProperty error", e);
        }
        return "";
    }

    // 获取事件属性值
    public static String getEventProperty(SolarEvent event, String key) {
        try {
            if (event.getCustomProperties().has(key)) {
                return (String) event.getCustomProperties().get(key);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("TrackerUtils", "getEventProperty error", e);
        }
        return "";
    }

    // 获取事件签名
    // 从事件属性中提取特定字段，按顺序拼接成字符串，然后使用特定的签名算法生成事件签名，最后返回签名字符串
    public static String getSign(SolarEvent event) {
        try {
            StringBuilder sb = new StringBuilder();
            // 根据英文字典序拼接
            String eventName;
            String eventId;
            String distinctId;
            String sessionId;
            String visitorId;
            String accountId;
            long timestamp;
            String appKey;
            synchronized (event.propertiesLock) {
                JSONObject json = event.getProperties();
                eventName = json.optString("_event_name");
                eventId = json.optString("_event_id");
                distinctId = json.optString("_distinct_id");
                sessionId = json.optString("_session_id");
                visitorId = json.optString("_visitor_id");
                accountId = json.optString("_account_id");
                timestamp = json.optLong("_ts");
                appKey = json.optString("_appkey");
            }

            if (StringUtils.isNotEmpty(accountId)) {
                sb.append("_account_id=").append(accountId).append("&");
            }
            if (StringUtils.isNotEmpty(appKey)) {
                sb.append("_appkey=").append(appKey).append("&");
            }
            if (StringUtils.isNotEmpty(distinctId)) {
                sb.append("_distinct_id=").append(distinctId).append("&");
            }
            if (StringUtils.isNotEmpty(eventId)) {
                sb.append("_event_id=").append(eventId).append("&");
            }
            if (StringUtils.isNotEmpty(eventName)) {
                sb.append("_event_name=").append(eventName).append("&");
            }
            if (StringUtils.isNotEmpty(sessionId)) {
                sb.append("_session_id=").append(sessionId).append("&");
            }
            sb.append("_ts=").append(timestamp).append("&");
            if (StringUtils.isNotEmpty(visitorId)) {
                sb.append("_visitor_id=").append(visitorId);
            }
            String tmpStr = sb.toString();
            return FileHelper.sign(tmpStr, FileHelper.getSignKey());
        } catch (Exception e) {
            Logger.errorWithThrowable("TrackerUtils", "getSign error", e);
        }
        return "";
    }

    /**
     * 向事件属性中添加设备标识符
     */
    public static void putIDs(SolarEvent event) {
        if (event != null) {
            try {
                if (!TextUtils.isEmpty("_gaid")) {
                    String gaid = SolarEngineCore.getInstance().getGaidManager().getGaid();
                    if (!TextUtils.isEmpty(gaid)) {
                        event.putProperty(gaid, "_gaid");
                    }
                }

                if (!TextUtils.isEmpty("_android_id")) {
                    String androidId = SolarEngineCore.getInstance().getDeviceIdProvider().getAndroidId(SolarEngineCore.getInstance().appContext);
                    if(!TextUtils.isEmpty(androidId)){
                        event.putProperty(androidId, "_android_id");
                    }
                }

                if (!TextUtils.isEmpty("_oaid")) {
                    String oaid = OaidManager.getInstance().getOaid();
                    if(!TextUtils.isEmpty(oaid)){
                        event.putProperty(oaid, "_oaid");
                    }
                }

                if (!TextUtils.isEmpty("_amazon_id")) {
                    String amazonId = AdTrackingHelper.getInstance().getAmazonId();
                    if(!TextUtils.isEmpty(amazonId)){
                        event.putProperty(amazonId, "_amazon_id");
                    }
                }
                if (!TextUtils.isEmpty("_appset_id")) {
                    String appSetId = AppSetIdManager.getInstance().getAppSetId();
                    if (!TextUtils.isEmpty(appSetId)) {
                        event.putProperty(appSetId, "_appset_id");
                    }
                }
            } catch (Exception ex) {
                Logger.errorWithThrowable("TrackerUtils", "putIDs error", ex);
            }
        }
    }

    /**
     * 向自定义属性中添加设备标识符的限制状态
     */
    public static void putIDsLimitState(SolarEvent event) {
        if (event != null) {
            try {
                if (!TextUtils.isEmpty("gaidLimitSolarEngineState") && !TextUtils.isEmpty("_gaid")) {
                    String gaidLimitState = SolarEngineCore.getInstance().getGaidManager().getGaidLimitState();
                    if(!TextUtils.isEmpty(gaidLimitState)){
                        event.putCustomProperty(gaidLimitState, "gaidLimitSolarEngineState");
                    }
                }
                if (!TextUtils.isEmpty("oaidLimitSolarEngineState") && !TextUtils.isEmpty("_oaid")) {
                    String oaidLimitState = OaidManager.getInstance().getLimitState();
                    if(!TextUtils.isEmpty(oaidLimitState)){
                        event.putCustomProperty(oaidLimitState, "oaidLimitSolarEngineState");
                    }
                }
                if (!TextUtils.isEmpty("amazonIdLimitSolarEngineState") && !TextUtils.isEmpty("_amazon_id")) {
                    String amazonLimitState = AdTrackingHelper.getInstance().getAmazonLimitStateCached();
                    if(!TextUtils.isEmpty(amazonLimitState)){
                        event.putCustomProperty(amazonLimitState, "amazonIdLimitSolarEngineState");
                    }
                }
                if (!TextUtils.isEmpty("se_gaid_state")) {
                    event.putCustomProperty(SolarEngineCore.getInstance().getGaidManager().lastGaid, "se_gaid_state");
                }
                if (!TextUtils.isEmpty("se_g_referrer_state")) {
                    event.putCustomProperty(InstallReferrer.getInstance().referrerState, "se_g_referrer_state");
                }
            } catch (Exception ex) {
                Logger.errorWithThrowable("TrackerUtils", "putIDsLimitState error", ex);
            }
        }
    }

    public static void removeIDsLimitState(SolarEvent event){
        if(event != null) {
            if (!TextUtils.isEmpty("gaidLimitSolarEngineState")) {
                event.removeCustomProperty("gaidLimitSolarEngineState");
            }
            if (!TextUtils.isEmpty("oaidLimitSolarEngineState")) {
                event.removeCustomProperty("oaidLimitSolarEngineState");
            }
            if (!TextUtils.isEmpty("amazonIdLimitSolarEngineState")) {
                event.removeCustomProperty("amazonIdLimitSolarEngineState");
            }
        }
    }

    /**
     * 移除指定的设备和广告标识符
     */
    public static void removeIDs(SolarEvent event) {
        if(event != null) {
            if (!TextUtils.isEmpty("_gaid")) {
                event.removeProperty("_gaid");
            }
            if (!TextUtils.isEmpty("_android_id")) {
                event.removeProperty("_android_id");
            }
            if (!TextUtils.isEmpty("_oaid")) {
                event.removeProperty("_oaid");
            }
            if (!TextUtils.isEmpty("_amazon_id")) {
                event.removeProperty("_amazon_id");
            }
            if (!TextUtils.isEmpty("_appset_id")) {
                event.removeProperty("_appset_id");
            }
        }
    }

    /**
     * 配置google安装来源属性
     */
    public static void updateInstallReferrer(SolarEvent event) {
        try {
            // 获取google安装来源属性
            String installReferrerStr;
            long clickTimestampSeconds;
            long serverClickTimestampSeconds;
            long installBeginTimestampSeconds;
            long serverInstallBeginTimestampSeconds;
            String installVersion;
            boolean isGooglePlayInstant;

            // 获取google安装来源属性
            InstallReferrer installReferrer = InstallReferrer.getInstance();
            installReferrerStr = installReferrer.getReferrer();
            clickTimestampSeconds = installReferrer.getClickTimestampSeconds();
            serverClickTimestampSeconds = installReferrer.getClickTimestampServerSeconds();
            installBeginTimestampSeconds = installReferrer.getInstallBeginTimestampSeconds();
            serverInstallBeginTimestampSeconds = installReferrer.getInstallBeginTimestampServerSeconds();
            installVersion = installReferrer.getInstallVersion();
            isGooglePlayInstant = PreferenceManager.getInstance().getBoolean("google_play_instant", false);

            // 配置google安装来源属性
            if (!TextUtils.isEmpty(installReferrerStr)) {
                event.putEventProperty(installReferrerStr, "_install_referrer");
            }
            if (clickTimestampSeconds > 0) {
                event.putEventProperty(clickTimestampSeconds, "_referrer_click_timestamp_seconds");
            }
            if (serverClickTimestampSeconds > 0) {
                event.putEventProperty(serverClickTimestampSeconds, "_referrer_click_timestamp_server_seconds");
            }
            if (installBeginTimestampSeconds > 0) {
                event.putEventProperty(installBeginTimestampSeconds, "_install_begin_timestamp_seconds");
            }
            if (serverInstallBeginTimestampSeconds > 0) {
                event.putEventProperty(serverInstallBeginTimestampSeconds, "_install_begin_timestamp_server_seconds");
            }
            if (!TextUtils.isEmpty(installVersion)) {
                event.putEventProperty(installVersion, "_install_version");
            }
            if (!TextUtils.isEmpty(installVersion) || !TextUtils.isEmpty(installReferrerStr)) {
                event.putEventProperty(isGooglePlayInstant, "_google_play_instant");
            }
        } catch (Exception ex) {
            Logger.errorWithThrowable("TrackerUtils", "updateGoogleInstallReferrer Exception : ", ex);
        }

        try {
            // 获取facebook安装来源属性
            InstallReferrer installReferrer = InstallReferrer.getInstance();
            if (!TextUtils.isEmpty("_meta_install_referrer")) {
                JSONObject fbInstallReferrerJson = installReferrer.metaInstallReferrer;
                if (fbInstallReferrerJson != null) {
                    event.putEventProperty(fbInstallReferrerJson, "_meta_install_referrer");
                }
            }
        } catch (Exception ex2) {
            Logger.errorWithThrowable("TrackerUtils", "updateMetaInstallReferrer Exception : ", ex2);
        }
    }

    /**
     * 更新事件的各种属性，确保数据的准确性和完整性。
     * 这一步它侧重于更新和完善事件的数据属性，确保事件的每个字段都是准确的、完整的和最新的，以便后续的数据处理和分析。
     */
    public static void updateEvent(SolarEvent event) {
        if (event != null) {
            try {
                String visitorId = getEventBaseProperty(event, "_visitor_id");
                String currentVisitorId = SolarEngineCore.getInstance().getVisitorId();
                if (!TextUtils.isEmpty(currentVisitorId) && !TextUtils.equals(currentVisitorId, visitorId)) {
                    event.putProperty(currentVisitorId, "_visitor_id");
                }
                // distinctId
                if (TextUtils.isEmpty(getEventBaseProperty(event, "_distinct_id"))) {
                    String distinctId = SolarEngineCore.getInstance().getDistinctIdHolder().getDistinctId();
                    if(!TextUtils.isEmpty(distinctId)){
                        event.putProperty(distinctId, "_distinct_id");                           // _distinct_id
                        event.putProperty(SolarEngineCore.getInstance().getDistinctIdHolder().distinctIdType, "_distinct_id_type");                           // _distinct_id_type
                    }
                }

                // ua
                if (TextUtils.isEmpty(getEventBaseProperty(event, "_ua"))) {
                    String ua = SolarEngineCore.getInstance().getDeviceIdProvider().getUserAgent();
                    if(!TextUtils.isEmpty(ua)){
                        event.putProperty(ua, "_ua");                        // _ua
                    }
                }

                if (SolarEngineCore.getInstance().isNotGdprArea()) {
                    // 更新缺失的IDs属性
                    putMissingIDs(event);
                    // 更新缺失的IDs限制状态属性
                    putMissingIDsLimitState(event);
                }

            } catch (Exception e) {
                Logger.errorWithThrowable("TrackerUtils", "updateEvent error", e);
            }

            // 安装来源属性
            String installReferrerStr = "";
            try {
                if (event.getEventProperties().has("_install_referrer")) {
                    installReferrerStr = (String) event.getEventProperties().get("_install_referrer");
                }
            } catch (Exception e) {
                Logger.errorWithThrowable("TrackerUtils", "getEventProperty error", e);
            }

            if (TextUtils.isEmpty(installReferrerStr)) {
                String tempReferrer = InstallReferrer.getInstance().getReferrer();
                if (!TextUtils.isEmpty(tempReferrer)) {
                    event.putEventProperty(tempReferrer, "_install_referrer");
                }
            }

            try {
                // 更新缺失的 appId
                if (TextUtils.equals(event.getEventName(), "_appInstall") && !TextUtils.isEmpty("solarengine_fb_appid")) {
                    boolean hasAppId;
                    if (TextUtils.isEmpty("solarengine_fb_appid")) {
                        hasAppId = false;
                    } else {
                        synchronized (event.customLock) {
                            hasAppId = event.getCustomProperties().has("solarengine_fb_appid");
                        }
                    }
                    if (!hasAppId && TextUtils.isEmpty(getEventProperty(event, "solarengine_fb_appid"))) {
                        TextUtils.isEmpty(null);
                    }
                }

            } catch (Exception e) {
                Logger.errorWithThrowable("TrackerUtils", "updateEvent error", e);
            }
        }
    }

    /**
     * 如果事件属性中缺少特定的设备标识符，则向事件属性中添加这些标识符
     */
    public static void putMissingIDs(SolarEvent event) {
        if (event != null) {
            try {
                if (!TextUtils.isEmpty("_gaid") && TextUtils.isEmpty(getEventBaseProperty(event, "_gaid"))) {
                    String gaid = SolarEngineCore.getInstance().getGaidManager().getGaid();
                    if (!TextUtils.isEmpty(gaid)) {
                        event.putProperty(gaid, "_gaid");
                    }
                }
                if (!TextUtils.isEmpty("_android_id") && TextUtils.isEmpty(getEventBaseProperty(event, "_android_id"))) {
                    String androidId = SolarEngineCore.getInstance().getDeviceIdProvider().getAndroidId(SolarEngineCore.getInstance().appContext);
                    if(!TextUtils.isEmpty(androidId)){
                        event.putProperty(androidId, "_android_id");
                    }

                }
                if (!TextUtils.isEmpty("_oaid") && TextUtils.isEmpty(getEventBaseProperty(event, "_oaid"))) {
                    String oaid = OaidManager.getInstance().getOaid();
                    if(!TextUtils.isEmpty(oaid)){
                        event.putProperty(oaid, "_oaid");
                    }
                }
                if (!TextUtils.isEmpty("_amazon_id") && TextUtils.isEmpty(getEventBaseProperty(event, "_amazon_id"))) {
                    String amazonId = AdTrackingHelper.getInstance().getAmazonId();
                    if(!TextUtils.isEmpty(amazonId)){
                        event.putProperty(amazonId, "_amazon_id");
                    }
                }
                if (!TextUtils.isEmpty("_appset_id") && TextUtils.isEmpty(getEventBaseProperty(event, "_appset_id"))) {
                    String appSetId = AppSetIdManager.getInstance().getAppSetId();
                    if (!TextUtils.isEmpty(appSetId)) {
                        event.putProperty(appSetId, "_appset_id");
                    }
                }
            } catch (Exception ex) {
                Logger.errorWithThrowable("TrackerUtils", "putIDs error", ex);
            }
        }
    }

    /**
     *  检查事件对象中是否包含特定的用户标识限制状态。如果不包含，它就会尝试将这些状态添加到事件对象中
     */
    public static void putMissingIDsLimitState(SolarEvent event) {
        if (event != null) {
            try {
                if (!TextUtils.isEmpty("gaidLimitSolarEngineState") && !TextUtils.isEmpty("_gaid") && TextUtils.isEmpty(getEventProperty(event, "gaidLimitSolarEngineState"))) {
                    String gaidLimitState = SolarEngineCore.getInstance().getGaidManager().getGaidLimitState();
                    if(!TextUtils.isEmpty(gaidLimitState)){
                        event.putCustomProperty(gaidLimitState, "gaidLimitSolarEngineState");
                    }
                }
                if (!TextUtils.isEmpty("oaidLimitSolarEngineState") && !TextUtils.isEmpty("_oaid") && TextUtils.isEmpty(getEventProperty(event, "oaidLimitSolarEngineState"))) {
                    String oaidLimitState = OaidManager.getInstance().getLimitState();
                    if(!TextUtils.isEmpty(oaidLimitState)){
                        event.putCustomProperty(oaidLimitState, "oaidLimitSolarEngineState");
                    }
                }
                if (!TextUtils.isEmpty("amazonIdLimitSolarEngineState") && !TextUtils.isEmpty("_amazon_id") && TextUtils.isEmpty(getEventProperty(event, "amazonIdLimitSolarEngineState"))) {
                    String amazonLimitState = AdTrackingHelper.getInstance().getAmazonLimitStateCached();
                    if(!TextUtils.isEmpty(amazonLimitState)){
                        event.putCustomProperty(amazonLimitState, "amazonIdLimitSolarEngineState");
                    }
                }
                if (!TextUtils.isEmpty("se_gaid_state")) {
                    event.putCustomProperty(SolarEngineCore.getInstance().getGaidManager().lastGaid, "se_gaid_state");
                }
                if (!TextUtils.isEmpty("se_g_referrer_state")) {
                    event.putCustomProperty(InstallReferrer.getInstance().referrerState, "se_g_referrer_state");
                }
            } catch (Exception ex) {
                Logger.errorWithThrowable("TrackerUtils", "putIDsLimitState error", ex);
            }
        }
    }
}
