/** Stand-in for the DorValor plugin SDK's mu: a lookup source. */
package com.dorvalor.plugin.mm.mv;

import org.json.JSONArray;

public class mu {
    public JSONArray mw;
}
