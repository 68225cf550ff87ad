/** Stand-in for the AppLovin SDK's e_2: file cache callback step. */
package com.applovin.impl.sdk;

public class e_2 {
    public static void d(e_2 target, d.a_2 value) {
    }
}
