/** Stand-in for the Mintegral SDK's WeiCpt: web component step. */
package com.mbridge.msdk.config.component.wei;

import com.mbridge.msdk.config.component.wei.model.a_2;

public class WeiCpt {
    public static void g(WeiCpt component, a_2 param) {
    }
}
