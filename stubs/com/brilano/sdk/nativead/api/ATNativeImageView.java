/** Stand-in for the ad mediation SDK's ATNativeImageView: an image view that would fetch its picture; here it keeps the address only. */
package com.brilano.sdk.nativead.api;

import android.content.Context;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public String imageUrl;

    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
        imageUrl = url;
    }
}
