package app.events;

import ads.bridge.AdManager;
import ads.bridge.BannerBridge;
import adviews.AdViewManager;

/** Ad view jobs posted to the UI thread; kind picks the job. */
public final class DelayedTask implements Runnable {
    public final int kind;

    public DelayedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            // no ad could be shown: resume the banner loads that waited for it
            AdManager.clearPendingLoads();
            return;
        }
        AdViewManager.getInstance().attachViews();
        switch (kind) {
            case 12 -> BannerBridge.bannerAdView.show();
            case 14 -> BannerBridge.nativeAdView.show();
            case 11, 17 -> BannerBridge.bannerAdView.hide();
            case 13, 16 -> BannerBridge.nativeAdView.hide();
            default -> BannerBridge.tertiaryAdView.hide();
        }
    }
}
