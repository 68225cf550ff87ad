/*
 * Lazily creates one shared manager that lays a full-screen FrameLayout over the game activity and
 * stacks the banner, native and tertiary ad views in it. The views are published through
 * BannerBridge and AdSettings for the rest of the ad code.
 */
package adviews;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.bridge.BannerBridge;
import app.analytics2.AdSettings;

/** Puts the ad container and the three native ad views over the game's activity, once. */
public final class AdViewManager {
    public static AdViewManager instance;

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized AdViewManager getInstance() {
        if (instance == null) {
            instance = new AdViewManager();
        }
        return instance;
    }

    /** Must run on the UI thread. */
    public void attachViews() {
        // AdSettings.container also marks the views as added, so any later call does nothing.
        if (AdSettings.container != null) {
            return;
        }
        FrameLayout container = new FrameLayout(BannerBridge.activity);
        // -1 is MATCH_PARENT for both width and height, so the layer covers the whole content
        // area.
        BannerBridge.activity.addContentView(container, new ViewGroup.LayoutParams(-1, -1));
        AdSettings.container = container;
        BannerBridge.bannerContainer = container;
        BannerBridge.bannerAdView = new BannerAdView(BannerBridge.activity);
        BannerBridge.nativeAdView = new NativeAdView(BannerBridge.activity);
        BannerBridge.tertiaryAdView = new TertiaryAdView(BannerBridge.activity);
        // Views are added in this order, so where they overlap the tertiary view draws on top of
        // the other two.
        container.addView(BannerBridge.bannerAdView);
        container.addView(BannerBridge.nativeAdView);
        container.addView(BannerBridge.tertiaryAdView);
    }
}
