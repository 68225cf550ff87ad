package com.facebook;

/** Stand-in for the Facebook SDK's obfuscated p_2: a named callback; X is its name. */
public class p_2 {
    public String X;
}
