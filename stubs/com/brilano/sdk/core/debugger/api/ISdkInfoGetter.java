/** Stand-in for the ad mediation SDK's ISdkInfoGetter: receives the debugger info. */
package com.brilano.sdk.core.debugger.api;

public interface ISdkInfoGetter {
    void onSdkInfoCallback(DebuggerSdkInfo debuggerSdkInfo);
}
