/*
 * Moves the delegate's text watcher to the edit text inside a given TextInputLayout. It detaches
 * the watcher and the delegate's own focus listener from the edit text tracked before, then
 * refreshes the delegate.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextBinder {
    public final cr1 delegate;

    public EditTextBinder(cr1 delegate) {
        this.delegate = delegate;
    }

    public final void setEditText(TextInputLayout textInputLayout) {
        cr1 layout = this.delegate;
        ar1 watcher = layout.D;
        // Rebinding the same edit text returns early, so the watcher is never added twice.
        if (layout.A == textInputLayout.getEditText()) {
            return;
        }
        // detach the watcher and focus listener from the previous edit text
        TextView previous = layout.A;
        if (previous != null) {
            previous.removeTextChangedListener(watcher);
            // Only the delegate's own focus listener is cleared; a listener set by other code
            // stays in place.
            if (layout.A.getOnFocusChangeListener() == layout.a().e()) {
                layout.A.setOnFocusChangeListener(null);
            }
        }
        EditText editText = textInputLayout.getEditText();
        layout.A = editText;
        // A null edit text leaves no watcher attached, but the delegate still stores null and is
        // refreshed.
        if (editText != null) {
            editText.addTextChangedListener(watcher);
        }
        layout.a().l(layout.A);
        layout.j(layout.a());
    }
}
