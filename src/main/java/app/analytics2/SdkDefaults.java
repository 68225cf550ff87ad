/*
 * Declares a static default key and the limit of 10000 that retryLimit falls back to.
 */
package app.analytics2;

import com.unity3d.player.StringFog;

public final class SdkDefaults {
    public final static String defaultKey = StringFog.decrypt("", "");
    public final static int limit = 10000;
}
