package json;

/**
 * A JSON string, number, boolean or null, kept as its text.
 */
public abstract class JsonPrimitive extends JsonElement {
    public abstract String getContent();

    @Override
    public String toString() {
        return getContent();
    }
}
