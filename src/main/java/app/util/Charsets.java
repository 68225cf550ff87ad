package app.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {

    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    /** The charset text is stored in when none is named. */
    public static final Charset DEFAULT = UTF_8;

    private Charsets() {
    }
}
