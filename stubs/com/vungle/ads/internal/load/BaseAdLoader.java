/** Stand-in for the Vungle ads SDK's BaseAdLoader: ad loader steps; nothing to load here. */
package com.vungle.ads.internal.load;

public class BaseAdLoader {
    public static void a(BaseAdLoader loader) {
    }
}
