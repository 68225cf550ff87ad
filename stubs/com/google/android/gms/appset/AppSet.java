package com.google.android.gms.appset;

import android.content.Context;

/** Stand-in for Play services' AppSet. */
public final class AppSet {
    public static AppSetIdClient getClient(Context context) {
        return new AppSetIdClient();
    }
}
