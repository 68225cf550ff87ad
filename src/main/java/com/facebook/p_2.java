package com.facebook;

/** A named callback; X is its name. */
public class p_2 {
    public String X;
}
