package app.prefs;

/**
 * Makes the preference values of one kind.
 */
public final class PreferenceFactory {
    public final int kind;

    public PreferenceFactory(int kind) {
        this.kind = kind;
    }
}
