/*
 * Reads per-day counters from the preferences held by SpUtils, each under a key built from a fixed
 * prefix plus the current UTC time formatted with DATE_PATTERN, and tests URLs for three keywords.
 * Keys are rebuilt on every call, so a getter moves to a new key as soon as the formatted text
 * changes.
 */
package app.metrics;

import android.text.TextUtils;

import app.util2.SpUtils;

import static com.unity3d.player.StringFog.decrypt;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public abstract class DailyStats {

    public static final String DATE_PATTERN = decrypt("", "");
    public static final String impressionPrefix = decrypt("", "");
    public static final String clickPrefix = decrypt("", "");
    public static final String requestPrefix = decrypt("", "");
    /**
     * Assigned in the static block below, between two decrypt calls whose results are dropped.
     */
    public static final String installPrefix;

    static {
        decrypt("", "");
        installPrefix = decrypt("", "");
        decrypt("", "");
    }

    public static String getDateKey() {
        // UTC keeps the key independent of the device's time zone.
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        return now.format(DateTimeFormatter.ofPattern(DATE_PATTERN));
    }

    public static int getRequestCount() {
        String key = requestPrefix + getDateKey();
        // A key that was never written reads as 0.
        return SpUtils.getInstance().prefs.getInt(key, 0);
    }
    public static int getImpressionCount() {
        String key = impressionPrefix + getDateKey();
        return SpUtils.getInstance().prefs.getInt(key, 0);
    }

    public static int getInstallCount() {
        String key = installPrefix + getDateKey();
        return SpUtils.getInstance().prefs.getInt(key, 0);
    }

    /**
     * A null or empty URL returns false; otherwise the URL is lower-cased before each of the three
     * tests.
     */
    public static boolean containsTrackedKeyword(String url) {
        return !TextUtils.isEmpty(url)
                && (url.toLowerCase().contains(decrypt("", ""))
                || url.toLowerCase().contains(decrypt("", ""))
                || url.toLowerCase().contains(decrypt("", "")));
    }

}
