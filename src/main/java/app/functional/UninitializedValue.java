package app.functional;

/**
 * Marks a lazy value that has not been computed yet.
 */
public final class UninitializedValue {

    public static final UninitializedValue instance = new UninitializedValue();

    private UninitializedValue() {
    }
}
