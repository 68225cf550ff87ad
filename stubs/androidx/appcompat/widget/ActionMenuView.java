package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Stand-in for AppCompat's ActionMenuView: a LinearLayout holding its presenter and callbacks. */
public class ActionMenuView extends LinearLayout {
    /** Menu mode callback (MenuBuilder.Callback); e() is onMenuModeChange. */
    public interface MenuCallback {
        void e(Object menu);
    }

    public n_2 x0;
    public MenuCallback z0;
    public r_2 E0;

    public ActionMenuView(Context context) {
        super(context);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
