package androidx.datastore.core;

/** Stand-in for DataStore's State: a has the data version. */
public abstract class i1_2 {
    public final int a;

    protected i1_2(int version) {
        this.a = version;
    }
}
