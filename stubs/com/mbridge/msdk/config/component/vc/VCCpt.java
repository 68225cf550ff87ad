/** Stand-in for the Mintegral SDK's VCCpt: view component step. */
package com.mbridge.msdk.config.component.vc;

public class VCCpt {
    public static void g(VCCpt component) {
    }
}
