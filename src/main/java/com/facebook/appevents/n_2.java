package com.facebook.appevents;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.util.UUID;

import app.tracking3.PreferenceManager;

/**
 * The engine's n_2: a diagnostic record (b = record type, c = its fields) that k() logs; nothing is
 * sent. Built with (byte, kind) it is the holder of the distinct id, made once and kept in the
 * preferences distinct_id and distinct_id_type.
 */
public class n_2 {
    public final int b;
    public final Object c = new JSONObject();
    private String distinctId;
    /** How the distinct id was made: 1 = made here. */
    public int distinctIdType = 1;

    public n_2(int recordType) {
        this.b = recordType;
    }

    public n_2(byte unused, int kind) {
        this.b = kind;
    }

    public n_2 n(String key, String value) {
        try {
            ((JSONObject) c).put(key, value);
        } catch (Exception ignored) {
        }
        return this;
    }

    public n_2 m(String key, long value) {
        try {
            ((JSONObject) c).put(key, value);
        } catch (Exception ignored) {
        }
        return this;
    }

    public n_2 l(int value, String key) {
        try {
            ((JSONObject) c).put(key, value);
        } catch (Exception ignored) {
        }
        return this;
    }

    public void k() {
        JSONObject record = new JSONObject();
        try {
            record.put("record_type", b);
            record.put("record", c);
        } catch (Exception ignored) {
        }
        Log.d("SolarEngineRecord", record.toString());
    }

    /** Starts the distinct-id holder: the id is made now. */
    public void start() {
        getDistinctId();
    }

    public String d() {
        return getDistinctId();
    }

    public synchronized String getDistinctId() {
        if (distinctId == null) {
            PreferenceManager preferences = PreferenceManager.getInstance();
            distinctId = preferences.getString("distinct_id", "");
            if (TextUtils.isEmpty(distinctId)) {
                distinctId = UUID.randomUUID().toString();
                preferences.putString("distinct_id", distinctId);
                preferences.putInt("distinct_id_type", distinctIdType);
            } else {
                distinctIdType = preferences.getInt("distinct_id_type", distinctIdType);
            }
        }
        return distinctId;
    }
}
