/** Stand-in for the ironSource SDK's InlineStoreActivity: inline store step. */
package com.unity3d.ironsourceads.internal.services;

import com.ironsource.D5;
import java.util.Map;

public class InlineStoreActivity {
    public static void b(Map<Object, Object> map, D5 entry) {
    }
}
