package app.datastore;

/**
 * Names one preferences store; its file is "<name>.preferences_pb".
 */
public final class Config {
    public final String name;

    public Config(String name) {
        this.name = name;
    }
}
