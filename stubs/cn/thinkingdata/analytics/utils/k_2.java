package cn.thinkingdata.analytics.utils;

import java.util.Iterator;

import org.json.JSONObject;

/** Stand-in for the ThinkingData SDK's obfuscated utils k_2: checks that property names are usable. */
public class k_2 {
    public static boolean a(JSONObject properties) {
        for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
            String key = it.next();
            if (key == null || key.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
