package options;

import androidx.recyclerview.widget.c_2;

import cn.thinkingdata.analytics.e0_2;

import org.json.JSONObject;

import settings.SettingManager;

/**
 * The engine's init options, as the app gives them and as settings change them.
 */
public final class SdkOptions {
    public final e0_2 initOptions;
    public c_2 listener;
    public boolean enableLog;
    public boolean debug;
    public boolean enableImei;
    public boolean androidIdEnabled;
    public boolean oaidEnabled;
    public boolean enableIpv6;
    public boolean gdprArea;
    public boolean allow2G = true;
    public boolean sessionTagEnabled;
    public boolean remoteConfigEnabled;

    public SdkOptions(e0_2 initOptions) {
        this.initOptions = initOptions;
        this.debug = initOptions != null && initOptions.a;
    }

    public boolean isRemoteConfigEnabled() {
        return remoteConfigEnabled;
    }

    /** Takes the GDPR flag from the current settings, when they name it. */
    public void refresh() {
        JSONObject settings = SettingManager.getInstance().settings;
        if (settings != null && settings.has("isGDPR")) {
            gdprArea = settings.optInt("isGDPR", 0) != 0;
        }
    }
}
