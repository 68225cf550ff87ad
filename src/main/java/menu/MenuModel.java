package menu;

import android.view.Menu;

/**
 * A menu whose open presenter is told when it closes. The item-holding side of Menu is left to
 * the concrete menus.
 */
public abstract class MenuModel implements Menu {
    public PresenterCallback presenterCallback;
    private boolean closing;

    /** The top menu this one belongs to; a plain menu is its own root. */
    public MenuModel getRootMenu() {
        return this;
    }

    public final void close(boolean allMenusAreClosing) {
        // A callback that closes this menu again must not loop back here
        if (closing) {
            return;
        }
        closing = true;
        if (presenterCallback != null) {
            presenterCallback.onCloseMenu(this, allMenusAreClosing);
        }
        closing = false;
    }
}
