/** Stand-in for the AppLovin SDK's EventServiceImpl: event tracking; keeps nothing, sends nothing. */
package com.applovin.impl.sdk;

import java.util.Map;

public class EventServiceImpl {
    public static void b(EventServiceImpl service, String name, Map<?, ?> a, Map<?, ?> b) {
    }
}
