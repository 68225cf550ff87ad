package cn.thinkingdata.analytics;

import android.content.Context;

import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import cn.thinkingdata.analytics.utils.g_2;

/** Stand-in for the ThinkingData SDK's TDConfig: the app id, server url and context, one per app id. */
public class TDConfig {
    private static final Map<String, TDConfig> instances = new ConcurrentHashMap<>();

    public final Context mContext;
    public final String mToken;
    public final String mServerUrl;
    public g_2 mDnsServiceManager;
    public boolean mEnableDNS;

    private TDConfig(Context context, String token, String serverUrl) {
        this.mContext = context;
        this.mToken = token;
        this.mServerUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        Context app = context == null ? null : context.getApplicationContext();
        return instances.computeIfAbsent(appId, k -> new TDConfig(app != null ? app : context, appId, serverUrl));
    }

    private TimeZone defaultTimeZone = TimeZone.getDefault();

    public void setDefaultTimeZone(TimeZone timeZone) {
        this.defaultTimeZone = timeZone;
    }

    public TimeZone getDefaultTimeZone() {
        return defaultTimeZone;
    }
}
