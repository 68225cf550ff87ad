package androidx.core.view;

import android.view.Window;
import android.view.WindowInsetsController;

/** Stand-in for AndroidX core's WindowInsetsControllerCompat on API 30+: the window's controller. */
public class n1_2 {
    public final Window a;
    public final WindowInsetsController b;

    public n1_2(Window window) {
        this.a = window;
        this.b = window.getInsetsController();
    }
}
