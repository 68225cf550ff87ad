package app.json;

import java.util.HashSet;

import org.json.JSONArray;

import app.tracking3.Logger;

/**
 * Reads JSON array text kept in preferences.
 */
public final class JsonArrayParser {
    /** Shared set of the attribution keys the engine has seen; starts empty. */
    public static final HashSet values = new HashSet();

    /** The array, or null when the text is not a JSON array. */
    public static JSONArray parse(String json) {
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            Logger.errorWithThrowable("JsonArrayParser", "parse error: " + json, e);
            return null;
        }
    }
}
