package json;

/**
 * A JSON string, number or boolean; isString tells a quoted string from a bare literal.
 */
public final class JsonLiteral extends JsonPrimitive {
    public final boolean isString;
    private final String content;

    public JsonLiteral(Object body, boolean isString) {
        this.isString = isString;
        this.content = body.toString();
    }

    @Override
    public String getContent() {
        return content;
    }
}
