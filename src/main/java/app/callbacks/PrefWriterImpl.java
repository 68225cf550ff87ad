package app.callbacks;

import app.descriptors.ElementKind;
import app.descriptors.PathDescriptor;

/**
 * Describes an enum by name: its constants are added one by one as elements (none is optional).
 */
public final class PrefWriterImpl implements BoolWriter, PathDescriptor {
    public final String name;
    private final String[] names;
    private int added;

    public PrefWriterImpl(String name, int size) {
        this.name = name;
        this.names = new String[size];
    }

    @Override
    public void addElement(String name, boolean optional) {
        this.names[added] = name;
        added++;
    }

    @Override
    public ElementKind getKind() {
        return ElementKind.ENUM;
    }

    @Override
    public String getElementName(int index) {
        return names[index];
    }
}
