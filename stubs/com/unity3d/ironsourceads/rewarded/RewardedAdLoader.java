/** Stand-in for the ironSource SDK's RewardedAdLoader: rewarded load step. */
package com.unity3d.ironsourceads.rewarded;

import com.ironsource.Cb;

public class RewardedAdLoader {
    public static void b(Cb request) {
    }
}
