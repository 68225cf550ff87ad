package com.facebook;

/** Stand-in for the Facebook SDK's obfuscated y_2: the callback of a graph request. */
public interface y_2 {
    void a(e0_2 response);
}
