/*
 * Holds a SharedPreferences instance with an optional key set.
 */
package app.prefs

import android.content.SharedPreferences

class PrefsSnapshot(val prefs: SharedPreferences, val keys: Set<*>?)
