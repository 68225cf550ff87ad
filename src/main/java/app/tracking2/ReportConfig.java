/*
 * Holds reporting settings: a batch size that defaults to 50 and a timeout that defaults to 15000
 * ms. The copy constructor copies both numbers and shares the three object references with its
 * source.
 */
package app.tracking2;

import cn.thinkingdata.analytics.e0_2;

import app.analytics.AnalyticsEventAdapter;
import app.keys.KeyManager;

public final class ReportConfig {
    public e0_2 thinkingConfig;
    public AnalyticsEventAdapter callback;
    public KeyManager networkConfig;
    public int batchSize = 50;
    public int timeoutMillis = 15000;

    public ReportConfig() {
    }

    public ReportConfig(ReportConfig source) {
        this.batchSize = source.batchSize;
        this.timeoutMillis = source.timeoutMillis;
        this.thinkingConfig = source.thinkingConfig;
        this.callback = source.callback;
        this.networkConfig = source.networkConfig;
    }
}
