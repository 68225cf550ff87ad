package androidx.datastore.preferences.protobuf;

/** Stand-in for protobuf's IntList. */
public interface t0_2 extends x0_2 {
    void addInt(int value);
}
