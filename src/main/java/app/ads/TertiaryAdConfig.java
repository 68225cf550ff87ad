/*
 * Native ad view configuration that sets its ad unit name and string map once, in the static
 * initializer. Fixed strings also answer the ad type, tracking key and placement key lookups. It
 * leaves releaseAd and notifyFailure to the base class.
 */
package app.ads;

import com.unity3d.player.StringFog;

import java.util.HashMap;

public final class TertiaryAdConfig extends BaseNativeAdView {
    public static final String sdkName;
    public static final HashMap<String, String> entries;

    static {
        sdkName = StringFog.decrypt("", "");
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
    public final String getAdUnitId() {
        // Returns the static value set at class load, so every instance reports the same ad unit.
        return sdkName;
    }

    @Override
    public final HashMap<String, String> getResourceMap() {
        // Returns the static map itself, so any change a caller makes is seen by every user of
        // this class.
        return entries;
    }

    @Override
    public final String getAdType() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final String getTrackingKey() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final String getPlacementKey() {
        return StringFog.decrypt("", "");
    }
}
