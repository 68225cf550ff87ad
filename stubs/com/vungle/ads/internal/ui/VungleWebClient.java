/** Stand-in for the Vungle ads SDK's VungleWebClient: ad web client step. */
package com.vungle.ads.internal.ui;

public class VungleWebClient {
    public static void k(VungleWebClient client, String value) {
    }
}
