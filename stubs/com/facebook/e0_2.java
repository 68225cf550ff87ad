package com.facebook;

/** Stand-in for the Facebook SDK's obfuscated e0_2: a graph response (empty, nothing is requested). */
public class e0_2 {
}
