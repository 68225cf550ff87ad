package androidx.datastore.core;

/** Stand-in for DataStore's UnInitialized state: the single instance b. */
public final class j1_2 extends i1_2 {
    public static final j1_2 b = new j1_2();

    private j1_2() {
        super(Integer.MAX_VALUE);
    }
}
