/*
 * Null-tolerant equality: two nulls are equal, one null is not.
 */
package compat;

import java.util.Objects;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
