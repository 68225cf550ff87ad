/** Stand-in for the ironSource SDK's AdapterNativeAdData: native ad data. */
package com.ironsource.mediationsdk.ads.nativead;

public class AdapterNativeAdData {
}
