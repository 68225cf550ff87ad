package androidx.core.widget;

/** Stand-in for an obfuscated AndroidX core widget interface (no members called). */
public interface l_2 {
}
