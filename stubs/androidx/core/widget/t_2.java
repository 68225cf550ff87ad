package androidx.core.widget;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

/** Stand-in for TextViewCompat's API 28 helpers: digit strings, text metrics, first baseline. */
public final class t_2 {
    private t_2() {
    }

    public static String[] a(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    public static PrecomputedText.Params b(TextView textView) {
        return textView.getTextMetricsParams();
    }

    public static void c(TextView textView, int height) {
        textView.setFirstBaselineToTopHeight(height);
    }
}
