package app.functional;

/**
 * A value that is computed on first use.
 */
public interface Lazy {
    Object getValue();
}
