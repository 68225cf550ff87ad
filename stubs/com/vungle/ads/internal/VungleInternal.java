/** Stand-in for the Vungle ads SDK's VungleInternal: bid token step; no token here. */
package com.vungle.ads.internal;

import com.vungle.ads.BidTokenCallback;

public class VungleInternal {
    public static void a(BidTokenCallback callback, Object lazy) {
    }
}
