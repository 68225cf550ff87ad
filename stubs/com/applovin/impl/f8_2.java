/** Stand-in for the AppLovin SDK's f8_2: an internal entry. */
package com.applovin.impl;

public class f8_2 {
}
