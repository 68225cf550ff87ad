package g;

import menu.MenuModel;

/** One open level of a cascading menu: menu is the menu shown at that level. */
public final class MenuLevel {
    public final MenuModel menu;

    public MenuLevel(MenuModel menu) {
        this.menu = menu;
    }
}
