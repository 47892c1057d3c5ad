/*
 * Markdown rendering hook that wires image drawables into a text view. onMeasure puts the
 * ImageHandler into the plugin config, onEvent registers a span factory for ImageNode, onClose
 * attaches callbacks to the image spans of the current text, and onDraw unschedules the view's
 * drawables.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.miberen.northamerica.free.R;

import java.util.HashMap;

public final class MarkdownImageScheduler extends SpanVisitor {
    public static final HashMap tagCache = new HashMap<>(2);
    public final ImageHandler scheduler;

    public MarkdownImageScheduler(ImageHandler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void onClose(MarkdownTextView textView) {
        Integer num = (Integer) textView.getTag(R.id.markwon_drawables_scheduler_last_text_hashcode);
        int hashCode = textView.getText().hashCode();
        // The text's hash is kept in a view tag, so callbacks are attached only when the hash
        // changes; showing the same text again skips the work, as would different text with an
        // equal hash.
        if (num == null || num.intValue() != hashCode) {
            textView.setTag(R.id.markwon_drawables_scheduler_last_text_hashcode, Integer.valueOf(hashCode));
            AsyncImageSpan[] spans = ColorMatrices.extractImageSpans(textView);
            if (spans != null && spans.length > 0) {
                // The tag records that the attach-state listener was already added, so repeated
                // passes do not stack listeners on the same view.
                if (textView.getTag(R.id.markwon_drawables_scheduler) == null) {
                    AttachStateListener attachListener = new AttachStateListener(textView, (byte) 0);
                    textView.addOnAttachStateChangeListener(attachListener);
                    textView.setTag(R.id.markwon_drawables_scheduler, attachListener);
                }
                // One invalidator is shared by the whole pass, and each drawable gets its own
                // callback carrying the drawable's current bounds.
                ViewTask invalidator = new ViewTask(textView, (byte) 2);
                for (AsyncImageSpan span : spans) {
                    AsyncImageDrawable drawable = span.drawable;
                    drawable.attachCallback(new DrawableCallbackView(textView, invalidator, drawable.getBounds()));
                }
            }
        }
    }

    @Override
    public final void onDraw(MarkdownTextView textView, SpannableStringBuilder spannableStringBuilder) {
        ColorMatrices.unscheduleDrawables(textView);
    }

    @Override
    public final void onEvent(ParamMap registry) {
        registry.register(ImageNode.class, new SpanFactory((byte) 5));
    }

    @Override
    public final void onMeasure(PluginConfig config) {
        config.imageHandler = this.scheduler;
    }
}
