/*
 * Fixes one native ad slot: its log tag, slot name, placement key and the resource map that
 * BaseNativeAdView uses to inflate the template and find each view.
 */
package app.ads;

import com.unity3d.player.StringFog;

import java.util.HashMap;

public final class NativeAdConfig extends BaseNativeAdView {
    public static final String logTag = StringFog.decrypt("", "");
    /**
     * Built once in the static block and returned as the same instance by getResourceMap for every
     * object of this class; the capacity of 10 holds the eight entries.
     */
    public static final HashMap<String, String> configMap = new HashMap(10);
    static {
        configMap.put(StringFog.decrypt("", ""),  StringFog.decrypt("", ""));
        configMap.put(StringFog.decrypt("", ""),  StringFog.decrypt("", ""));
        configMap.put(StringFog.decrypt("", ""),  StringFog.decrypt("", ""));
        configMap.put(StringFog.decrypt("", ""),  StringFog.decrypt("", ""));
        configMap.put(StringFog.decrypt("", ""),  StringFog.decrypt("", ""));
        configMap.put(StringFog.decrypt("", ""),  StringFog.decrypt("", ""));
        configMap.put(StringFog.decrypt("", ""),  StringFog.decrypt("", ""));
        configMap.put(StringFog.decrypt("", ""),  StringFog.decrypt("", ""));
    }
    @Override
    public final String getLogTag() {
        return logTag;
    }
    @Override
    public final String getAdSlotName() {
        return StringFog.decrypt("", "");
    }
    @Override
    public final String getPlacementKey() {
        return StringFog.decrypt("", "");
    }
    @Override
    public final HashMap getResourceMap() {
        return configMap;
    }

}
