package cn.thinkingdata.analytics.autotrack;

import android.content.Context;

/** A context holder with a done flag. */
public class d {
    public final Context context;
    public boolean done;

    public d(Context context, int kind) {
        this.context = context;
    }
}
