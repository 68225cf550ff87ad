package app.util;

public final class y_2 {

    private y_2() {
    }

    /** Whether text contains other, optionally ignoring case. */
    public static boolean H(CharSequence text, CharSequence other, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.toString().contains(other);
        }
        return text.toString().toLowerCase().contains(other.toString().toLowerCase());
    }
}
