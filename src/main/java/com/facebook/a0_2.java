package com.facebook;

import java.util.ArrayList;

/** A list of items sent together. */
public class a0_2 {
    public final ArrayList a;

    public a0_2(ArrayList items) {
        this.a = items;
    }
}
