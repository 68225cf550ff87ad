/** Stand-in for the ad mediation SDK's DebuggerSdkInfo: what the debugger is told about the SDK. */
package com.brilano.sdk.core.debugger.api;

public class DebuggerSdkInfo {
}
