package app.tracking3;

/** Preference shorthands used by the merged callbacks. */
public final class j_2 {
    public static final j_2 instance = new j_2();

    public static j_2 d() {
        return instance;
    }

    public void o(String key, String value) {
        PreferenceManager.getInstance().putString(key, value);
    }
}
