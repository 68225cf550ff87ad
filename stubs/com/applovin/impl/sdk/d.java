/** Stand-in for the AppLovin SDK's d: file cache steps. */
package com.applovin.impl.sdk;

import java.io.File;

public class d {
    public static void b(d target, File file, c_2 name, a_2 callback) {
    }

    public static class a_2 {
    }

    public interface b_2 {
        void a(a_2 value);
    }

    public static class c_2 {
    }
}
