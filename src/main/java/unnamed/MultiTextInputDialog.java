/*
 * Builds an alert dialog holding a vertical column of labelled text fields, one per entry in the
 * "text.hints" argument. The fields array is filled while the dialog is built, and the positive
 * button's handler reads it back afterwards. Texts are returned in hint order.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A dialog with one text field per hint ("text.hints"), prefilled from "text.sugs", each
 * "lines" high. Its positive button ("bt.pos.txt") hands the texts with the "action" code to the
 * activity, with the "xtra" bundle, when it is a {@link TextInputResultListener}.
 */
public final class MultiTextInputDialog extends DialogFragment {
    /**
     * Filled in hint order, so values[i] in the button handler always belongs to hints[i].
     */
    public EditText[] fields;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        final int action = args.getInt("action");
        String[] hints = args.getStringArray("text.hints");
        String[] sugs = args.getStringArray("text.sugs");
        int[] lines = args.getIntArray("lines");
        LinearLayout container = new LinearLayout(requireContext());
        container.setOrientation(LinearLayout.VERTICAL);
        // A 16 dp inset converted to pixels; at density 2.0 it is 32 px on the left, top and
        // right, with no bottom inset.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        container.setPadding(pad, pad, pad, 0);
        // Without "text.hints" there are no fields, so the dialog shows only its title and
        // buttons, and a listener receives an empty array.
        int count = hints != null ? hints.length : 0;
        fields = new EditText[count];
        for (int i = 0; i < count; i++) {
            TextInputLayout layout = new TextInputLayout(requireContext());
            EditText field = new EditText(requireContext());
            layout.addView(field);
            layout.setHint(hints[i]);
            // A missing, short or null-holding "text.sugs" leaves those fields empty; three hints
            // with a one-element sugs array prefill only the first field.
            if (sugs != null && i < sugs.length && sugs[i] != null) {
                field.setText(sugs[i]);
            }
            // A missing or short "lines" array means one line; values of 2 or more allow
            // multi-line input up to that many lines.
            int n = lines != null && i < lines.length ? lines[i] : 1;
            if (n > 1) {
                field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                field.setMaxLines(n);
            } else {
                field.setSingleLine(true);
            }
            fields[i] = field;
            container.addView(layout);
        }
        String positive = args.getString("bt.pos.txt");
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setView(container)
                .setPositiveButton(positive != null ? positive : getString(android.R.string.ok), (dialog, which) -> {
                    // When the activity does not implement the listener, the typed texts are
                    // dropped and the dialog simply closes.
                    if (getActivity() instanceof TextInputResultListener) {
                        String[] values = new String[fields.length];
                        for (int i = 0; i < fields.length; i++) {
                            values[i] = fields[i].getText().toString();
                        }
                        ((TextInputResultListener) getActivity()).onDialogInput(action, values, args.getBundle("xtra"));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
