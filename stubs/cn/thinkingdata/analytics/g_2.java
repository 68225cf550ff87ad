package cn.thinkingdata.analytics;

/** Stand-in for the ThinkingData SDK's obfuscated g_2: a job run against an SDK instance. */
public interface g_2 {
    void a(ThinkingAnalyticsSDK sdk);
}
