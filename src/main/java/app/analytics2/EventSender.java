/*
 * Sends analytics events to TrackingHolder.tracker once the static initialized flag is set.
 * Properties can be given as a JSON string or as a Map. Each call logs success, and any exception
 * is caught and logged instead of thrown.
 */
package app.analytics2;

import android.text.TextUtils;

import com.unity3d.player.StringFog;

import java.util.Map;

import org.json.JSONObject;

import analytics.TrackingHolder;
import app.attribution.CommonUtils;

public abstract class EventSender {
    public static final String logTag = StringFog.decrypt("", "");
    /**
     * Both methods check this flag first; while it is false every event is dropped and an error is
     * logged.
     */
    public static boolean initialized;

    public static void trackEvent(String eventName, String properties) {
        try {
            if (!initialized) {
                CommonUtils.logErrorWithTag(logTag, StringFog.decrypt("", ""));
                return;
            }
            // A null or empty string means no properties, so the plain track call is used. A
            // string that is not valid JSON throws into the catch below, and the event is not
            // sent.
            if (!TextUtils.isEmpty(properties)) {
                JSONObject propertiesJSON = new JSONObject(properties);
                TrackingHolder.tracker.trackWithProperties(eventName, propertiesJSON);
            } else {
                TrackingHolder.tracker.track(eventName);
            }
            CommonUtils.logInfoWithTag(logTag, StringFog.decrypt("", "") + eventName + StringFog.decrypt("", ""));
        } catch (Exception e) {
            CommonUtils.logErrorWithTag(logTag, StringFog.decrypt("", "") + e);
        }
    }

    /**
     * trackEventWithMap(): 通过 Map 形式的多个参数埋点
     */
    public static void trackEventWithMap(String eventName, Map properties) {
        try {
            if (!initialized) {
                CommonUtils.logErrorWithTag(logTag, StringFog.decrypt("", ""));
                return;
            }
            // Only null selects the plain call. An empty map still goes through
            // trackWithProperties, with an empty JSON object.
            if (properties != null) {
                JSONObject propertiesJSON = new JSONObject(properties);
                TrackingHolder.tracker.trackWithProperties(eventName, propertiesJSON);
            } else {
                TrackingHolder.tracker.track(eventName);
            }
            CommonUtils.logInfoWithTag(logTag, StringFog.decrypt("", "") + eventName + StringFog.decrypt("", ""));
        } catch (Exception e) {
            CommonUtils.logErrorWithTag(logTag, StringFog.decrypt("", "") + e);
        }
    }

}
