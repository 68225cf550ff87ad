/** Stand-in for the ironSource SDK's i3_2: a thread info holder. */
package com.ironsource;

public class i3_2 {
}
