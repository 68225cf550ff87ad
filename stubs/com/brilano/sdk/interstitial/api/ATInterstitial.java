/** Stand-in for the ad mediation SDK's ATInterstitial: a load fills at once; show() plays shown and closed. */
package com.brilano.sdk.interstitial.api;

import android.app.Activity;
import android.content.Context;
import com.brilano.sdk.core.api.ATBaseAd;

public class ATInterstitial extends ATBaseAd {
    public ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        listener.onInterstitialAdLoaded();
    }

    public void show(Activity activity) {
        if (take()) {
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdVideoStart(info);
            listener.onInterstitialAdVideoEnd(info);
            listener.onInterstitialAdClose(info);
        }
    }
}
