/*
 * A NativeAdView bound to ConfigRegistry.instance instead of the default ad.
 */
package adviews;

import android.app.Activity;

import app.ads.ConfigRegistry;

public final class TertiaryAdView extends NativeAdView {
    public TertiaryAdView(Activity activity) {
        super(activity, ConfigRegistry.instance);
    }
}
