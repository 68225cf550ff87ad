package cn.thinkingdata.analytics.autotrack;

import android.content.Context;

/** Stand-in for the ThinkingData SDK's obfuscated autotrack d: a context holder with a done flag. */
public class d {
    public final Context a;
    public boolean b;

    public d(Context context, int kind) {
        this.a = context;
    }
}
