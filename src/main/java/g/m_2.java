package g;

import android.view.MenuItem;

/** An item of a menu, handed on with the menu when the pointer hovers it. */
public abstract class m_2 implements MenuItem {
}
