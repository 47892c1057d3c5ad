/*
 * Builds an alert dialog with an optional title and message, an OK button and a checkbox, and
 * stores a boolean in the "dlg_cb" preferences file under the key given in the arguments. The
 * stored value is always the inverse of the checkbox. It is written once when the dialog is built
 * and again on every toggle, so dismissing the dialog without pressing OK still keeps the last
 * state.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.CheckBox
import androidx.core.content.edit
import com.miberen.northamerica.free.R

class CheckboxDialogFragment : androidx.fragment.app.DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        val args = arguments
        // Without a preference key there is nowhere to store the choice, so only an empty dialog
        // is built.
        if (args == null || !args.containsKey("pref_key")) {
            ErrorReporter.report("the BKEY_PREF_KEY_TEXT must be set!")
            return super.onCreateDialog(savedInstanceState)
        }

        if (args.containsKey("title")) {
            builder.setTitle(args.getString("title"))
        }

        when {
            // A CharSequence under "msg_cs" wins over a plain string under "msg". With neither
            // key, no message is set.
            args.containsKey("msg_cs") -> builder.setMessage(
                args.getCharSequence(
                    "msg_cs"
                )
            )
            args.containsKey("msg") -> builder.setMessage(args.getString("msg"))
        }

        // A null listener means OK only closes the dialog, and the stored flag does not depend on
        // which button is pressed.
        builder.setPositiveButton(android.R.string.ok, null)

        val prefKey = args.getString("pref_key")
        val inflater = layoutInflater
        val cbLayout = inflater.inflate(R.layout.dlg_checkbox, null)
        // This throws if the layout has no view with this id.
        val cb = cbLayout.findViewById<CheckBox>(R.id.checkbox)!!
        if (args.containsKey("cb.text")) {
            cb.text = args.getString("cb.text")
        } else {
            cb.setText(R.string.do_not_show_again)
        }

        if (args.containsKey("res.cb.state")) {
            cb.isChecked = args.getBoolean("res.cb.state")
        } else {
            // With no initial state given, the box starts checked, so false is stored at once.
            cb.isChecked = true
        }

        // set "do not show" flag according to the checkbox state at dlg creation time...
        val checked = cb.isChecked
        val ctx: Context = requireContext()
        val sp: SharedPreferences = ctx.getSharedPreferences("dlg_cb", Context.MODE_PRIVATE)
        // The core-ktx edit block applies the change asynchronously by default.
        sp.edit() {
            putBoolean(prefKey, !checked)
        }

        // ... and change it if checkbox is being toggled
        cb.setOnCheckedChangeListener { buttonView, isChecked ->
            val ctx: Context = requireContext()
            val sp: SharedPreferences = ctx.getSharedPreferences("dlg_cb", Context.MODE_PRIVATE)
            sp.edit() {
                // For example, unchecking the box stores true.
                putBoolean(prefKey, !isChecked)
            }
        }
        builder.setView(cbLayout)
        return builder.create()
    }
}
