/*
 * Shows a dialog with one text field, set up from the fragment's arguments: an optional hint, a
 * suggested text that saved state overrides, and an action code. OK publishes the entered text as
 * a fragment result on the parent fragment manager under that code, and cancel only closes the
 * dialog. Creating the dialog without arguments throws.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R

class EditTextDialogFragment : DialogFragment() {

    /**
     * Taken from the "action" argument, or from targetRequestCode when that key is absent.
     */
    var action: Int = 0

    lateinit var editText: EditText

    var actionCode: String? = null

    /**
     * Uses the field's window token, so it only works once the dialog has been created.
     */
    fun hideKeyboard() {
        val ctx = requireContext()
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Dialog theme without a title bar.
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Dialog)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val arguments = arguments
        return if (arguments != null) {
            action = if (arguments.containsKey("action")) {
                arguments.getInt("action")
            } else {
                targetRequestCode
            }

            actionCode = arguments.getString("actionCode")

            val builder = AlertDialog.Builder(activity)
            val view = layoutInflater.inflate(R.layout.edittext_dlg, null)
            builder.setView(view)
            editText = view.findViewById<EditText>(R.id.et_name)!!

            if (arguments.containsKey("name.hint")) {
                editText.hint = arguments.getString("name.hint")
            }

            // A "name.sug" value in the saved-state bundle takes precedence over the one in the
            // arguments.
            if (bundle != null && bundle.containsKey("name.sug")) {
                editText.setText(bundle.getString("name.sug"))
            } else if (arguments.containsKey("name.sug")) {
                editText.setText(arguments.getString("name.sug"))
            }

            // Selecting the whole text means the first keystroke replaces the suggestion.
            editText.selectAll()
            editText.requestFocus()

            builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                // With an action code, the text goes under "name" to that code's result listener.
                actionCode?.let {
                    parentFragmentManager.setFragmentResult(it, Bundle().apply { putString("name", editText.text.toString()) })
                }
                dialog.dismiss()
            }
            builder.setNegativeButton(android.R.string.cancel) { _, _ -> }

            val dlg = builder.create()
            dlg
        } else {
            error("no arguments given !!")
        }
    }
}
