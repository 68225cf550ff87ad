package androidx.datastore.preferences.protobuf;

import java.util.List;

/** Stand-in for protobuf's ProtobufList. */
public interface x0_2 extends List<Object> {
}
