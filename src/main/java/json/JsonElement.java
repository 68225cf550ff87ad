package json;

/**
 * A value of a JSON tree.
 */
public abstract class JsonElement {
}
