/*
 * Secondary interstitial unit, whose id comes from the config's type field; a null config makes
 * resolveAdId throw.
 */
package app.ads;

import app.metrics.ReportData;
import com.unity3d.player.StringFog;

public final class SecondaryInterstitialAd extends InterstitialAdBase {
    public static final String secondaryKey = StringFog.decrypt("", "");

    @Override
    public String getAdKey() {
        return secondaryKey;
    }

    @Override
    public String resolveAdId(ReportData config) {
        return config.type;
    }
}
