package androidx.core.widget;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/** Stand-in for TextViewCompat's API 17/24 helpers: layout direction, text direction, locale. */
public final class q_2 {
    private q_2() {
    }

    public static int b(View view) {
        return view.getLayoutDirection();
    }

    public static int c(View view) {
        return view.getTextDirection();
    }

    public static Locale d(TextView textView) {
        return textView.getTextLocale();
    }
}
