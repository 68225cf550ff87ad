/*
 * Each put, remove or clear changes the in-memory map and then rewrites the whole file, so after
 * each successful write the file matches the map. The constructor reads the file once; after that,
 * getters read only the map. Every method that touches the map synchronizes on the store; commit
 * itself does not, but the flush it calls does.
 */
package fastkv;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * A key-value store kept in memory and written through to one JSON file, dir/name.kv. Values
 * keep their type: boolean, int, long, float or String.
 */
public final class FastKvStore implements FastKvEditor {
    public final File file;
    public final HashMap<String, Object> values = new HashMap<>();

    public FastKvStore(String dir, String name) {
        // load() runs in the constructor, so a store built over an existing file starts with its
        // contents; e.g. dir "/data/x" and name "prefs" give /data/x/prefs.kv.
        this.file = new File(dir, name + ".kv");
        load();
    }

    private synchronized void load() {
        if (!file.exists()) {
            return;
        }
        // A read or parse failure is logged and swallowed, so the store starts empty or partly
        // filled; entries put before the failing entry stay in the map.
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject entry = json.getJSONObject(key);
                // Each entry is an object with "t" holding a type code and "v" holding the value;
                // any code other than b, i, l or f, including "s", is read as a string.
                String type = entry.getString("t");
                switch (type) {
                    case "b": values.put(key, entry.getBoolean("v")); break;
                    case "i": values.put(key, entry.getInt("v")); break;
                    case "l": values.put(key, entry.getLong("v")); break;
                    // Read as a double and narrowed, so getFloat's Float check matches the loaded
                    // value.
                    case "f": values.put(key, (float) entry.getDouble("v")); break;
                    default: values.put(key, entry.getString("v")); break;
                }
            }
        } catch (Exception e) {
            Log.e("FastKv", "load " + file + " failed", e);
        }
    }

    public synchronized HashMap getAll() {
        // Returns a copy, so callers can iterate it without holding the lock while puts go on.
        return new HashMap<>(values);
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        Object v = values.get(key);
        // A missing key or a value of another type gives defValue, with no conversion; e.g.
        // getLong on a key written by putInt returns defValue.
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    public synchronized int getInt(String key, int defValue) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : defValue;
    }

    public synchronized long getLong(String key, long defValue) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : defValue;
    }

    public synchronized float getFloat(String key, float defValue) {
        Object v = values.get(key);
        return v instanceof Float ? (Float) v : defValue;
    }

    public synchronized String getString(String key, String defValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defValue;
    }

    @Override
    public synchronized void putBoolean(String key, boolean value) {
        values.put(key, value);
        // Every put rewrites the whole file, so n puts in a row cost n full writes.
        flush();
    }

    @Override
    public synchronized void putInt(String key, int value) {
        values.put(key, value);
        flush();
    }

    @Override
    public synchronized void putLong(String key, long value) {
        values.put(key, value);
        flush();
    }

    @Override
    public synchronized void putFloat(String key, float value) {
        values.put(key, value);
        flush();
    }

    @Override
    public synchronized void putString(String key, String value) {
        values.put(key, value);
        flush();
    }

    @Override
    public synchronized void remove(String key) {
        values.remove(key);
        flush();
    }

    public synchronized void clear() {
        values.clear();
        flush();
    }

    @Override
    public boolean commit() {
        // Writes went out on each put already, so this is one more full rewrite.
        flush();
        // Always true, even when flush logged a failure, since flush returns nothing.
        return true;
    }

    /** Writes the whole store to its file. */
    public synchronized void flush() {
        try {
            JSONObject json = new JSONObject();
            for (java.util.Map.Entry<String, Object> e : values.entrySet()) {
                Object v = e.getValue();
                // These codes must match the cases in load; a value that is not boolean, int, long
                // or float is tagged "s".
                String type = v instanceof Boolean ? "b" : v instanceof Integer ? "i" : v instanceof Long ? "l" : v instanceof Float ? "f" : "s";
                json.put(e.getKey(), new JSONObject().put("t", type).put("v", v));
            }
            // If the directory still cannot be made, opening the stream throws and the catch below
            // logs it.
            file.getParentFile().mkdirs();
            // FileOutputStream truncates the file first, so the new JSON replaces the old content
            // completely.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // A failed save is only logged; the map keeps the new value, so reads still see it
            // while the store lives.
            Log.e("FastKv", "save " + file + " failed", e);
        }
    }
}
