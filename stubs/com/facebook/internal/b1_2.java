package com.facebook.internal;

/** Stand-in for the Facebook SDK's obfuscated b1_2 (server protocol): a() is the dialog authority, a setting (empty by default). */
public class b1_2 {
    public static String dialogAuthority = "";

    public static String a() {
        return dialogAuthority;
    }
}
