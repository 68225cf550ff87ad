package com.facebook.internal;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK's obfuscated g1_2 (utilities): the called helpers only. */
public class g1_2 {
    /** Builds https://authority/path?params. */
    public static Uri a(Bundle params, String authority, String path) {
        Uri.Builder builder = new Uri.Builder().scheme("https").authority(authority).path(path);
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value != null) {
                builder.appendQueryParameter(key, String.valueOf(value));
            }
        }
        return builder.build();
    }

    /** The app's name. */
    public static String m(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** Whether data processing is restricted; the stand-in says yes, so no report is uploaded. */
    public static boolean A() {
        return true;
    }

    /** Reads the stream to its end as UTF-8 and closes it. */
    public static String M(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** Extra request options; none. */
    public static JSONObject p() {
        return null;
    }
}
