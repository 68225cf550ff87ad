package app.reflect;

/**
 * Marker for reflected elements of this kind.
 */
public interface KDeclarationContainer {
}
