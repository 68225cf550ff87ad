package cn.thinkingdata.analytics.utils.plugin;

/** Stand-in for the ThinkingData SDK's obfuscated plugin a_2: an event handed over by a plugin. */
public class a_2 {
    public String eventName;
    public org.json.JSONObject properties;
}
