package app.request;

/**
 * One HTTP header: a name and a value.
 */
public final class HeaderPair {
    public final String name;
    public final String value;

    public HeaderPair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
