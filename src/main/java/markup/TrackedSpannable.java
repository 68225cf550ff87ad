package markup;

import android.text.SpannableStringBuilder;

/** Editable text whose emoji spans are tracked while it changes. */
public final class TrackedSpannable extends SpannableStringBuilder {
}
