/** Stand-in for the Mintegral SDK's a_2: bind data. */
package com.mbridge.msdk.config.dynamic.binddata.wrapper;

public class a_2 {
}
