package app.dispatch;

import android.view.Menu;
import android.view.MenuItem;

import g.MenuLevel;
import menu.MenuModel;

/**
 * Merged runnables chosen by kind. Kind 2: the delayed step after the pointer rests on an item of
 * a cascading menu - the next open level closes, and an enabled item with a submenu opens it.
 */
public final class SubmenuHoverTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object next;
    public final Object item;
    public final Object menu;

    public SubmenuHoverTask(int kind, Object owner, Object next, Object item, Object menu) {
        this.kind = kind;
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                if (next != null) {
                    ((MenuLevel) next).menu.close(false);
                }
                MenuItem menuItem = (MenuItem) item;
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuModel) menu).performIdentifierAction(menuItem.getItemId(), Menu.FLAG_PERFORM_NO_CLOSE);
                }
            }
        }
    }
}
