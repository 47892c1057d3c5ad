/*
 * Lists3 implementation that answers offset queries over one fixed text: offsetBefore and
 * offsetAfter pass the paint, the text, its full length and the given offset to TextOffsets.before
 * and TextOffsets.after.
 */
package unnamed;

import android.text.TextPaint;

public final class TextLineBreaker extends Lists3 {

    public final CharSequence text;
    public final TextPaint paint;

    public TextLineBreaker(CharSequence text, TextPaint paint) {
        this.text = text;
        this.paint = paint;
    }

    @Override
    public final int offsetBefore(int i) {
        CharSequence charSequence = this.text;
        return TextOffsets.before(this.paint, charSequence, charSequence.length(), i);
    }

    @Override
    public final int offsetAfter(int i) {
        CharSequence charSequence = this.text;
        return TextOffsets.after(this.paint, charSequence, charSequence.length(), i);
    }
}
