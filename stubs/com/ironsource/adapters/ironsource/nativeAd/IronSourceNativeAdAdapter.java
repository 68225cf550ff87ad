/** Stand-in for the ironSource SDK's IronSourceNativeAdAdapter: native adapter step; nothing is loaded. */
package com.ironsource.adapters.ironsource.nativeAd;

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import org.json.JSONObject;

public class IronSourceNativeAdAdapter {
    public static void a(IronSourceNativeAdAdapter adapter, JSONObject config, NativeAdSmashListener listener, String instanceId) {
    }
}
