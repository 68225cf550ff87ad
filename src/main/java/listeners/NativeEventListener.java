/*
 * Forwards native ad callbacks to the ad view that owns them: an impression is reported, recorded
 * as a show and clears the shared play flag, while a click is only reported.
 */
package listeners;

import app.ads.AdConfigHolder;
import app.ads.BaseNativeAdView;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.nativead.api.ATNativeAdView;
import com.brilano.sdk.nativead.api.ATNativeEventListener;
import com.unity3d.player.StringFog;

/** Reports the show and the clicks of a native ad. */
public final class NativeEventListener implements ATNativeEventListener {
    public final BaseNativeAdView ad;

    public NativeEventListener(BaseNativeAdView ad) {
        this.ad = ad;
    }

    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo info) {
        ad.reportAd(StringFog.decrypt("", ""), info, null);
        // Recorded after the report, with the same ad info.
        ad.recordShow(info);
        // Reset on each impression, so the shared flag reads false once this ad has shown.
        AdConfigHolder.adPlayStatus = false;
    }

    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo info) {
        ad.reportAd(StringFog.decrypt("", ""), info, null);
    }
}
