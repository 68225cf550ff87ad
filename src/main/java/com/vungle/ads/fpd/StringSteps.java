/** Outlined string-building and logging steps shared by many callers. */
package com.vungle.ads.fpd;

import android.util.Log;

public final class StringSteps {
    /** Appends prefix, value, suffix. */
    public static void appendBetween(String prefix, String suffix, StringBuilder sb, String value) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
    }

    /** Appends prefix, value, suffix and logs the line under the tag. */
    public static void appendBetweenAndLog(String prefix, String suffix, StringBuilder sb, String value, String tag) {
        appendBetween(prefix, suffix, sb, value);
        Log.i(tag, sb.toString());
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    /** Appends a, b, c, d and returns the whole text. */
    public static String appendAndBuild(String a, String b, StringBuilder sb, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    /** Appends a, b, c and returns the whole text. */
    public static String appendAndBuild(String a, String b, StringBuilder sb, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }
}
