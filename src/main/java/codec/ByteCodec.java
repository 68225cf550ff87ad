package codec;

import java.nio.charset.StandardCharsets;

/** Turns a hidden string into its bytes; the strings are kept as they are, so these are the string's own bytes. */
public final class ByteCodec {
    public static byte[] decode(String data) {
        return data.getBytes(StandardCharsets.UTF_8);
    }
}
