package cn.thinkingdata.analytics.utils.plugin;

import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;

/** Stand-in for the ThinkingData SDK's obfuscated plugin b_2: tracks a plugin's event on an instance. */
public class b_2 {
    public static void a(a_2 event, ThinkingAnalyticsSDK sdk) {
        if (event != null && event.eventName != null) {
            sdk.track(event.eventName, event.properties);
        }
    }
}
