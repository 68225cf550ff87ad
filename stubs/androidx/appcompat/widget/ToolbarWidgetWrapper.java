package androidx.appcompat.widget;

/** Stand-in for AppCompat's ToolbarWidgetWrapper: wraps its toolbar. */
public class ToolbarWidgetWrapper {
    public final Toolbar a;

    public ToolbarWidgetWrapper(Toolbar toolbar) {
        this.a = toolbar;
    }
}
