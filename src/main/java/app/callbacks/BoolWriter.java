package app.callbacks;

/**
 * Collects named elements, each with an optional flag.
 */
public interface BoolWriter {
    void addElement(String name, boolean optional);
}
