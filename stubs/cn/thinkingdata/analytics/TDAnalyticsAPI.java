package cn.thinkingdata.analytics;

import java.util.Iterator;

import org.json.JSONObject;

/** Stand-in for the ThinkingData SDK's TDAnalyticsAPI: properties are kept on the app id's instance. */
public class TDAnalyticsAPI {
    public static void track(String eventName, JSONObject properties, String appId) {
        ThinkingAnalyticsSDK sdk = ThinkingAnalyticsSDK.get(appId);
        if (sdk != null) {
            JSONObject all = new JSONObject();
            merge(sdk.superProperties, all, true);
            if (properties != null) {
                merge(properties, all, true);
            }
            sdk.track(eventName, all);
        }
    }

    public static void setSuperProperties(JSONObject properties, String appId) {
        ThinkingAnalyticsSDK sdk = ThinkingAnalyticsSDK.get(appId);
        if (sdk != null && properties != null) {
            merge(properties, sdk.superProperties, true);
        }
    }

    public static void userSetOnce(JSONObject properties, String appId) {
        ThinkingAnalyticsSDK sdk = ThinkingAnalyticsSDK.get(appId);
        if (sdk != null && properties != null) {
            merge(properties, sdk.userProperties, false);
        }
    }

    private static void merge(JSONObject from, JSONObject to, boolean overwrite) {
        synchronized (to) {
            for (Iterator<String> it = from.keys(); it.hasNext(); ) {
                String key = it.next();
                if (overwrite || !to.has(key)) {
                    try {
                        to.put(key, from.opt(key));
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}
