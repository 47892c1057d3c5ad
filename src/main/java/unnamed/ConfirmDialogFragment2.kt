/*
 * Builds a confirmation AlertDialog whose title, message, button labels and button visibility all
 * come from the argument bundle, with defaults for missing keys. The action code and optional
 * returnData Intent are kept in public fields of this fragment, which is handed to each button's
 * listener.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class ConfirmDialogFragment2 : DialogFragment() {

    var returnData: Intent? = null
    var action = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        val args = arguments
        // containsKey is checked so that an explicit 0 under "action" still wins over
        // targetRequestCode, which is used only when the key is absent or there are no arguments.
        if (null != args && args.containsKey("action")) {
            action = args.getInt("action")
        } else {
            action = targetRequestCode
        }
        if (null != args && args.containsKey("returnData")) {
            returnData = args.getParcelable("returnData")
        }

        // A button is hidden only by an explicit false; a bundle without "bt.pos.visible" still
        // shows the positive button.
        val cbPositive = if (null != args && args.containsKey("bt.pos.visible")) {
            args.getBoolean("bt.pos.visible")
        } else true

        var textPositive = if (null != args) {
            args.getString("bt.pos.txt")
        } else null
        // When there is no label, the platform OK text is used; the negative button falls back to
        // the platform Cancel text in the same way.
        if (null == textPositive) {
            textPositive = getString(android.R.string.ok)
        }

        val title = args?.getString("title")
        if (null != title) builder.setTitle(title)

        val msg = args?.getString("msg")
        if (null != msg) builder.setMessage(msg)

        if (cbPositive) {
            // The positive and negative listeners differ only in their second argument, 0 here and
            // 1 below.
            builder.setPositiveButton(textPositive, DialogClickListener4(this, 0))
        }

        val cbNegative = if (null != args && args.containsKey("bt.neg.visible")) {
            args.getBoolean("bt.neg.visible")
        } else true

        var textNegative: String? = args?.getString("bt.neg.txt")
        if (null == textNegative) {
            textNegative = getString(android.R.string.cancel)
        }

        if (cbNegative) {
            builder.setNegativeButton(textNegative, DialogClickListener4(this, 1))
        }

        return builder.create()
    }

}
