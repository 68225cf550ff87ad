/** Stand-in for the ironSource SDK's BannerAdLoader: banner load step. */
package com.unity3d.ironsourceads.banner;

import com.ironsource.Cb;

public class BannerAdLoader {
    public static void b(Cb request) {
    }
}
