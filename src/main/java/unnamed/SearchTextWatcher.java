package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.miberen.mapapp.ui.NumberEditView;

// TEMPORARY partial copy of src/pending/java/unnamed/SearchTextWatcher.java: kind 1 (the
// number field of NumberEditView) and 4 (the WMS capabilities URL field); kinds 0, 2 and 3 need SearchView internals
// and stay in the pending file, which replaces this one when it comes in.

/**
 * One watcher for several inputs; kind selects how the target is cast and which callbacks act.
 */
public final class SearchTextWatcher implements TextWatcher {

    public final byte kind;
    public final Object target;

    public SearchTextWatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (this.kind == 1) {
            NumberEditView numberEditView = (NumberEditView) this.target;

            var value = 0;
            try {
                // Text that isn't a valid integer, including empty text, is replaced by the
                // view's current value.
                value = Integer.parseInt(String.valueOf(editable));
                numberEditView.setValue(value);
            } catch (NumberFormatException e) {
                numberEditView.editText.setText(String.valueOf(numberEditView.getValue()));
            }
        } else if (this.kind >= 4) {
            ((WmsCapsInputFragment) this.target).setInputChanged(true);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
