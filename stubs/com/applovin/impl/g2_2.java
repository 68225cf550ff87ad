/** Stand-in for the AppLovin SDK's g2_2: response step. */
package com.applovin.impl;

import org.json.JSONObject;

public class g2_2 {
    public static void a(g2_2 target, String value, f2_2 holder, JSONObject json) {
    }
}
