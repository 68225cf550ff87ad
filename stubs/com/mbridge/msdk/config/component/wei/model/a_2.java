/** Stand-in for the Mintegral SDK's a_2: a web component parameter. */
package com.mbridge.msdk.config.component.wei.model;

public class a_2 {
}
