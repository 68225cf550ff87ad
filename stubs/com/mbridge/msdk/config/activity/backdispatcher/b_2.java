/** Stand-in for the Mintegral SDK's b_2: back-press callback. */
package com.mbridge.msdk.config.activity.backdispatcher;

public interface b_2 {
    void a();
}
