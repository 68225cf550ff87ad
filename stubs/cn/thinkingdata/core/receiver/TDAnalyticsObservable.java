package cn.thinkingdata.core.receiver;

import cn.thinkingdata.core.utils.TDLog;

/** Stand-in for the ThinkingData SDK's TDAnalyticsObservable: notifications are only logged. */
public class TDAnalyticsObservable {
    private static final TDAnalyticsObservable INSTANCE = new TDAnalyticsObservable();

    public static TDAnalyticsObservable getInstance() {
        return INSTANCE;
    }

    public void onTimeCalibrated() {
        TDLog.i("ThinkingAnalytics", "time calibrated");
    }
}
