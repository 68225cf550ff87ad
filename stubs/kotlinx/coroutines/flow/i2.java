package kotlinx.coroutines.flow;

/** Stand-in for kotlinx.coroutines' StateFlowKt: c() makes a MutableStateFlow. */
public final class i2 {
    private i2() {
    }

    public static <T> o2_2<T> c(T value) {
        return new o2_2<>(value);
    }
}
