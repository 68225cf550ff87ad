package com.facebook;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Facebook SDK's obfuscated d0_2: a batch of graph requests with its pending token refreshes. */
public class d0_2 {
    public final List<Object> e0 = new ArrayList<>();
}
