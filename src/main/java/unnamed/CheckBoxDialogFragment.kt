/*
 * Builds an AlertDialog with a message, an optional title and one checkbox, all set up from the
 * fragment arguments. The positive button hands the dialog and an action code to
 * CheckBoxPositiveListener. The cancel button does nothing beyond closing the dialog. onPause
 * writes a checked box back into the arguments, so onCreateDialog restores it when the dialog is
 * rebuilt.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R

class CheckBoxDialogFragment : DialogFragment() {

    var extraBundle: Bundle? = null
    lateinit var checkBox: CheckBox

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        // The fragment must be created with arguments; a missing Bundle throws
        // NullPointerException here.
        val args = arguments!!
        val action: Int

        // An explicit "action" argument takes precedence; otherwise the target request code set by
        // the caller identifies the action.
        if (args.containsKey("action")) {
            action = args.getInt("action")
        } else {
            action = targetRequestCode
        }

        extraBundle = args.getBundle("com.miberen.mapapp.ptbundle")

        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.dlg_checkbox, null)

        checkBox = view.findViewById<CheckBox>(R.id.checkbox)!!
        if (args.containsKey("cb.text")) {
            checkBox.text = args.getString("cb.text")
        }
        if (args.containsKey("res.cb.state")) {
            checkBox.isChecked = args.getBoolean("res.cb.state")
        }

        builder.setView(view)

        // Without a "bt.pos.txt" argument the positive button uses the platform OK label.
        var btPosTxt: String? = args.getString("bt.pos.txt")
        if (btPosTxt == null) {
            btPosTxt = getString(android.R.string.ok)
        }

        val title = args.getString("title")
        if (title != null) {
            builder.setTitle(title)
        }

        val msg = args.getString("msg")
        if (msg != null) {
            builder.setMessage(msg)
        }

        builder.setPositiveButton(btPosTxt, CheckBoxPositiveListener(this, action))
        builder.setNegativeButton(android.R.string.cancel, null)

        return builder.create()
    }

    /**
     * Only a checked state is written, so a true stored earlier stays in the arguments if the box
     * is later unchecked.
     */
    override fun onPause() {
        val checked = checkBox.isChecked
        if (checked) {
            arguments?.putBoolean("res.cb.state", checked)
        }
        super.onPause()
    }
}
