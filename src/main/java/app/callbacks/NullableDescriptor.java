package app.callbacks;

import app.descriptors.ElementKind;
import app.descriptors.PathDescriptor;

/**
 * Describes the nullable form of a value; everything comes from the original.
 */
public final class NullableDescriptor implements PathDescriptor {
    public final PathDescriptor original;

    public NullableDescriptor(PathDescriptor original) {
        this.original = original;
    }

    @Override
    public ElementKind getKind() {
        return original.getKind();
    }

    @Override
    public String getElementName(int index) {
        return original.getElementName(index);
    }
}
