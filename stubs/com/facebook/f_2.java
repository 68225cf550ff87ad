package com.facebook;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the Facebook SDK's obfuscated f_2 (the access token manager): keeps the current token in memory. */
public class f_2 {
    public static final f_2 f = new f_2();

    public AccessToken c;
    /** Set while a token refresh is running. */
    public final AtomicBoolean d = new AtomicBoolean(false);

    public f_2 getManager() {
        return this;
    }

    public void c(AccessToken token, boolean save) {
        this.c = token;
    }
}
