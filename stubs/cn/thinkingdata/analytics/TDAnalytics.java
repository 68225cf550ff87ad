package cn.thinkingdata.analytics;

import cn.thinkingdata.core.utils.TDLog;

/** Stand-in for the ThinkingData SDK's TDAnalytics: starts an in-memory instance; nothing is sent. */
public class TDAnalytics {
    static ThinkingAnalyticsSDK defaultInstance;

    public static void init(TDConfig config) {
        ThinkingAnalyticsSDK sdk = ThinkingAnalyticsSDK.instances.computeIfAbsent(config.mToken, k -> new ThinkingAnalyticsSDK(config));
        if (defaultInstance == null) {
            defaultInstance = sdk;
        }
        TDLog.i("ThinkingAnalytics", "init appId = " + config.mToken);
    }

    public static void setDistinctId(String distinctId) {
        if (defaultInstance != null) {
            defaultInstance.distinctId = distinctId;
        }
    }

    public static void calibrateTimeWithNtp(String... hosts) {
        TDLog.i("ThinkingAnalytics", "time calibration skipped");
    }

    public static void enableAutoTrack(int types) {
        if (defaultInstance != null) {
            defaultInstance.autoTrackTypes = types;
        }
    }
}
