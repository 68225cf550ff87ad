package adshow;

import com.brilano.sdk.interstitial.api.ATInterstitial;

/** An interstitial waiting to be shown on an activity. */
public final class AdHolder {
    public final ATInterstitial ad;

    public AdHolder(ATInterstitial ad) {
        this.ad = ad;
    }
}
