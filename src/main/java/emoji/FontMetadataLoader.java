package emoji;

import android.content.Context;
import android.provider.FontRequest;
import android.provider.FontsContract;

import fonts.FontInfo;
import metadata.EmojiMetadata;

/**
 * Fetches the emoji font from a font provider so its metadata can be loaded; the result goes to
 * the callback, which is dropped once loading ends.
 */
public final class FontMetadataLoader {
    public final Context context;
    public final FontRequest request;
    public final Object lock = new Object();
    public LoadCallback callback;

    public FontMetadataLoader(Context context, FontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    /** The first font the provider returns for the request. */
    public FontInfo fetchFont() throws Exception {
        FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request);
        if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContract.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        FontsContract.FontInfo font = fonts[0];
        return new FontInfo(font.getUri(), font.getWeight(), font.isItalic(), font.getResultCode());
    }

    public void cleanup() {
        synchronized (lock) {
            callback = null;
        }
    }

    public interface LoadCallback {
        void onLoaded(EmojiMetadata metadata);

        void onFailed(Throwable error);
    }
}
