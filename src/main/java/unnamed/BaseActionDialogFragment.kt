/*
 * Builds an AlertDialog from keys in the arguments bundle and reports an action code to the
 * hosting activity when the dialog is dismissed. Positive and negative buttons are added unless
 * their visibility flags are false, labelled OK and Cancel by default. A neutral button is added
 * only when its text is given. Each button gets a DialogButtonListener with index 0, 1 or 2.
 * Subclasses adjust the builder through configureBuilder, which runs after all bundle-driven
 * settings.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

/**
 * Base dialog fragment.
 *
 */
open class BaseActionDialogFragment : androidx.fragment.app.DialogFragment() {
    /**
     * The action code passed to the activity when the dialog is dismissed.
     */
    var actionCode: Int = 0

    /**
     * An optional return data.
     */
    var returnData: Intent? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        val b = arguments
        if (b != null) {
            // An explicit "action" wins; otherwise the fragment's targetRequestCode is used.
            // Without arguments the code stays 0.
            this.actionCode = if (b.containsKey("action")) b.getInt("action") else this.targetRequestCode
            if (b.containsKey("returnData")) {
                returnData = b.getParcelable<Intent>("returnData")
            }

            // A missing visibility key counts as visible, so only an explicit false hides the
            // button.
            if ((if (b.containsKey("bt.pos.visible")) b.getBoolean("bt.pos.visible") else true)) {
                builder.setPositiveButton(b.getString("bt.pos.txt") ?: getString(android.R.string.ok), DialogButtonListener(this, 0))
            }

            val title = b.getString("title")
            if (title != null) builder.setTitle(title)

            // If both keys are present, only the plain "msg" string is used.
            if (b.containsKey("msg")) {
                builder.setMessage(b.getString("msg"))
            } else if (b.containsKey("msg_cs")) {
                builder.setMessage(b.getCharSequence("msg_cs"))
            }

            if (b.containsKey("dlg_cnc")) builder.setCancelable(b.getBoolean("dlg_cnc"))

            if ((if (b.containsKey("bt.neg.visible")) b.getBoolean("bt.neg.visible") else true)) {
                builder.setNegativeButton(b.getString("bt.neg.txt") ?: getString(android.R.string.cancel), DialogButtonListener(this, 1))
            }

            if (b.containsKey("bt.neutral.text")) {
                builder.setNeutralButton(b.getString("bt.neutral.text"), DialogButtonListener(this, 2))
            }
        }

        // Called even when the arguments are null, so overrides must accept a null bundle. Running
        // last lets them replace anything set above.
        configureBuilder(b, builder)

        return builder.create()
    }

    /**
     * Final, so every subclass reports actionCode on dismissal; a host that is not an
     * ActionDialogListener gets nothing.
     */
    final override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        if (activity is ActionDialogListener) {
            (activity as ActionDialogListener).onActionDialogDismissed(actionCode)
        }
    }

    /**
     * Override to manipulate the builder before the dialog instance is created.
     *
     * @param b       The bundle with the arguments.
     * @param builder The builder.
     */
    open fun configureBuilder(b: Bundle?, builder: AlertDialog.Builder) {
    }

    open fun hasDefaultButton(): Boolean {
        return false
    }
}
