/** Stand-in for the AppLovin SDK's s1_2: error report step; sends nothing. */
package com.applovin.impl;

public class s1_2 {
    public static void e(s1_2 target, String a, String b, Throwable error) {
    }
}
