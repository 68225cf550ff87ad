/** Outlined string-building and logging steps shared by many callers. */
package com.vungle.ads.fpd;

import android.util.Log;

public final class a_2 {
    /** Appends prefix, value, suffix. */
    public static void v(String prefix, String suffix, StringBuilder sb, String value) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
    }

    /** Appends prefix, value, suffix and logs the line under the tag. */
    public static void w(String prefix, String suffix, StringBuilder sb, String value, String tag) {
        v(prefix, suffix, sb, value);
        Log.i(tag, sb.toString());
    }

    /** Appends value and the two separators after it. */
    public static void z(StringBuilder sb, String value, String first, String second) {
        sb.append(value);
        sb.append(first);
        sb.append(second);
    }

    public static void A(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static String g(String a, String b) {
        return a + b;
    }

    public static StringBuilder m(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder n(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    public static String k(String a, String b, StringBuilder sb, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    public static String j(String a, String b, StringBuilder sb, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }
}
