/** Stand-in for the ad mediation SDK's ATNativeNetworkListener: native load callbacks. */
package com.brilano.sdk.nativead.api;

import com.brilano.sdk.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError error);
}
