package com.applovin.mediation.nativeAds;

import android.view.View;

import app.ads.BaseNativeAdView;

/**
 * Click listener that runs one of several actions, chosen by kind, on target.
 */
public final class a_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // The native ad's action view closes the ad.
            default:
                ((BaseNativeAdView) target).clearAd();
                break;
        }
    }
}
