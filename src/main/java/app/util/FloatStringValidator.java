/*
 * Decides whether a string has the form of a floating-point literal without parsing it. Leading
 * and trailing characters up to space are ignored and an optional sign is skipped. The scanner
 * then reads either a decimal number or a hexadecimal one, which must have a binary exponent, and
 * handles NaN, Infinity, exponents and a final f or d suffix at the end. Each scan moves an index
 * forward and uses -1 as a failure marker. A null string throws NullPointerException.
 */
package app.util;

import app.tracking3.StringUtils;

public abstract class FloatStringValidator extends StringExtensions {
    public static final boolean isFloatString(String str) {
        int i = str.length() - 1;
        int startIndex;

        // Skip whitespace from start
        for (startIndex = 0; startIndex <= i && str.charAt(startIndex) <= ' '; startIndex++) {}

        // An empty or all-whitespace string holds no number.
        if (startIndex > i) return false;

        // Skip whitespace from end
        while (i > startIndex && str.charAt(i) <= ' ') i--;

        // Skip sign if present
        if (str.charAt(startIndex) == '+' || str.charAt(startIndex) == '-') {
            startIndex++;
        }
        if (startIndex > i) return false;

        boolean hexFormat = false;
        if (str.charAt(startIndex) == '0') {
            // A lone 0, with or without a sign, is complete.
            if (startIndex + 1 > i) return true;

            // Check for hexadecimal notation (0x or 0X)
            if ((str.charAt(startIndex + 1) | 32) == 120) {
                startIndex += 2; // Skip "0x"
                // Parse hexadecimal digits
                int k = startIndex;
                // Subtracting '0' and masking to 16 bits turns characters below '0' into large
                // values, so one unsigned comparison checks 0-9. The second test does the same for
                // a-f after case folding.
                while (k <= i && ((str.charAt(k) - 48 & 0xffff) < 10 || ((str.charAt(k) | 32) - 97 & 0xffff) < 6)) {
                    k++;
                }
                boolean hasIntegerPart = startIndex != k;
                if (k <= i) {
                    // Parse fractional part
                    boolean hasFractionalPart = false;
                    if (str.charAt(k) == '.') {
                        k++;
                        int n7 = k;
                        while (n7 <= i && ((str.charAt(n7) - 48 & 0xffff) < 10 || ((str.charAt(n7) | 32) - 97 & 0xffff) < 6)) {
                            n7++;
                        }
                        hasFractionalPart = k != n7;
                        k = n7;
                    }
                    // At least one hex digit is needed on one side of the point, so 0x.p1 fails
                    // while 0x.8p1 passes.
                    startIndex = hasIntegerPart || hasFractionalPart ? k : -1;
                } else {
                    // A hexadecimal value needs a binary exponent
                    startIndex = -1;
                }
                // Reaching the end here means no p exponent follows.
                if (startIndex == -1 || startIndex > i) return false;
                hexFormat = true;
            }
        }

        if (!hexFormat) {
            // Parse decimal digits
            int k = startIndex;
            while (k <= i && (str.charAt(k) - 48 & 0xffff) < 10) {
                k++;
            }

            boolean hasIntegerPart = startIndex != k;

            if (k > i) {
                startIndex = k;
            } else {
                // Parse fractional part
                boolean hasFractionalPart = false;
                if (str.charAt(k) == '.') {
                    k++;
                    // Parse fractional digits
                    startIndex = k;
                    while (startIndex <= i && (str.charAt(startIndex) - 48 & 0xffff) < 10) {
                        startIndex++;
                    }
                    hasFractionalPart = k != startIndex;
                } else {
                    startIndex = k;
                }

                // With no digits on either side, as in a lone '.' or in NaN, the rest must be
                // exactly NaN (three characters) or Infinity (eight), found starting at the
                // current index.
                if (!(hasIntegerPart || hasFractionalPart)) {
                    // Handle special cases: NaN, Infinity
                    String specialString = null;
                    if (i == startIndex + 2) {
                        specialString = "NaN";
                    } else if (i == startIndex + 7) {
                        specialString = "Infinity";
                    }

                    if (specialString == null || StringUtils.indexOf(str, specialString, startIndex, false) != startIndex) {
                        startIndex = -1;
                    } else {
                        startIndex = i + 1;
                    }
                }
            }

            if (startIndex == -1) return false;

            // If only whitespace follows, it's valid
            if (startIndex > i) return true;
        }

        // Check for exponent part
        int next = startIndex + 1;
        // Case folding lets e or E follow a decimal value and p or P follow a hexadecimal one.
        int c = str.charAt(startIndex) | 32;
        if (c != (hexFormat ? 112 : 101)) {
            // Only a final 'f' or 'd' suffix may follow a decimal value
            return !hexFormat && (c == 102 || c == 100) && next > i;
        }
        if (next > i) return false;

        // An exponent sign must itself be followed by at least one digit.
        if (str.charAt(next) == '+' || str.charAt(next) == '-') {
            next = startIndex + 2;
            if (next > i) return false;
        }

        // Parse exponent digits; at least one is needed
        int digitStart = next;
        while (next <= i && (str.charAt(next) - 48 & 0xffff) < 10) {
            next++;
        }

        if (next == digitStart) return false;
        if (next > i) {
            return true;
        }
        // One trailing f or d, in either case, may follow the exponent, so " -1.5e10d " passes
        // while 1e5x fails.
        if (next == i) {
            int suffix = str.charAt(next) | 32;
            return suffix == 102 || suffix == 100;
        }
        return false;
    }
}
