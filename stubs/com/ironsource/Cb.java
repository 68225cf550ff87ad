/** Stand-in for the ironSource SDK's Cb: an ad load request. */
package com.ironsource;

public class Cb {
}
