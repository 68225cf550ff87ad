/** Stand-in for the ad mediation SDK's DebuggerInfoModel$getFoldListDataList$1: hands the debugger fold list on; the debugger has none here. */
package com.brilano.sdk.debug.contract.debuggerinfo;

import java.util.ArrayList;

public class DebuggerInfoModel$getFoldListDataList$1 {
    public static void deliverFoldList(Object callback, ArrayList<Object> list) {
    }
}
