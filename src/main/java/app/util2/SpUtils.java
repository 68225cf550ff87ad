/*
 * Lazily creates one shared wrapper around the private "spUtils" SharedPreferences file, kept in a
 * static map, and writes int values to it.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

public final class SpUtils {
  public static Context appContext;
  public final static ConcurrentHashMap instances = new ConcurrentHashMap();

  public SharedPreferences prefs;

  public static SpUtils getInstance() {
    SpUtils spUtils = (SpUtils) instances.get("spUtils");
    // The lookup repeats under the class lock so concurrent first calls create one instance;
    // appContext must be set before the first call.
    if (spUtils == null) {
      synchronized (SpUtils.class) {
        spUtils = (SpUtils) instances.get("spUtils");
        if (spUtils == null) {
          spUtils = new SpUtils();
          spUtils.prefs = appContext.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
          instances.put("spUtils", spUtils);
        }
      }
    }
    return spUtils;
  }

  /**
   * The value comes before the key. commit writes synchronously, apply queues the write in the
   * background; both results are ignored here.
   */
  public final void putInt(int value, String key, boolean commit) {
    if (commit) {
      prefs.edit().putInt(key, value).commit();
    } else {
      prefs.edit().putInt(key, value).apply();
    }
  }
}
