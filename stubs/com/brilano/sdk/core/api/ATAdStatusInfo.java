/** Stand-in for the ad mediation SDK's ATAdStatusInfo: what checkAdStatus answers. */
package com.brilano.sdk.core.api;

public class ATAdStatusInfo {
    public final boolean ready;
    public final ATAdInfo topAdInfo;

    public ATAdStatusInfo(boolean ready, ATAdInfo topAdInfo) {
        this.ready = ready;
        this.topAdInfo = topAdInfo;
    }

    public boolean isReady() {
        return ready;
    }

    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
