package androidx.core.view;

/** Stand-in for AndroidX core's ContentInfoCompat: holds its implementation. */
public final class i_2 {
    public final h_2 a;

    public i_2(h_2 compat) {
        this.a = compat;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
