package reflect;

/**
 * Names a class, for looking up what is registered for it.
 */
public final class ClassToken<T> {
    public final Class<T> type;

    public ClassToken(Class<T> type) {
        this.type = type;
    }
}
