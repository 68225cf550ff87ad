/** Stand-in for the Vungle ads SDK's AnalyticsClient: metric reporting; sends nothing. */
package com.vungle.ads;

import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.LogEntry;

public class AnalyticsClient {
    public static void c(Sdk.SDKMetric.SDKMetricType type, long value, LogEntry entry, String meta) {
    }
}
