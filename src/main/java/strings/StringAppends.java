/*
 * Appends each part to builder in order; no parts append nothing.
 */
package strings;

public final class StringAppends {

    private StringAppends() {
    }

    public static void appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
    }
}
