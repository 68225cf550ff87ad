package com.facebook.appevents;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Facebook SDK's obfuscated n_2: a diagnostic record (b = record type, c = its
 * fields) that k() keeps in memory and logs; nothing is sent. Built with (byte, kind) it serves as
 * the holder of a distinct id made once.
 */
public class n_2 {
    public static final List<JSONObject> records = new ArrayList<>();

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
        synchronized (records) {
            records.add(record);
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
            distinctId = UUID.randomUUID().toString();
        }
        return distinctId;
    }
}
