package androidx.datastore.preferences.protobuf;

import java.util.Arrays;

/** Stand-in for protobuf's ByteString: an immutable copy of some bytes. */
public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFrom(byte[] data, int offset, int size) {
        return new ByteString(Arrays.copyOfRange(data, offset, offset + size));
    }

    public int size() {
        return bytes.length;
    }
}
