/*
 * A NativeAdView bound to ConfigHolder.instance instead of the default ad.
 */
package adviews;

import android.app.Activity;

import app.ads.ConfigHolder;

public final class BannerAdView extends NativeAdView {
    public BannerAdView(Activity activity) {
        super(activity, ConfigHolder.instance);
    }
}
