/*
 * Holds the four inputs text measurement depends on, read from a PrecomputedText.Params or given
 * directly; the first constructor delegates to the second.
 */
package text;

import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

/**
 * What text measurement depends on: paint, direction, break strategy and hyphenation.
 */
public final class TextMetricsParams {
    public final TextPaint paint;
    public final TextDirectionHeuristic textDir;
    /**
     * This and hyphenationFrequency keep whatever values they are given; nothing here checks their
     * range.
     */
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextMetricsParams(PrecomputedText.Params params) {
        this(params.getTextPaint(), params.getTextDirection(), params.getBreakStrategy(),
                params.getHyphenationFrequency());
    }

    public TextMetricsParams(TextPaint paint, TextDirectionHeuristic textDir, int breakStrategy,
            int hyphenationFrequency) {
        this.paint = paint;
        this.textDir = textDir;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }
}
