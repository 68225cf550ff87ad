package androidx.datastore.core;

/** Stand-in for DataStore's ReadException state: the read failure b. */
public final class a1_2 extends i1_2 {
    public final Throwable b;

    public a1_2(Throwable readException, int version) {
        super(version);
        this.b = readException;
    }
}
