package androidx.appcompat.widget;

/** Stand-in for AppCompat's ActionMenuPresenter: its menu, its callback, no overflow popup. */
public class n_2 {
    /** Presenter callback (MenuPresenter.Callback). */
    public interface Callback {
        void onCloseMenu(Object menu, boolean allMenusAreClosing);

        boolean onOpenSubMenu(Object subMenu);
    }

    public Object Z;
    public Callback f0;

    /** Whether the overflow menu is showing; this stand-in never shows one. */
    public boolean k() {
        return false;
    }
}
