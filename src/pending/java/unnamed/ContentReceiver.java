package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;

/**
 * Handles content from the clipboard or drag & drop.
 *
 * This class processes incoming content and inserts it into the text of an
 * [InputContentReceiver]. It supports multiple items from a [ClipData]
 * and handles text coercion based on flags.
 */
public final class ContentReceiver {

    /**
     * Processes the given [ReceivedContent] and inserts it into the input component.
     *
     * @param receiver The input component (e.g., an EditText) to receive content.
     * @param content  The content to process.
     * @return The unchanged content if it is not handled here, or null
     *         if all content was processed.
     */
    public static ReceivedContent receiveContent(InputContentReceiver receiver, ReceivedContent content) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + content);
        }

        ClipContent clipContent = content.clipContent;
        if (clipContent.getSource() == 2) {
            return content;
        }

        ClipData clipData = clipContent.getClip();
        int flags = clipContent.getFlags();
        Editable editable = (Editable) receiver.getText();
        Context context = receiver.getContext();
        boolean firstItem = true;

        for (int i = 0; i < clipData.getItemCount(); i++) {
            ClipData.Item item = clipData.getItemAt(i);
            CharSequence text;

            if ((flags & 1) != 0) {
                text = item.coerceToText(context);
                if (text instanceof Spanned) {
                    text = text.toString(); // Remove styling for plain text
                }
            } else {
                text = item.coerceToStyledText(context);
            }

            if (text == null) continue;

            if (firstItem) {
                int selectionStart = Selection.getSelectionStart(editable);
                int selectionEnd = Selection.getSelectionEnd(editable);
                int start = Math.max(0, Math.min(selectionStart, selectionEnd));
                int end = Math.max(0, Math.max(selectionStart, selectionEnd));

                Selection.setSelection(editable, end);
                editable.replace(start, end, text);
                firstItem = false;
            } else {
                editable.insert(Selection.getSelectionEnd(editable), "\n");
                editable.insert(Selection.getSelectionEnd(editable), text);
            }
        }

        return null; // All content processed
    }
}
