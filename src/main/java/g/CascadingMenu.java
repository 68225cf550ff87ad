package g;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Cascading menu popup: submenuHandler runs its delayed submenu callbacks, openLevels lists the
 * open levels (g.MenuLevel), outermost first.
 */
public final class CascadingMenu {
    public final Handler submenuHandler;
    public final ArrayList<MenuLevel> openLevels = new ArrayList<>();

    public CascadingMenu(Handler submenuHandler) {
        this.submenuHandler = submenuHandler;
    }
}
