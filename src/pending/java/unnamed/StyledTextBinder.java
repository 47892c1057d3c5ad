/*
 * Binds a styled string to a text view in two stages. apply first copies colour, size, indent,
 * strike-through, alignment and typeface from the style onto the view. It then parses the text
 * line by line into spans and sets the result as the view's text. The span factory's visitors are
 * called at fixed points: after parsing, after the renderer has rendered, and before and after
 * setText. Max lines is applied last, and apply returns Unit.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class StyledTextBinder extends ByteValue implements ComposeLambda0 {
    public final SpanFactory spanFactory;
    public final String text;
    public final int maxLines;
    public final Settings2 textStyle;
    public final long defaultColor;

    public StyledTextBinder(SpanFactory spanFactory, String text, int maxLines, Settings2 textStyle, long defaultColor) {
        super(1);
        this.spanFactory = spanFactory;
        this.text = text;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
        this.defaultColor = defaultColor;
    }

    @Override
    public final Object apply(Object obj) {
        StyledTextView textView = (StyledTextView) obj;
        textView.getClass();
        Settings2 settings2 = this.textStyle;
        long color = settings2.getColor();
        ParagraphStyle paragraphStyle = settings2.paragraphStyle;
        TextStyle textStyle = settings2.spanStyle;
        // An unspecified style colour falls back to the default colour given at construction.
        if (color == LongWrapper.Unspecified) {
            int zero = LongWrapper.ZERO;
            color = this.defaultColor;
        }
        textView.setTextColor(ModifierBuilder.toArgb(color));
        long fontSize = textStyle.fontSize;
        FontStyle fontStyle = textStyle.fontStyle;
        Container container = textStyle.fontWeight;
        FontFamily fontFamily = textStyle.fontFamily;
        float textSize = Timestamp2.toSp(fontSize);
        boolean italic = true;
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is set in scale-independent pixels.
        textView.setTextSize(2, textSize);
        long indent = paragraphStyle.indent;
        // the value is applied only when its unit bits match
        boolean hasIndent = (indent & 1095216660480L) == 4294967296L;
        if (hasIndent) {
            // The indent is converted from sp to pixels with the view's display metrics before it
            // is applied.
            LazyFactory2.applyIndent(textView, (int) TypedValue.applyDimension(2, Timestamp2.toSp(indent), textView.getContext().getResources().getDisplayMetrics()));
        }
        if (Intrinsics.areEqual(textStyle.textDecoration, Wrapper.LINE_THROUGH)) {
            // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG.
            textView.setPaintFlags(16);
        }
        int textAlign = paragraphStyle.textAlign;
        // Gravity values are Gravity.START (8388611), Gravity.END (8388613) and
        // Gravity.CENTER_HORIZONTAL (1). Align 1 or 5 gives start, 2 or 6 gives end, 3 gives
        // centre, and any other value, 4 included, stays at start.
        boolean alignStart = (textAlign == 1) | (textAlign == 5);
        int gravity = 8388611;
        if (!alignStart) {
            if (!((textAlign == 2) | (textAlign == 6))) {
                if (textAlign == 3) {
                    gravity = 1;
                }
            } else {
                gravity = 8388613;
            }
        }
        textView.setGravity(gravity);
        int sdkInt = Build.VERSION.SDK_INT;
        // Align 4 also turns on inter-word justification from API 29; on older releases it gets
        // only start gravity.
        if (sdkInt >= 29 && textAlign == 4) {
            textView.setJustificationMode(1);
        }
        if (fontFamily != null) {
            Context context = textView.getContext();
            context.getClass();
            TypefaceResolver resolver = LayoutHelper.fontResolver(context);
            // When resolving the family, a missing weight defaults to Container.DEFAULT, a missing
            // style to 0 and a missing variation to 65535.
            Container weight = container == null ? Container.DEFAULT : container;
            int fontStyleValue = fontStyle != null ? fontStyle.value : 0;
            FontVariation fontVariation = textStyle.fontVariation;
            textView.setTypeface((Typeface) resolver.resolve(fontFamily, weight, fontStyleValue, fontVariation != null ? fontVariation.value : 65535).value);
        }
        // The typeface steps run in the order family, style, weight, and each starts from the
        // view's current typeface, so later steps build on earlier ones.
        if (fontStyle != null) {
            int style = fontStyle.value;
            if (style != 1) {
                italic = false;
            }
            // Style value 1 maps to Typeface.ITALIC (2); any other value maps to Typeface.NORMAL
            // (0).
            textView.setTypeface(textView.getTypeface(), italic ? 2 : 0);
        }
        if (container != null) {
            if (sdkInt >= 28) {
                // From API 28 the exact numeric weight is applied; below that, BLACK, EXTRA_BOLD
                // and BOLD map to Typeface.BOLD and every other weight to NORMAL.
                textView.setTypeface(TypefaceCompat.createWithWeight(textView.getTypeface(), container.weight));
            } else {
                textView.setTypeface(textView.getTypeface(), (!container.equals(Container.BLACK) && !container.equals(Container.EXTRA_BOLD)) ? (container.equals(Container.BOLD) ? 1 : 0) : 1);
            }
        }
        SpanFactory factory = this.spanFactory;
        List visitors = factory.visitors;
        for (SpanVisitor spanVisitor : (List<SpanVisitor>) visitors) {
            spanVisitor.getClass();
        }
        GeoAppController config = factory.config;
        Object defaultValue = SpanBuilder.DEFAULTS;
        ArrayList primaryItems = (ArrayList) config.primary;
        BuilderOptions options = (BuilderOptions) config.tertiary;
        ArrayList secondaryItems = (ArrayList) config.secondary;
        // The builder takes the config's two item lists and its options; the lines are fed to it
        // one at a time below.
        SpanBuilder spanBuilder = new SpanBuilder(primaryItems, options, secondaryItems);
        int lineStart = 0;
        // Each pass appends one line, and the method returns from inside the loop once no line
        // break remains.
        while (true) {
            String str = this.text;
            int length = str.length();
            int lineEnd = -1;
            int index = lineStart;
            // find the next line break
            while (true) {
                if (index >= length) {
                    break;
                }
                char charAt = str.charAt(index);
                if (charAt == '\n' || charAt == '\r') {
                    lineEnd = index;
                    break;
                } else {
                    index++;
                }
            }
            if (lineEnd != -1) {
                spanBuilder.appendText(str.substring(lineStart, lineEnd));
                lineStart = lineEnd + 1;
                // "\r\n" counts as one line break
                if (lineStart < str.length() && str.charAt(lineEnd) == '\r' && str.charAt(lineStart) == '\n') {
                    // For the text a, CR, LF, b, the break is found at 1 and a is appended;
                    // lineStart then moves from 2 to 3, and the next pass appends b.
                    lineStart = lineEnd + 2;
                }
            } else {
                // Text that ends in a break leaves lineStart equal to the length, so no empty last
                // line is added; an empty string appends nothing at all.
                if (str.length() > 0 && (lineStart == 0 || lineStart < str.length())) {
                    spanBuilder.appendText(str.substring(lineStart));
                }
                spanBuilder.finish(spanBuilder.root);
                // After finish, the collected span list and map form the parsed tree, which every
                // SpanListener receives wrapped in RenderedText.
                RouteGeoHelper spanRoot = new RouteGeoHelper(spanBuilder.spanList, spanBuilder.spanMap, false);
                spanBuilder.options.getClass();
                RenderedText rendered = new RenderedText(spanRoot);
                Iterator it = spanBuilder.visitors.iterator();
                while (it.hasNext()) {
                    ((SpanListener) it.next()).accept(rendered);
                }
                RenderResult render = (RenderResult) spanBuilder.parser.block;
                // A new NodeRenderer visits the parsed block once for each child node in the
                // config's fourth list.
                for (ChildNode childNode : (ArrayList<ChildNode>) config.quaternary) {
                    childNode.getClass();
                    new NodeRenderer().visit(render);
                }
                for (SpanVisitor spanVisitor2 : (List<SpanVisitor>) visitors) {
                    spanVisitor2.afterParse();
                }
                ChangeNotifier changeNotifier = factory.notifier;
                // The renderer gets a fresh text buffer and span state plus a read-only view of
                // the handler map, so no handler can be added through it.
                GeoAppController geoAppController = new GeoAppController((RenderContext) changeNotifier.context, new TextBuffer((byte) 16), new SpanState(), Collections.unmodifiableMap((HashMap) ((DelegatingHandler) changeNotifier.handler).handlers), new BoundsCodec((byte) 17));
                geoAppController.render(render);
                for (SpanVisitor spanVisitor3 : (List<SpanVisitor>) visitors) {
                    spanVisitor3.configureRenderer(geoAppController);
                }
                // Rendering leaves its text and span entries in the span state; they are copied
                // with their flags into a new spannable builder.
                SpanState spanState = (SpanState) geoAppController.tertiary;
                SpannableStringBuilder spannableStringBuilder = new SpannableBuilder(spanState.text);
                for (SpanEntry spanEntry : (ArrayDeque<SpanEntry>) spanState.spans) {
                    spannableStringBuilder.setSpan(spanEntry.what, spanEntry.start, spanEntry.end, spanEntry.flags);
                }
                // If rendering produced no text from non-empty input, the raw string is shown
                // without spans instead.
                if (TextUtils.isEmpty(spannableStringBuilder) && !TextUtils.isEmpty(str)) {
                    spannableStringBuilder = new SpannableStringBuilder(str);
                }
                for (SpanVisitor spanVisitor4 : (List<SpanVisitor>) visitors) {
                    spanVisitor4.beforeSetText(textView, spannableStringBuilder);
                }
                // BufferType.SPANNABLE makes the view keep its text as a Spannable, so spans can
                // still be changed after the text is set.
                textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                for (SpanVisitor spanVisitor5 : (List<SpanVisitor>) visitors) {
                    spanVisitor5.afterSetText(textView);
                }
                textView.setMaxLines(this.maxLines);
                return Unit.INSTANCE;
            }
        }
    }
}
