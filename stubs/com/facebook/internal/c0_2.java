package com.facebook.internal;

/**
 * Stand-in for the Facebook SDK's obfuscated c0_2 (fetched app settings): b = login tooltip text,
 * c = whether the tooltip is shown, j = whether codeless events are enabled. All off.
 */
public class c0_2 {
    public String b;
    public boolean c;
    public boolean j;
}
