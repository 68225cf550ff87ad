package com.facebook;

/** Stand-in for the Facebook SDK's obfuscated k_2: the result of a login activity. */
public class k_2 {
}
