/** Stand-in for the AppLovin SDK's e8_2: ordering step for f8_2 entries. */
package com.applovin.impl;

public class e8_2 {
    public static int b(f8_2 first, f8_2 second) {
        return 0;
    }
}
