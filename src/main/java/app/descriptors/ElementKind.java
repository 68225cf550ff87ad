package app.descriptors;

/**
 * The shape of a described value.
 */
public enum ElementKind {
    CLASS,
    LIST,
    ENUM
}
