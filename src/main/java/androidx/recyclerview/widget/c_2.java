package androidx.recyclerview.widget;

/** A holder: a start time b and a target c. */
public final class c_2 {
    public final long b;
    public final Object c;

    public c_2(long time, Object target) {
        this.b = time;
        this.c = target;
    }
}
