/*
 * Re-runs text processing on a TextView after a readiness callback, holding the view and filter
 * only weakly so neither is kept alive. onReady posts this object to the view's handler. run then
 * checks that the filter is still installed by identity and that the view is attached. It passes
 * the whole text through the shared TextProcessor, replaces the text if a different instance comes
 * back, and restores the selection onto the new text.
 */
package unnamed;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class InputFilterReapplier extends ReadyCallback implements Runnable {

    /**
     * Weak references mean a collected view or filter turns both onReady and run into no-ops.
     */
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public InputFilterReapplier(TextView view, TextProcessingFilter filter) {

        viewRef = new WeakReference(view);
        filterRef = new WeakReference(filter);
    }

    @Override
    public final void onReady() {

        View view = (TextView) viewRef.get();
        if (view != null) {
            // getHandler returns null for a detached view; in that case nothing is posted.
            Handler handler = view.getHandler();
            if (handler != null) {
                handler.post(this);
            }
        }
    }

    @Override
    public final void run() {

        TextView view = (TextView) viewRef.get();
        // The TextProcessingFilter passed to the constructor must also be an InputFilter, or this
        // cast throws.
        InputFilter filter = (InputFilter) filterRef.get();
        if (filter == null || view == null) {
            return;
        }
        InputFilter[] filters = view.getFilters();
        if (filters == null) {
            return;
        }
        // This is a linear identity search; i ending equal to len means the filter has been
        // removed from the view.
        int i = 0;
        int len = filters.length;
        while (i < len) {
            if (filters[i] == filter) {
                break;
            }
            i++;
        }
        // only reprocess the text while the filter is still installed on an attached view
        if (i < len && view.isAttachedToWindow()) {
            CharSequence text = view.getText();
            TextProcessor processor = TextProcessor.getInstance();
            // A null text is treated as length 0, giving the range 0 to 0.
            int end = text == null ? 0 : text.length();
            CharSequence filterInst = processor.process(0, end, 0, text);
            // Reference comparison: getting back the same instance means nothing changed, so
            // setText and the selection work are skipped.
            if (text != filterInst) {
                // The selection is read from the processed text before setText and reapplied to
                // that same Spannable afterwards.
                int selStart = Selection.getSelectionStart(filterInst);
                int selEnd = Selection.getSelectionEnd(filterInst);
                view.setText(filterInst);
                if (filterInst instanceof Spannable) {
                    Spannable sp = (Spannable) filterInst;
                    if (selStart >= 0) {
                        if (selEnd >= 0) {
                            Selection.setSelection(sp, selStart, selEnd);
                        } else {
                            Selection.setSelection(sp, selStart);
                        }
                    } else if (selEnd >= 0) {
                        Selection.setSelection(sp, selEnd);
                    }
                }
            }
        }
    }
}
