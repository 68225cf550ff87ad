/** Stand-in for the Vungle ads SDK's UnclosedAdDetector: unclosed ad bookkeeping; none here. */
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    public static void a(UnclosedAdDetector detector, String id) {
    }

    public static Object b(UnclosedAdDetector detector) {
        return null;
    }

    public static void c(UnclosedAdDetector detector) {
    }
}
