/** Stand-in for the AppLovin SDK's i_2: an internal callback holder. */
package com.applovin.impl;

public class i_2 {
}
