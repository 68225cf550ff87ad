/*
 * Native ad view configuration whose string map is filled once at class load and returned by
 * getResourceMap. The ad unit, ad type and placement key lookups each return a fixed string.
 */
package app.ads;

import com.unity3d.player.StringFog;

import java.util.HashMap;

public final class PrimaryAdConfig extends BaseNativeAdView {
    public static final HashMap<String, String> entries;

    static {
        // Capacity 10 becomes a 16-slot table with a resize threshold of 12, so the eight puts
        // below never rehash.
        entries = new HashMap<>(10);
        entries.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        entries.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        entries.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        entries.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        entries.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        entries.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        entries.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        entries.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
    }

    @Override
    public final HashMap<String, String> getResourceMap() {
        // Returns the static map itself, so any change a caller makes is seen by every user of
        // this class.
        return entries;
    }

    @Override
    public final void releaseAd() {

    }

    @Override
    public final String getAdUnitId() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final String getAdType() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final void notifyFailure() {

    }

    @Override
    public final String getPlacementKey() {
        return StringFog.decrypt("", "");
    }
}
