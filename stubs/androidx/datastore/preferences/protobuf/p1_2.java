package androidx.datastore.preferences.protobuf;

import java.io.IOException;

/** Stand-in for protobuf's MessageSchema: B parses a group up to its end tag. */
public interface p1_2 extends c2_2 {
    int B(Object message, byte[] data, int position, int limit, int endGroup, d registers) throws IOException;
}
