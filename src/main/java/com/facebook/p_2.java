package com.facebook;

/** A named callback. */
public class p_2 {
    public String name;
}
