/** Stand-in for the Vungle ads SDK's Sdk: metric types. */
package com.vungle.ads.internal.protos;

public class Sdk {
    public static class SDKMetric {
        public enum SDKMetricType {
            UNKNOWN_METRIC_TYPE
        }
    }
}
