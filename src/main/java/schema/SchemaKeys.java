package schema;

/**
 * Keys of the values cached per descriptor.
 */
public final class SchemaKeys {

    /** The alternative names of the elements. */
    public static final SchemaKeys NAMES_KEY = new SchemaKeys();

    private SchemaKeys() {
    }
}
