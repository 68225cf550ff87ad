package reader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Finds the emoji metadata inside an OpenType font: the "Emji" entry of its "meta" table.
 */
public final class MetadataReader {
    private static final int META_TAG = 0x6D657461; // "meta"
    private static final int EMJI_TAG = 0x456D6A69; // "Emji"
    private static final int EMJI_TAG_OLD = 0x656D6A69; // "emji"

    private MetadataReader() {
    }

    /** Returns the metadata as a little-endian buffer starting at its first byte. */
    public static ByteBuffer read(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        // sfnt version, then the table count, then searchRange, entrySelector, rangeShift
        buffer.position(4);
        int numTables = buffer.getShort() & 0xFFFF;
        buffer.position(buffer.position() + 6);
        long metaOffset = -1;
        for (int i = 0; i < numTables; i++) {
            int tag = buffer.getInt();
            buffer.getInt(); // checksum
            long offset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.getInt(); // length
            if (tag == META_TAG) {
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset != -1) {
            // version, flags and reserved come before the data map count
            buffer.position((int) metaOffset + 12);
            long count = buffer.getInt() & 0xFFFFFFFFL;
            for (long i = 0; i < count; i++) {
                int tag = buffer.getInt();
                long dataOffset = buffer.getInt() & 0xFFFFFFFFL;
                buffer.getInt(); // length
                if (tag == EMJI_TAG || tag == EMJI_TAG_OLD) {
                    buffer.position((int) (metaOffset + dataOffset));
                    ByteBuffer list = buffer.slice();
                    list.order(ByteOrder.LITTLE_ENDIAN);
                    return list;
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
