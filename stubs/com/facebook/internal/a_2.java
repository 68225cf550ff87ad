package com.facebook.internal;

import java.util.UUID;

/** Stand-in for the Facebook SDK's obfuscated a_2 (an app call): a(): its call id. */
public class a_2 {
    private final UUID callId = UUID.randomUUID();

    public UUID a() {
        return callId;
    }
}
