package g;

import menu.MenuModel;

/** One open level of a cascading menu: b is the menu shown at that level. */
public final class d {
    public final MenuModel b;

    public d(MenuModel b) {
        this.b = b;
    }
}
