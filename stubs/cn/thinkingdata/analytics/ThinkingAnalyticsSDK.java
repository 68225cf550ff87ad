package cn.thinkingdata.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import cn.thinkingdata.analytics.persistence.a_2;
import cn.thinkingdata.analytics.utils.j_2;
import cn.thinkingdata.core.utils.TDLog;

/**
 * Stand-in for the ThinkingData SDK's ThinkingAnalyticsSDK: one instance per app id that keeps
 * its events and properties in memory and logs them; nothing is sent.
 */
public class ThinkingAnalyticsSDK {
    static final Map<String, ThinkingAnalyticsSDK> instances = new ConcurrentHashMap<>();

    public static boolean isFirstInstall;

    public final TDConfig mConfig;
    public final a_2 mStorageManager = new a_2();
    public boolean isAppIdFirstInstall;
    public boolean mTrackFragmentAppViewScreen;
    public int autoTrackTypes;
    public String distinctId;
    public final JSONObject superProperties = new JSONObject();
    public final JSONObject userProperties = new JSONObject();
    /** Tracked events in order, each {"#event_name": name, "properties": {...}}. */
    public final List<JSONObject> events = new ArrayList<>();

    ThinkingAnalyticsSDK(TDConfig config) {
        this.mConfig = config;
    }

    static ThinkingAnalyticsSDK get(String appId) {
        return appId == null ? null : instances.get(appId);
    }

    public String getToken() {
        return mConfig.mToken;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            event.put("#event_name", eventName);
            event.put("properties", properties == null ? new JSONObject() : properties);
        } catch (Exception ignored) {
        }
        events.add(event);
        TDLog.d("ThinkingAnalytics", "track " + event);
    }

    public void autoTrack(String eventName, JSONObject properties) {
        track(eventName, properties);
    }

    public void trackViewScreenInternal(String url, JSONObject properties) {
        try {
            properties.put("#url", url);
        } catch (Exception ignored) {
        }
        track("ta_app_view", properties);
    }

    public boolean isIgnoreAppViewInExtPackage() {
        return false;
    }

    /**
     * Unlike the SDK's flush, which uploads queued events, this one only logs how many are held
     * and never clears events, so the list keeps growing for the instance's lifetime.
     */
    public void flush() {
        TDLog.d("ThinkingAnalytics", "flush: " + events.size() + " events kept, nothing sent");
    }

    public static void access$500(ThinkingAnalyticsSDK sdk, String eventName, JSONObject properties, j_2 time) {
        sdk.track(eventName, properties);
    }
}
