package app.prefs;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Moves values out of a SharedPreferences file. There is work while the file holds one of the
 * keys, or any value at all when keys is null.
 */
public class PrefsMigration {
    public final SharedPreferences prefs;
    public final Set<String> keys;

    public PrefsMigration(SharedPreferences prefs, Set<String> keys) {
        this.prefs = prefs;
        this.keys = keys;
    }

    /**
     * The answer is known at once, so the caller's continuation (typed Object so that Kotlin
     * callers may pass it) is never suspended.
     */
    public Object shouldMigrate(Object currentData, Object continuation) {
        if (keys == null) {
            return !prefs.getAll().isEmpty();
        }
        for (String key : keys) {
            if (prefs.contains(key)) {
                return true;
            }
        }
        return false;
    }
}
