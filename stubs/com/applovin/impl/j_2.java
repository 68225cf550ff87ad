/** Stand-in for the AppLovin SDK's j_2: message step. */
package com.applovin.impl;

public class j_2 {
    public static void a(j_2 target, b_2 value, String x, String y) {
    }

    public static class b_2 {
    }
}
