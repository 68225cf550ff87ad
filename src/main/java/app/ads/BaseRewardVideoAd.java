/*
 * Loads one rewarded-video ad. initAd stores the activity, gets the ad ID from the subclass,
 * creates the ATRewardVideoAd, attaches a CallbackHolder wrapping this object as its listener and
 * then calls loadAd. loadAd resets ecpm, records the start time and starts the SDK load.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.attribution.CommonUtils;
import app.callbacks.CallbackHolder;
import app.metrics.ReportData;
import ads.bridge.UnityMessageCallback;
import com.brilano.sdk.rewardvideo.api.ATRewardVideoAd;
import com.unity3d.player.StringFog;

public abstract class BaseRewardVideoAd extends AdBase {
    /**
     * Static, so every subclass writes to the same field and it holds the start time of the latest
     * load from any source.
     */
    public static long lastLoadTime;
    public final Handler handler = new Handler(Looper.myLooper());
    public Activity activity;
    public ATRewardVideoAd rewardVideoAd;
    public UnityMessageCallback listener;

    @Override
    public final String getTag() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final String getPlacementId() {
        return StringFog.decrypt("", "");
    }

    public final void initAd(Activity activity, ReportData reportData) {
        this.activity = activity;
        adId = resolveAdId(reportData);

        // A null or empty ID logs an error and returns before any ad object is created or loaded.
        if (TextUtils.isEmpty(adId)) {
            CommonUtils.logErrorWithTag(getProviderName(), StringFog.decrypt("", ""));
            return;
        }

        // Created only on the first call, so a later initAd with a different ID keeps the existing
        // ad object.
        if (rewardVideoAd == null) {
            rewardVideoAd = new ATRewardVideoAd(activity, adId);
        }

        rewardVideoAd.setAdListener(new CallbackHolder(this));
        CommonUtils.logInfoWithTag(getProviderName(), StringFog.decrypt("", "") + adId);
        loadAd();
    }

    public final void loadAd() {
        if (!TextUtils.isEmpty(adId)) {
            ecpm = 0.0;
            if (rewardVideoAd != null) {
                lastLoadTime = System.currentTimeMillis();
                onLoadStarted();
                rewardVideoAd.load();
            }
        }
    }

    /**
     * Resolves the ad ID from the report data. Subclasses define which field to use.
     */
    public abstract String resolveAdId(ReportData reportData);
}
