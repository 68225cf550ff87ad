package g;

import android.view.MenuItem;

import menu.MenuModel;

/**
 * Menu callbacks under their short names: i selects an item and e reports a mode change; l and c
 * report the pointer entering and leaving an item of a shown menu.
 */
public interface i_2 {
    boolean i(MenuModel menu, MenuItem item);

    void e(MenuModel menu);

    void l(MenuModel menu, m_2 item);

    void c(MenuModel menu, MenuItem item);
}
