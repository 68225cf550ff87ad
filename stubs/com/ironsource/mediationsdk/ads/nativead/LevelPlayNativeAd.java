/** Stand-in for the ironSource SDK's LevelPlayNativeAd: native ad steps; nothing is shown. */
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

public class LevelPlayNativeAd {
    public static void b(LevelPlayNativeAd ad, AdapterNativeAdData data, AdapterNativeAdViewBinder binder, AdInfo info) {
    }

    public static void c(LevelPlayNativeAd ad) {
    }

    public static void e(LevelPlayNativeAd ad, IronSourceError error) {
    }
}
