/** Stand-in for the ironSource SDK's te: next-ad parameters. */
package com.ironsource;

public class te {
}
