package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for AppCompat's ResourceManagerInternal: drawables come from the context. */
public final class n2_2 {
    private static n2_2 a;

    public static synchronized n2_2 b() {
        if (a == null) {
            a = new n2_2();
        }
        return a;
    }

    public Drawable c(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
