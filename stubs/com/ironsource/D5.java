/** Stand-in for the ironSource SDK's D5: an internal store entry. */
package com.ironsource;

public class D5 {
}
