package androidx.datastore.core;

/** Stand-in for DataStore's CorruptionHandler: f() gives a replacement value or throws. */
public interface b_2 {
    Object f(CorruptionException e);
}
