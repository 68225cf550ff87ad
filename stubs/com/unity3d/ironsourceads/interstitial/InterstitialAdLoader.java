/** Stand-in for the ironSource SDK's InterstitialAdLoader: interstitial load step. */
package com.unity3d.ironsourceads.interstitial;

import com.ironsource.Cb;

public class InterstitialAdLoader {
    public static void b(Cb request) {
    }
}
