/** Stand-in for the AppLovin SDK's e_2: an internal ad. */
package com.applovin.impl.sdk.ad;

public class e_2 {
}
