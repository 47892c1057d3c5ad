/*
 * Forces each line it covers to a fixed height by rescaling the font's ascent and descent to the
 * target height rounded up.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class FixedLineHeightSpan implements LineHeightSpan {

    public final float targetLineHeight;

    public FixedLineHeightSpan(float targetLineHeight) {
        this.targetLineHeight = targetLineHeight;
    }

    @Override
    public final void chooseHeight(
            CharSequence text,
            int start,
            int end,
            int spanstartv,
            int lineHeight,
            Paint.FontMetricsInt fm
    ) {
        int fontHeight = fm.descent - fm.ascent;
        if (fontHeight <= 0) return;

        // Example: ascent -20, descent 5 and target 30.4 give 31, factor 1.24, descent 7 and
        // ascent -24, so the line is exactly 31 high.
        float modifyTo = (float) ((int) (float) Math.ceil(this.targetLineHeight));
        float factor = modifyTo * 1.0F / (float) fontHeight;
        fm.descent = (int) Math.ceil((double) fm.descent * factor);
        fm.ascent = fm.descent - (int) modifyTo;
    }
}
