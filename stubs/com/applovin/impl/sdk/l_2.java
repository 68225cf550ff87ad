/** Stand-in for the AppLovin SDK's l_2: the internal SDK handle. */
package com.applovin.impl.sdk;

public class l_2 {
}
