package kotlinx.coroutines.flow;

/** Stand-in for kotlinx.coroutines' MutableStateFlow: a value with compare-and-set (g). */
public final class o2_2<T> {
    private T value;

    public o2_2(T initial) {
        this.value = initial;
    }

    public synchronized T getValue() {
        return value;
    }

    public synchronized boolean g(T expect, T update) {
        if (value != expect) {
            return false;
        }
        value = update;
        return true;
    }
}
