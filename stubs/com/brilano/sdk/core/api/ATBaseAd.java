/** Stand-in for the ad mediation SDK's ATBaseAd: what every format shares: one ad that a load makes ready and a show uses up. */
package com.brilano.sdk.core.api;

public class ATBaseAd {
    public final ATAdInfo info;
    public boolean ready;

    public ATBaseAd(String placementId) {
        info = new ATAdInfo(placementId);
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready, ready ? info : null);
    }

    /** Uses the ready ad up; false when there is none. */
    public boolean take() {
        boolean had = ready;
        ready = false;
        return had;
    }
}
