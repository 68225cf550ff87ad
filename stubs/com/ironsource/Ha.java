/** Stand-in for the ironSource SDK's Ha: timed listener step. */
package com.ironsource;

public class Ha {
    public static void b(Ha target, L2 listener, i3_2 threadInfo, Long startTime) {
    }
}
