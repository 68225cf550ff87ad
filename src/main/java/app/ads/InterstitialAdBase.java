/*
 * Base for interstitial units. loadAd resolves the unit id from a config, builds the platform
 * interstitial once and registers a CallbackHolder, then doLoad starts a fetch. show displays the
 * ad if it is ready, or otherwise starts a new load. Subclasses only pick the key and which config
 * field holds the id.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.attribution.CommonUtils;
import app.callbacks.CallbackHolder;
import callback.AdCallback;
import app.metrics.ReportData;
import com.brilano.sdk.interstitial.api.ATInterstitial;
import com.unity3d.player.StringFog;

public abstract class InterstitialAdBase extends AdBase {
    public final Handler handler;
    public Activity activity;
    /**
     * Static, so every interstitial subclass writes the same timestamp on each load.
     */
    public static long lastLoadTime = 0;
    public ATInterstitial interstitialAd;

    public InterstitialAdBase() {
        this.handler = new Handler(Looper.myLooper());
    }

    @Override
    public String getAdPlacement() {
        return StringFog.decrypt("", "");
    }

    @Override
    public String getAdSource() {
        return StringFog.decrypt("", "");
    }

    public abstract String resolveAdId(ReportData config);

    public void loadAd(Activity act, ReportData config) {
        this.activity = act;
        this.adId = resolveAdId(config);
        // With no id the unit is left as it was and no load is attempted.
        if (TextUtils.isEmpty(this.adId)) {
            CommonUtils.logErrorWithTag(getAdKey(), StringFog.decrypt("", ""));
            return;
        }
        // Built only on the first call that has an id; later calls reuse this instance and just
        // replace its listener.
        if (this.interstitialAd == null) {
            this.interstitialAd = new ATInterstitial(this.activity, this.adId);
        }
        this.interstitialAd.setAdListener(new CallbackHolder(this));
        CommonUtils.logInfoWithTag(getAdKey(), StringFog.decrypt("", "") + this.adId);
        doLoad();
    }

    public void doLoad() {
        if (!TextUtils.isEmpty(this.adId)) {
            // ecpm is reset to zero before each load starts.
            this.ecpm = 0.0d;
            lastLoadTime = System.currentTimeMillis();
            markLoadStart();
            this.interstitialAd.load();
        }
    }

    public void show(AdCallback callback) {
        if (TextUtils.isEmpty(this.adId)) {
            CommonUtils.logErrorWithTag(getAdKey(), StringFog.decrypt("", ""));
            return;
        }
        CommonUtils.logInfoWithTag(getAdKey(), StringFog.decrypt("", "") + this.adId);
        if (this.interstitialAd != null && this.interstitialAd.isAdReady()) {
            AdBase.logShowing(StringFog.decrypt("", ""));
            this.interstitialAd.show(this.activity);
        } else {
            AdBase.logNotReady(StringFog.decrypt("", ""));
            doLoad();
        }
    }
}
