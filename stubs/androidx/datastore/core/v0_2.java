package androidx.datastore.core;

/** Stand-in for DataStore's Final state: the closing exception b. */
public final class v0_2 extends i1_2 {
    public final Throwable b;

    public v0_2(Throwable finalException) {
        super(Integer.MAX_VALUE);
        this.b = finalException;
    }
}
