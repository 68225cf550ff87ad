package androidx.datastore.core;

/** Stand-in for DataStore's Data state: value b and its hash code c. */
public final class c_2 extends i1_2 {
    public final Object b;
    public final int c;

    public c_2(Object value, int hashCode, int version) {
        super(version);
        this.b = value;
        this.c = hashCode;
    }
}
