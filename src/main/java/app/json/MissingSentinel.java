package app.json;

/**
 * Stands in a JSON path for an element that is not there.
 */
public final class MissingSentinel {
    public static final MissingSentinel instance = new MissingSentinel();

    private MissingSentinel() {
    }
}
