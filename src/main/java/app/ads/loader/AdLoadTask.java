/*
 * Runnable that passes a stored request to the b method of one of three ad loaders, chosen by the
 * integer ad type, whenever an executor runs it.
 */
package app.ads.loader;

import com.ironsource.Cb;
import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;

public final class AdLoadTask implements Runnable {
    public final int adType;
    public final Cb request;

    public AdLoadTask(Cb request, int adType) {
        this.adType = adType;
        this.request = request;
    }

    @Override
    public void run() {
        switch (adType) {
            case 0:
                BannerAdLoader.b(request);
                break;
            case 1:
                InterstitialAdLoader.b(request);
                break;
            // Any adType other than 0 or 1, including negative values, goes to the rewarded
            // loader.
            default:
                RewardedAdLoader.b(request);
                break;
        }
    }
}
