/** Stand-in for the AppLovin SDK's m0: an internal holder. */
package com.applovin.impl;

public class m0 {
}
