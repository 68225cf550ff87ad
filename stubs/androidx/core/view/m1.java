package androidx.core.view;

import android.view.View;
import android.view.Window;

/** Stand-in for AndroidX core's WindowInsetsControllerCompat before API 30: window and view. */
public class m1 {
    public final Window a;
    public final View b;

    public m1(Window window, View view) {
        this.a = window;
        this.b = view;
    }
}
