package versionparsing;

import org.json.JSONObject;

import versioninfo.ServiceVersion;

/** Reads a service's version reply; missing keys take the defaults of an unknown service. */
public final class VersionParser {
    private VersionParser() {
    }

    public static ServiceVersion parse(JSONObject json) {
        return new ServiceVersion(json.optInt("versionCode", 2), json.optString("versionName", ""),
                json.optBoolean("supported", false));
    }
}
