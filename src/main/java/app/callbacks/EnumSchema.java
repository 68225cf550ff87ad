package app.callbacks;

/**
 * The constants of one enum.
 */
public final class EnumSchema {
    public final Enum<?>[] values;

    public EnumSchema(Enum<?>[] values) {
        this.values = values;
    }
}
