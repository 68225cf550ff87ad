package cn.thinkingdata.analytics.autotrack;

import android.content.Context;

/** A context holder with a done flag. */
public class d {
    public final Context a;
    public boolean b;

    public d(Context context, int kind) {
        this.a = context;
    }
}
