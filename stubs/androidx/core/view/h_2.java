package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

/** Stand-in for AndroidX core's ContentInfoCompat.Compat: f wrapped info, g source, h clip. */
public interface h_2 {
    ContentInfo f();

    int g();

    ClipData h();

    int getFlags();
}
