package androidx.appcompat.widget;

/** Stand-in for an obfuscated AppCompat callback with two int notifications. */
public interface a1_2 {
    void d(int i);

    void j(int i);
}
