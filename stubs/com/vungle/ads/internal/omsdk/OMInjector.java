/** Stand-in for the Vungle ads SDK's OMInjector: measurement script step; nothing to inject. */
package com.vungle.ads.internal.omsdk;

public class OMInjector {
    public static void a(OMInjector injector) {
    }
}
