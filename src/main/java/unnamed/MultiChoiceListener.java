package unnamed;

import android.content.DialogInterface;

/**
 * The multi-choice list's item listener. The dialog itself keeps the checked states (it only
 * updates them while a listener is set); they are read when the positive button is pressed.
 */
public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
    }
}
