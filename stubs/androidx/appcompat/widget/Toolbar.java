package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.core.view.MenuHostHelper;

/** Stand-in for AppCompat's Toolbar: a view group holding its menu view, menu host and listeners. */
public class Toolbar extends ViewGroup {
    public ActionMenuView e0;
    public final MenuHostHelper K0 = new MenuHostHelper();
    public Object M0;
    public ActionMenuView.MenuCallback S0;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the overflow menu is showing. */
    public boolean o() {
        return e0 != null && e0.x0 != null && e0.x0.k();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
