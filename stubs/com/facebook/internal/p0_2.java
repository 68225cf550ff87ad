package com.facebook.internal;

/** Stand-in for the Facebook SDK's obfuscated p0_2: one item of a work queue; b is its job. */
public class p0_2 {
    public Object b;
}
