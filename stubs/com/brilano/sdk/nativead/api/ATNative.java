/** Stand-in for the ad mediation SDK's ATNative: native loader; a request fills at once. */
package com.brilano.sdk.nativead.api;

import android.content.Context;
import com.brilano.sdk.core.api.ATBaseAd;

public class ATNative extends ATBaseAd {
    public final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId);
        this.listener = listener;
    }

    public void makeAdRequest() {
        ready = true;
        listener.onNativeAdLoaded();
    }

    public NativeAd getNativeAd() {
        return take() ? new NativeAd(info) : null;
    }
}
