/*
 * Builds hex lookup tables once at class load. Two 256-entry tables pair each byte with its two
 * lowercase or uppercase hex characters, and two more map a character to its digit value as int
 * and as long. Only the lowercase pair table is kept in a field.
 */
package app.util;

public abstract class HexDigits {
    public static final int[] HEX_PAIR_TABLE_LOWER;

    static {
        // Each pair entry packs the two hex characters of a byte into one int
        int[] lowerPairs = new int[256];
        int upperLongIndex = 0;
        for (int i = 0; i < 256; i++) {
            // For 0xAB, the high nibble 10 gives 'a' shifted into bits 8-15 and the low nibble 11
            // gives 'b' in bits 0-7, so the entry is 0x6162.
            int high = "0123456789abcdef".charAt(i >> 4) << 8;
            lowerPairs[i] = "0123456789abcdef".charAt(i & 0xf) | high;
        }
        HEX_PAIR_TABLE_LOWER = lowerPairs;
        int[] upperPairs = new int[256];
        for (int i = 0; i < 256; i++) {
            int high = "0123456789ABCDEF".charAt(i >> 4) << 8;
            upperPairs[i] = "0123456789ABCDEF".charAt(i & 0xf) | high;
        }
        int[] values = new int[256];
        for (int i = 0; i < 256; i++) {
            // Any character that is not a hex digit keeps -1.
            values[i] = -1;
        }
        int lowerIndex = 0;
        int lowerValue = 0;
        while (lowerIndex < "0123456789abcdef".length()) {
            values["0123456789abcdef".charAt(lowerIndex)] = lowerValue;
            lowerIndex++;
            lowerValue++;
        }
        int upperIndex = 0;
        int upperValue = 0;
        while (upperIndex < "0123456789ABCDEF".length()) {
            // Mapping both cases gives A and a the same value 10, and digits shared by both
            // strings are written twice with equal values.
            values["0123456789ABCDEF".charAt(upperIndex)] = upperValue;
            upperIndex++;
            upperValue++;
        }
        long[] longValues = new long[256];
        for (int i = 0; i < 256; i++) {
            longValues[i] = -1L;
        }
        int lowerLongIndex = 0;
        int lowerLongValue = 0;
        while (lowerLongIndex < "0123456789abcdef".length()) {
            longValues["0123456789abcdef".charAt(lowerLongIndex)] = lowerLongValue;
            lowerLongIndex++;
            lowerLongValue++;
        }
        int upperLongValue = 0;
        while (upperLongIndex < "0123456789ABCDEF".length()) {
            longValues["0123456789ABCDEF".charAt(upperLongIndex)] = upperLongValue;
            upperLongIndex++;
            upperLongValue++;
        }
    }
}
