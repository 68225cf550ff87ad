package androidx.core.widget;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

/** Stand-in for TextViewCompat's API 24 helper: the locale's decimal format symbols. */
public final class s_2 {
    private s_2() {
    }

    public static DecimalFormatSymbols a(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }
}
