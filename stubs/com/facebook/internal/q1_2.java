package com.facebook.internal;

/** Stand-in for the Facebook SDK's obfuscated q1_2: a work queue; a() is told an item finished (nothing else is queued). */
public class q1_2 {
    public void a(p0_2 item) {
    }
}
