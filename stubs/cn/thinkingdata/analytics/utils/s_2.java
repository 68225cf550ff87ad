package cn.thinkingdata.analytics.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONObject;

/** Stand-in for the ThinkingData SDK's obfuscated utils s_2: property and title helpers. */
public class s_2 {
    /** Copies every property of from into to. */
    public static void n(JSONObject from, JSONObject to, TimeZone timeZone) {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                to.put(key, from.opt(key));
            } catch (Exception ignored) {
            }
        }
    }

    /** The activity's title. */
    public static String d(Activity activity) {
        CharSequence title = activity.getTitle();
        return title == null ? null : title.toString();
    }

    /** A fragment's own title; the stand-in knows none. */
    public static String f(Object fragment, String appId) {
        return null;
    }
}
