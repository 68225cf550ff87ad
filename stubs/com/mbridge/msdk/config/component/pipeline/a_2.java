/** Stand-in for the Mintegral SDK's a_2: component pipeline steps. */
package com.mbridge.msdk.config.component.pipeline;

import com.mbridge.msdk.config.component.base.b_2;
import java.util.Map;

public class a_2 {
    public static void a(a_2 pipeline, b_2 component, Map extras, com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2 bindData,
            String key, String value) {
    }

    public static void b(a_2 pipeline, b_2 component, Map extras, com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2 bindData,
            String key, String value) {
    }

    public static void c(a_2 pipeline, b_2 component) {
    }
}
