/** Stand-in for the ad mediation SDK's ATRewardVideoAd: a load fills at once; show() plays start, reward, end and closed. */
package com.brilano.sdk.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import com.brilano.sdk.core.api.ATBaseAd;

public class ATRewardVideoAd extends ATBaseAd {
    public ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        listener.onRewardedVideoAdLoaded();
    }

    public void show(Activity activity) {
        if (take()) {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onReward(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onRewardedVideoAdClosed(info);
        }
    }
}
