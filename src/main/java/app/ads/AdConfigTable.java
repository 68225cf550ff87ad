/*
 * Supplies a fixed ad configuration through the overrides of BaseNativeAdView. A static lookup
 * table is filled once when the class initializes. The ad key, source and placement strings are
 * exposed alongside it.
 */
package app.ads;

import com.unity3d.player.StringFog;

import java.util.HashMap;

public final class AdConfigTable extends BaseNativeAdView {
    public static final String defaultKey = StringFog.decrypt("", "");
    public static final HashMap<String, String> configMap = new HashMap<>(10);

    static {
        // Eight entries go into a map sized for ten; any equal keys would overwrite earlier values
        // and leave fewer than eight entries.
        configMap.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        configMap.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        configMap.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        configMap.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        configMap.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        configMap.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        configMap.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
        configMap.put(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
    }

    @Override
    public String getAdKey() { return defaultKey; }
    @Override
    public String getAdSource() {
        return StringFog.decrypt("", "");
    }

    @Override
    public String getPlacementKey() {
        return StringFog.decrypt("", "");
    }

    /**
     * Returns the shared static map, not a copy, so a change made by any caller is seen by every
     * user of the table.
     */
    @Override
    public HashMap<String, String> getResourceMap() { return configMap; }
}
