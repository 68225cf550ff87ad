package com.facebook;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the Facebook SDK's obfuscated d: the state of one token refresh. */
public class d {
    public final Refresh a = new Refresh();
    public AccessToken b;
    public final AtomicBoolean c = new AtomicBoolean(false);
    public final Set<String> d = new HashSet<>();
    public final Set<String> e = new HashSet<>();
    public final Set<String> f = new HashSet<>();
    public f_2 g = f_2.f;

    /** What the refresh answered: expiry (seconds), expires-in, token, graph domain, data access expiry. */
    public static class Refresh {
        public int a;
        public int b;
        public Object c;
        public Object d;
        public Object e;
    }
}
