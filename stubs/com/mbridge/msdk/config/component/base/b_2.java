/** Stand-in for the Mintegral SDK's b_2: a component. */
package com.mbridge.msdk.config.component.base;

public class b_2 {
}
