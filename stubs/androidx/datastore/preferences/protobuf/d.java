package androidx.datastore.preferences.protobuf;

/** Stand-in for protobuf's decoder registers: a int, b long, c object, d nesting depth. */
public final class d {
    public int a;
    public long b;
    public Object c;
    public int d;
}
