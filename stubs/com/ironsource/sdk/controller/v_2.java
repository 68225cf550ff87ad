/** Stand-in for the ironSource SDK's v_2: controller steps. */
package com.ironsource.sdk.controller;

public class v_2 {
    public static void e(v_2 target, String value) {
    }

    public static class s_2 {
        public static void b(s_2 target, String id) {
        }
    }
}
