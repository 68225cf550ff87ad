package descriptors;

import app.descriptors.ElementKind;
import app.descriptors.PathDescriptor;
import app.reflect.KClass;

/**
 * A descriptor bound to the class it was captured for; everything else comes from the original.
 */
public final class ClassBoundDescriptor implements PathDescriptor {
    public final PathDescriptor original;
    public final KClass boundClass;

    public ClassBoundDescriptor(PathDescriptor original, KClass boundClass) {
        this.original = original;
        this.boundClass = boundClass;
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
