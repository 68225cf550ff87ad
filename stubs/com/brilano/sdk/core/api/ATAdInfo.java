/** Stand-in for the ad mediation SDK's ATAdInfo: facts of one filled ad. */
package com.brilano.sdk.core.api;

public class ATAdInfo {
    public final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getNetworkName() {
        return "stand-in";
    }

    public double getEcpm() {
        return 0.0;
    }

    @Override
    public String toString() {
        return "ATAdInfo{" + placementId + "}";
    }
}
