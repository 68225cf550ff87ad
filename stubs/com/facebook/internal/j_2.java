package com.facebook.internal;

/** Stand-in for the Facebook SDK's obfuscated j_2: a dialog feature. */
public interface j_2 {
    String name();
}
