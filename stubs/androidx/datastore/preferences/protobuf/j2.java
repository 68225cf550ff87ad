package androidx.datastore.preferences.protobuf;

import java.util.ArrayList;

/** Stand-in for protobuf's UnknownFieldSetLite: c() makes one, d() keeps a field by its tag. */
public final class j2 {
    public final ArrayList<Integer> tags = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();

    public static j2 c() {
        return new j2();
    }

    public void d(int tag, Object value) {
        tags.add(tag);
        values.add(value);
    }
}
