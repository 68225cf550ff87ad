package com.jakewharton.processphoenix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the ProcessPhoenix library: a rebirth starts the app's launcher activity again in a
 * fresh task and finishes the calling activity; the process itself is kept.
 */
public final class ProcessPhoenix {
    /** Triggers a rebirth. */
    public static void a(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
