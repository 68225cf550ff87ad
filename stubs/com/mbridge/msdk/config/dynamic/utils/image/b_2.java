/** Stand-in for the Mintegral SDK's b_2: sets the first bitmap on the view. */
package com.mbridge.msdk.config.dynamic.utils.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class b_2 {
    public static void b(Bitmap[] bitmaps, ImageView view) {
        if (bitmaps.length > 0 && bitmaps[0] != null) {
            view.setImageBitmap(bitmaps[0]);
        }
    }
}
