package cn.thinkingdata.analytics;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the ThinkingData SDK's ScreenAutoTracker: a screen that names its own url and properties. */
public interface ScreenAutoTracker {
    String getScreenUrl();

    JSONObject getTrackProperties() throws JSONException;
}
