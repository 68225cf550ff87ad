/** Stand-in for the DorValor plugin SDK's mm: a found result. */
package com.dorvalor.plugin.mm.mv;

import org.json.JSONObject;

public class mm {
    public JSONObject mm;
}
