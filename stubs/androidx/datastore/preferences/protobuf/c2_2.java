package androidx.datastore.preferences.protobuf;

import java.io.IOException;

/** Stand-in for protobuf's Schema: make, fill (f) and freeze a message. */
public interface c2_2 {
    Object newInstance();

    void f(Object message, byte[] data, int position, int limit, d registers) throws IOException;

    void makeImmutable(Object message);
}
