package g;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Cascading menu popup: g0 runs its delayed submenu callbacks, i0 lists the open levels (g.d),
 * outermost first.
 */
public final class e_2 {
    public final Handler g0;
    public final ArrayList<d> i0 = new ArrayList<>();

    public e_2(Handler g0) {
        this.g0 = g0;
    }
}
