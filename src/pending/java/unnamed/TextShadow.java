/*
 * Lays out multi-line label text with a StaticLayout sized to the widest non-trailing line and
 * capped by a width derived from the screen. setText measures the lines, builds the layout and
 * sets the base class's box and half sizes, so hasText and draw report or paint nothing until it
 * has run. The constructor fixes the paint, spacing and width cap that setText relies on.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextShadow extends LabelRenderer {

    public final TextPaint paint;
    public final float lineSpacing;
    public final float extraWidth;
    public final Layout.Alignment alignment;
    /**
     * Width cap for the layout, computed once from the system display metrics.
     */
    public int maxWidth;
    public final Rect textBounds;
    public StaticLayout layout;
    public String text;

    public TextShadow(
        Context ctx,
        float textSize,
        int textColor,
        int padding,
        HorizontalAlignment vAlign,
        float cornerRadius,
        int style
    ) {
        // Text alignment is always centered, whatever the arguments.
        Layout.Alignment alignmentParam = Layout.Alignment.ALIGN_CENTER;
        // bits of "style" mark arguments that take their default value
        HorizontalAlignment verticalAlignmentParam = (style & 0x80) != 0 ? HorizontalAlignment.TOP : vAlign;
        // Bit 0x80 replaces vAlign with TOP and bit 0x100 replaces cornerRadius with the dp3
        // dimension; style 0x180 applies both.
        float cornerRadiusParam = (style & 0x100) != 0 ? ctx.getResources().getDimension(R.dimen.dp3) : cornerRadius;
        super(ctx, padding, HorizontalAlign.CENTER, verticalAlignmentParam, cornerRadiusParam);
        this.alignment = alignmentParam;
        maxWidth = 0;
        textBounds = new Rect();
        TextPaint paint = new TextPaint();
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        this.paint = paint;
        // lineSpacing is added between lines and extraWidth is added to the widest measured line.
        this.lineSpacing = ctx.getResources().getDimension(R.dimen.dp3);
        this.extraWidth = ctx.getResources().getDimension(R.dimen.dp2);
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int minSize = Math.min(dm.widthPixels, dm.heightPixels);
        // Example: a 1080x2400 display with corner radius 8 gives (int)(1080 * 0.71) = 766, minus
        // 16, so 750 pixels.
        maxWidth = (int) (minSize * 0.71) - ((int) cornerRadiusParam << 1);
        text = null;
    }

    @Override
    public boolean hasText() {
        // False until setText has built a layout, and false for blank text.
        return (this.layout == null || this.text == null || StringUtils.isBlank(text)) ? false : true;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
        // Stays DefaultStyle.INSTANCE only when every part is empty, as for text "\n\n".
        Collection lines = DefaultStyle.INSTANCE;
        List parts;
        // Splits on newlines while keeping empty parts, e.g. "a\n\nb\n" gives "a", "", "b", "".
        Matcher matcher = Pattern.compile("\n").matcher(text);
        if (!matcher.find()) {
            parts = Lists3.listOf(text.toString());
        } else {
            int lastMatch = 0;
            ArrayList partList = new ArrayList(10);
            do {
                partList.add(text.subSequence(lastMatch, matcher.start()).toString());
                lastMatch = matcher.end();
            } while (matcher.find());
            partList.add(text.subSequence(lastMatch, text.length()).toString());
            parts = partList;
        }
        // drop trailing empty lines
        if (!parts.isEmpty()) {
            ListIterator iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
                if (((String) iterator.previous()).length() != 0) {
                    // After previous() returns index i, nextIndex() is i, so taking i + 1 keeps
                    // everything up to the last non-empty part; the example above keeps "a", "",
                    // "b".
                    lines = CollectionUtils.take(parts, iterator.nextIndex() + 1);
                    break;
                }
            }
        }
        String[] lineArray = (String[]) lines.toArray(new String[0]);
        int targetWidth = 0;
        int lineCount = lineArray.length;
        int index = 0;
        // Width is the widest line's bounds; empty lines measure zero.
        while (index < lineCount) {
            String line = lineArray[index];
            index++;
            this.paint.getTextBounds(line, 0, line.length(), this.textBounds);
            targetWidth = Math.max(targetWidth, this.textBounds.width());
        }
        // Layout width is min(maxWidth, widest + extraWidth), e.g. widest 200 and extraWidth 4
        // give 204, and wider text wraps; the full text, trailing newlines included, is laid out.
        StaticLayout.Builder obtain = StaticLayout.Builder.obtain(text, 0, text.length(), this.paint, Math.min(this.maxWidth, targetWidth + ((int) this.extraWidth)));
        obtain.setAlignment(this.alignment);
        obtain.setLineSpacing(this.lineSpacing, 1.0f);
        obtain.setIncludePad(false);
        StaticLayout realLayout = obtain.build();
        float width = realLayout.getWidth();
        float height = realLayout.getHeight();
        // The negative inset grows the box by boxPadding on every side: a 204x60 layout with
        // padding 10 spans (-10, -10) to (214, 70), giving half sizes 112 and 40.
        this.box.set(0.0f, 0.0f, width, height);
        RectF bounds = this.box;
        float outset = -this.boxPadding;
        bounds.inset(outset, outset);
        this.halfWidth = this.box.width() / 2;
        this.halfHeight = this.box.height() / 2;
        this.layout = realLayout;
    }

    @Override
    public void draw(Canvas canvas) {
        // Paints at the canvas's current origin.
        if (this.layout != null) {
            this.layout.draw(canvas);
        }
    }
}
