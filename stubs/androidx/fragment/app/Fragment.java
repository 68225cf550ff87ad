package androidx.fragment.app;

/** Stand-in for AndroidX Fragment (no members called). */
public class Fragment {
}
