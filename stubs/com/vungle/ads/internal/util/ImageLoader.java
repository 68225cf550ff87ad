/** Stand-in for the Vungle ads SDK's ImageLoader: image fetch step; nothing is fetched. */
package com.vungle.ads.internal.util;

public class ImageLoader {
    public static void a(String url, Object callback) {
    }
}
