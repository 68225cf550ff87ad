package androidx.appcompat.app;

import android.view.Window;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

/** Stand-in for AppCompat's ToolbarActionBar: its toolbar wrapper and the window callback. */
public final class n0_2 {
    public final ToolbarWidgetWrapper a;
    public final Window.Callback b;

    public n0_2(ToolbarWidgetWrapper toolbar, Window.Callback windowCallback) {
        this.a = toolbar;
        this.b = windowCallback;
    }
}
