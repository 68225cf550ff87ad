/*
 * Frames one native ad: it builds an ATNativeView, lets the ad inflate into it and starts hidden.
 * show() makes the frame visible and asks BannerBridge to show the ad; hide() resets the ad and
 * hides the frame.
 */
package adviews;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import ads.bridge.BannerBridge;
import app.ads.BaseNativeAdView;
import app.ads.DefaultAdHolder;
import app.attribution.CommonUtils;
import com.brilano.sdk.nativead.api.ATNativeView;
import com.unity3d.player.StringFog;

/** The on-screen place of one native ad unit. */
public class NativeAdView extends FrameLayout {
    public final BaseNativeAdView ad;

    public NativeAdView(Activity activity) {
        this(activity, DefaultAdHolder.instance);
    }

    /**
     * The view starts GONE so nothing appears before show(). If inflating fails, the error is
     * logged and the view is still built, with an empty ATNativeView inside.
     */
    public NativeAdView(Activity activity, BaseNativeAdView ad) {
        super(activity);
        this.ad = ad;
        ATNativeView nativeView = new ATNativeView(activity);
        addView(nativeView);
        setVisibility(View.GONE);
        try {
            ad.inflateAdView(this, nativeView);
        } catch (Exception e) {
            CommonUtils.logErrorWithTag(BannerBridge.TAG, StringFog.decrypt("", "") + e);
        }
    }

    /**
     * Makes the frame visible before BannerBridge.showBanner is called for this view's ad.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        BannerBridge.showBanner(ad, null);
    }

    public void hide() {
        ad.reset();
        setVisibility(View.GONE);
    }
}
