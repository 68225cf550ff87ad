/** Stand-in for the ironSource SDK's NativeAdSmashListener: native adapter callbacks. */
package com.ironsource.mediationsdk.ads.nativead.interfaces;

public interface NativeAdSmashListener {
}
