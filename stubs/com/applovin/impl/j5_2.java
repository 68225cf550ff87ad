/** Stand-in for the AppLovin SDK's j5_2: an internal ad event. */
package com.applovin.impl;

public class j5_2 {
}
