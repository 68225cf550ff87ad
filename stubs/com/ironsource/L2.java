/** Stand-in for the ironSource SDK's L2: an internal listener. */
package com.ironsource;

public class L2 {
}
