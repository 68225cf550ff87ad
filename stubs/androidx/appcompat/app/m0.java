package androidx.appcompat.app;

/** Stand-in for an obfuscated AppCompat holder: a flag and a value. */
public final class m0 {
    public boolean X;
    public Object Y;
}
