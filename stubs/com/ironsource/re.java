/** Stand-in for the ironSource SDK's re: an internal ad unit. */
package com.ironsource;

public class re {
}
