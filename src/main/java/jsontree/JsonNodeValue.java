package jsontree;

/**
 * A value put under a key of a JSON object being built.
 */
public interface JsonNodeValue extends JsonNode {
}
