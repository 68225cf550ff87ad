/** Stand-in for the ad mediation SDK's ATNativeView: the frame a native ad is drawn in. */
package com.brilano.sdk.nativead.api;

import android.content.Context;

public class ATNativeView extends ATNativeAdView {
    public ATNativeView(Context context) {
        super(context);
    }
}
