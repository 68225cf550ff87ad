package androidx.recyclerview.widget;

/** Outlined string-building steps. */
public final class v_2 {
    private v_2() {
    }

    public static StringBuilder u(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /** Appends a, c, b, d: for example method, "/", port, suffix. */
    public static void y(Object a, Object b, String c, String d, StringBuilder sb) {
        sb.append(a).append(c).append(b).append(d);
    }
}
