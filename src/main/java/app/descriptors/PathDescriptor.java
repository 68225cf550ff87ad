package app.descriptors;

/**
 * Describes a structured value: its kind and the names of its elements.
 */
public interface PathDescriptor {
    ElementKind getKind();

    String getElementName(int index);
}
