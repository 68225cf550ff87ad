package cn.thinkingdata.analytics;

import org.json.JSONObject;

/** Stand-in for the ThinkingData SDK's obfuscated t_2: a property set kept in memory, with its config. */
public class t_2 {
    public final JSONObject a = new JSONObject();
    public TDConfig mConfig;
}
