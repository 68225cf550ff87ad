/** Stand-in for the ad mediation SDK's ATSplashAd: a load fills at once; show() plays shown and dismissed. */
package com.brilano.sdk.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import com.brilano.sdk.core.api.ATBaseAd;

public class ATSplashAd extends ATBaseAd {
    public final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        super(placementId);
        this.listener = listener;
    }

    public void loadAd() {
        ready = true;
        listener.onAdLoaded(false);
    }

    public void show(Activity activity, ViewGroup container) {
        if (take()) {
            listener.onAdShow(info);
            listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        }
    }
}
