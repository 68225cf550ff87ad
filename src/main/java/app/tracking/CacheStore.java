package app.tracking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.reyun.solar.engine.network.NetworkResponse;

/**
 * The engine's global preset properties (ids such as "_gaid" or "_oaid", kept once known), and
 * the reading of a response's charset and cache headers.
 */
public final class CacheStore {
    public static final ConcurrentHashMap<String, String> properties = new ConcurrentHashMap<>();

    /** Empty keys and null values are not kept. */
    public static void put(String key, String value) {
        if (key == null || key.isEmpty() || value == null) {
            return;
        }
        properties.put(key, value);
    }

    /** The charset named by the Content-Type header, UTF-8 when none is named. */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return "UTF-8";
    }

    /** How long the response may be cached, in ms, from its Cache-Control max-age; 0 if not. */
    public static long parseCacheHeaders(NetworkResponse response) {
        String cacheControl = response.headers == null ? null : response.headers.get("Cache-Control");
        if (cacheControl == null) {
            return 0L;
        }
        for (String token : cacheControl.split(",")) {
            token = token.trim();
            if (token.startsWith("max-age=")) {
                try {
                    return Long.parseLong(token.substring(8)) * 1000L;
                } catch (NumberFormatException e) {
                    return 0L;
                }
            }
        }
        return 0L;
    }
}
