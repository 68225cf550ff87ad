/*
 * Primary interstitial unit, whose id is read from the config's url field; config must not be null
 * or resolveAdId throws.
 */
package app.ads;

import app.metrics.ReportData;
import com.unity3d.player.StringFog;

public final class PrimaryInterstitialAd extends InterstitialAdBase {
    public static final String primaryKey = StringFog.decrypt("", "");

    @Override
    public String getAdKey() {
        return primaryKey;
    }

    @Override
    public String resolveAdId(ReportData config) {
        return config.url;
    }
}
