/** Stand-in for the ad mediation SDK's ATDebuggerUITest: the mediation debugger screen; here it only logs. */
package com.brilano.sdk.debug.api;

import android.content.Context;
import android.util.Log;
import com.brilano.sdk.core.debugger.api.DebuggerSdkInfo;

public class ATDebuggerUITest {
    public static void showDebuggerUI(Context context) {
        Log.i("ATDebuggerUITest", "showDebuggerUI");
    }

    public static final class Companion {
        public static void a(Context context, DebuggerSdkInfo info) {
            showDebuggerUI(context);
        }
    }
}
