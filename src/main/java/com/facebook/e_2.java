package com.facebook;

import java.util.ArrayList;
import java.util.List;

/**
 * As a response: a = status code, b = content length, c = headers, d = body stream, e = body
 * bytes. As a builder: a(spec, enabled) collects connection specs, which the caller reads from
 * specs.
 */
public class e_2 {
    public int a;
    public int b;
    public Object c;
    public Object d;
    public Object e;
    public final List<Object[]> specs = new ArrayList<>();

    public e_2() {
    }

    public e_2(int statusCode) {
        this.a = statusCode;
    }

    public e_2(int statusCode, Object headers, int contentLength, Object body) {
        this.a = statusCode;
        this.c = headers;
        this.b = contentLength;
        this.d = body;
    }

    public void a(Object spec, boolean enabled) {
        if (spec != null) {
            specs.add(new Object[]{spec, enabled});
        }
    }
}
