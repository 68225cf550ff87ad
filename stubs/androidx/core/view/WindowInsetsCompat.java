package androidx.core.view;

import android.view.WindowInsets;

/** Stand-in for AndroidX core's WindowInsetsCompat: wraps the platform insets. */
public final class WindowInsetsCompat {
    private final WindowInsets insets;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }
}
