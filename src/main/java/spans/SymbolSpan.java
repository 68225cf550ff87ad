package spans;

import android.text.style.ReplacementSpan;

/** A span that draws one emoji in place of its text; deleting into it removes it whole. */
public abstract class SymbolSpan extends ReplacementSpan {
}
