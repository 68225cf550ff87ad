package androidx.appcompat.app;

/** A holder: a flag and a value. */
public final class m0 {
    public boolean X;
    public Object Y;
}
