package jsontree;

/**
 * A node of a JSON object being built.
 */
public interface JsonNode {
}
