/** Stand-in for the ad mediation SDK's ATNativeAdView: the frame a native ad is drawn in. */
package com.brilano.sdk.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
