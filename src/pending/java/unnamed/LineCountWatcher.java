/*
 * Text watcher for a TextInputLayout's EditText. After each edit it refreshes the layout's label,
 * counter and placeholder and tracks the line count. When the text loses lines, it restores the
 * layout's original minimum height.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class LineCountWatcher implements TextWatcher {
    public int lineCount;
    public final EditText editText;
    public final TextInputLayout layout;

    public LineCountWatcher(TextInputLayout layout, EditText editText) {
        this.layout = layout;
        this.editText = editText;
        // The count is taken at construction, so the first edit is compared with the starting
        // text.
        this.lineCount = editText.getLineCount();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        TextInputLayout textInputLayout = this.layout;
        boolean restoring = textInputLayout.restoringSavedState;
        textInputLayout.updateLabelState(!restoring, false);
        // The counter and placeholder are updated only when the layout has each one enabled.
        if (textInputLayout.counterEnabled) {
            textInputLayout.updateCounter(s);
        }
        if (textInputLayout.placeholderEnabled) {
            textInputLayout.updatePlaceholderText(s);
        }
        EditText editText = this.editText;
        int lineCount = editText.getLineCount();
        int i = this.lineCount;
        if (lineCount != i) {
            // Only a shrink resets the height: going from 3 lines to 2 restores the original
            // minimum, while going from 2 to 3 only records the new count.
            if (lineCount < i) {
                int minHeight = editText.getMinimumHeight();
                int minimumHeight = textInputLayout.originalEditTextMinimumHeight;
                if (minHeight != minimumHeight) {
                    editText.setMinimumHeight(minimumHeight);
                }
            }
            this.lineCount = lineCount;
        }
    }
}
