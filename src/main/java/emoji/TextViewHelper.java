package emoji;

import android.widget.TextView;

/** Emoji support attached to one text view. */
public final class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
