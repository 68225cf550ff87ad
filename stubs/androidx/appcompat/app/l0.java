package androidx.appcompat.app;

/** Stand-in for AppCompat's toolbar action bar menu-item listener: holds its action bar. */
public final class l0 {
    public final n0_2 a;

    public l0(n0_2 actionBar) {
        this.a = actionBar;
    }
}
