package androidx.core.widget;

import android.widget.TextView;

/** Stand-in for TextViewCompat's API 16 helper: whether the view includes font padding. */
public final class p_2 {
    private p_2() {
    }

    public static boolean a(TextView textView) {
        return textView.getIncludeFontPadding();
    }
}
