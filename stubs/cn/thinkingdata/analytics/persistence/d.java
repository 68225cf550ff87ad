package cn.thinkingdata.analytics.persistence;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the ThinkingData SDK's obfuscated persistence d: the process-wide store, kept in memory. */
public class d {
    private static d instance;

    public final Store a = new Store();

    public static synchronized d a(Context context) {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    /** Values by numbered key. */
    public static class Store {
        private final Map<Integer, Object> values = new HashMap<>();

        @SuppressWarnings("unchecked")
        public synchronized <T> T get(int key, T defaultValue) {
            Object value = values.get(key);
            return value == null ? defaultValue : (T) value;
        }

        public synchronized void save(int key, Object value) {
            values.put(key, value);
        }
    }
}
