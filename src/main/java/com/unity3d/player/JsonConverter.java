package com.unity3d.player;

import app.attribution.CommonUtils;
import app.util2.JsonUtil;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;

import org.json.JSONObject;

public class JsonConverter {
    private static final String TAG = StringFog.decrypt("","");

    public static JSONObject getJSONObject(String str) {
        try {
            return new JSONObject(str);
        } catch (Exception e) {
            CommonUtils.logErrorWithTag(TAG, StringFog.decrypt("","") + e);
            return null;
        }
    }

    public static Map<String, Object> getMap(String str) {
        return (Map<String, Object>) JsonUtil.fromJson(str, new TypeReference<Map<String, Object>>() {});
    }

    public static Map<String, String> getStrMap(String str) {
        return (Map<String, String>) JsonUtil.fromJson(str, new TypeReference<Map<String, String>>() {});
    }
}
