package androidx.core.widget;

import android.widget.TextView;

/** Stand-in for TextViewCompat's API 23 helpers: break strategy and hyphenation frequency. */
public final class r_2 {
    private r_2() {
    }

    public static int a(TextView textView) {
        return textView.getBreakStrategy();
    }

    public static int d(TextView textView) {
        return textView.getHyphenationFrequency();
    }
}
