package androidx.core.graphics;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Stand-in for AndroidX TypefaceCompat: a is the implementation; h() gives a typeface in the asked
 * style (this stand-in loads no font files, so it is the default family).
 */
public class d {
    public static final d a = new d();

    public Typeface h(Context context, Object[] fonts, int style) {
        return Typeface.create(Typeface.DEFAULT, style);
    }
}
