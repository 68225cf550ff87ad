/** Stand-in for the AppLovin SDK's ImageViewUtils: image step; nothing is fetched. */
package com.applovin.impl.sdk.utils;

import android.net.Uri;
import android.widget.ImageView;
import com.applovin.impl.sdk.l_2;

public class ImageViewUtils {
    public static void b(String url, l_2 sdk, ImageView view, Uri uri) {
    }
}
