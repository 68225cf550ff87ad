/** Stand-in for the Vungle ads SDK's FilePreferences: preferences file; values are kept in memory. */
package com.vungle.ads.internal.persistence;

import java.util.HashMap;

public class FilePreferences {
    public final HashMap<String, Object> values = new HashMap<>();

    public static void a(FilePreferences preferences, HashMap<String, Object> values) {
        preferences.values.putAll(values);
    }
}
