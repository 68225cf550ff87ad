package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** Stand-in for AndroidX core's ContentInfo helpers (API 31): make and fill a ContentInfo.Builder. */
public final class e_2 {
    private e_2() {
    }

    public static ContentInfo.Builder n(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void y(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void z(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void A(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
