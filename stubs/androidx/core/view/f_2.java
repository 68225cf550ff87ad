package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

/** Stand-in for AndroidX core's ContentInfoCompat builder: set the parts, then build. */
public interface f_2 {
    i_2 build();

    void c(Uri linkUri);

    void setExtras(Bundle extras);

    void setFlags(int flags);
}
