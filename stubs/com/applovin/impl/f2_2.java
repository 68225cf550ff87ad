/** Stand-in for the AppLovin SDK's f2_2: an internal holder. */
package com.applovin.impl;

public class f2_2 {
}
