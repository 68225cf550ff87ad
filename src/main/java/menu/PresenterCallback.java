package menu;

/** Told when a presented menu closes or opens a submenu. */
public interface PresenterCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    /** Returns true when the callback handled the submenu itself. */
    boolean onOpenSubMenu(MenuModel subMenu);
}
