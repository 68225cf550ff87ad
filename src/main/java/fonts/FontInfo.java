package fonts;

import android.net.Uri;

/** One font file a font provider returned: where it is, its style, and the provider's result code (0 = OK). */
public final class FontInfo {
    public final Uri uri;
    public final int weight;
    public final boolean italic;
    public final int resultCode;

    public FontInfo(Uri uri, int weight, boolean italic, int resultCode) {
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }
}
