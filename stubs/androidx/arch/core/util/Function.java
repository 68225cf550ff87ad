package androidx.arch.core.util;

/** Stand-in for AndroidX arch-core's Function: one input, one output. */
public interface Function<I, O> {
    O apply(I input);
}
