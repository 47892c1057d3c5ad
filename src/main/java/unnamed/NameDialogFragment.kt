/*
 * A dialog that asks for a name in one text field and hands the trimmed text back to whoever
 * opened it. onCreateDialog reads every setting from the arguments bundle (request code, request
 * key, item ids, extras, title, hint, suggested text, cancelability, button labels) and builds the
 * AlertDialog around the inflated field. confirmName, which the IME Done action reaches, sends the
 * result down exactly one path: a fragment result when a request key was given, otherwise the
 * target fragment, otherwise an activity that implements EnterNameListener. The current text is
 * saved under "name.sug" and preferred over the argument suggestion, so edits survive recreation.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R
import com.google.android.material.textfield.TextInputEditText

class NameDialogFragment : DialogFragment(), TextView.OnEditorActionListener {

    /**
     * Taken from the "action" argument when present, otherwise from targetRequestCode; used for
     * onActivityResult and the activity listener.
     */
    private var requestCode: Int = 0
    private var requestKey: String? = null
    /**
     * Set only when the arguments contain an "itemIds" key, so the ids are added to results only
     * then, even if the stored array is null.
     */
    internal var hasItemIds: Boolean = false
    internal var itemIds: LongArray? = null
    internal var extras: Bundle? = null
    lateinit var nameET: TextInputEditText

    fun hideKeyboard() {
        val imm = activity?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(nameET.windowToken, 0)
    }

    fun confirmName() {
        hideKeyboard()

        // Trimmed before delivery: "  Home " becomes "Home"; an empty string is still delivered.
        val s = nameET.text.toString().trim()

        // The request-key path takes priority and returns right after dismissing, so the target
        // fragment and activity are never told as well.
        requestKey?.let { rk ->
            val result = Bundle().apply {
                putString("name", s)
                if (hasItemIds) {
                    putLongArray("itemIds", itemIds)
                }
                extras?.let {
                    putBundle("xtra", it)
                }
            }
            parentFragmentManager.setFragmentResult(rk, result)
            dismiss()
            return
        }

        // A target fragment that implements EnterNameListener gets targetRequestCode and the
        // extras; otherwise it gets an Intent with requestCode and no extras.
        targetFragment?.let { fragment ->
            if (fragment is EnterNameListener) {
                fragment.onNameEntered(targetRequestCode, s, itemIds, extras)
            } else {
                val data = Intent().apply {
                    putExtra("name", s)
                    if (hasItemIds) {
                        putExtra("itemIds", itemIds)
                    }
                }
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, data)
            }
            dismiss()
            return
        }

        (activity as? EnterNameListener)?.let { listener ->
            listener.onNameEntered(requestCode, s, itemIds, extras)
        }

        // Reached when there is no request key and no target fragment; if the activity is not an
        // EnterNameListener, the name is dropped and the dialog just closes.
        dismiss()
    }

    override fun onActivityCreated(state: Bundle?) {
        super.onActivityCreated(state)
        // Asks for the keyboard to open with the dialog, and selects the text so typing replaces
        // the suggestion.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        nameET.selectAll()
        nameET.requestFocus()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        val args = arguments
        if (args != null) {
            // An explicit "action" argument overrides the target request code.
            requestCode = if (args.containsKey("action")) {
                args.getInt("action")
            } else {
                targetRequestCode
            }

            requestKey = args.getString("requestKey", null)

            if (args.containsKey("itemIds")) {
                itemIds = args.getLongArray("itemIds")
                hasItemIds = true
            }

            if (args.containsKey("xtra")) {
                extras = args.getBundle("xtra")
            }

            if (args.containsKey("title")) {
                builder.setTitle(args.getString("title"))
            }

            val view = layoutInflater.inflate(R.layout.dlg_enter_name, null)
            builder.setView(view)
            nameET = view.findViewById<TextInputEditText>(R.id.et_name)!!
            if (args.containsKey("name.hint")) {
                nameET.hint = args.getString("name.hint")
            }

            // Saved state wins over the argument so that text typed before a rotation is not reset
            // to the original suggestion.
            if (savedInstanceState != null && savedInstanceState.containsKey("name.sug")) {
                nameET.setText(savedInstanceState.getString("name.sug"))
            } else if (args.containsKey("name.sug")) {
                nameET.setText(args.getString("name.sug"))
            }

            // Cancelability is changed only if the argument is present; otherwise the builder
            // default stays.
            if (args.containsKey("cnclbl")) {
                builder.setCancelable(args.getBoolean("cnclbl"))
            }

            val posTxt = if (args.containsKey("bt.pos.txt")) {
                args.getString("bt.pos.txt")
            } else {
                getString(android.R.string.ok)
            }
            builder.setPositiveButton(
                posTxt,
                DialogButtonListener2(this, 0.toByte())
            )

            val negTxt = if (args.containsKey("bt.neg.txt")) {
                args.getString("bt.neg.txt")
            } else {
                getString(android.R.string.cancel)
            }
            builder.setNegativeButton(
                negTxt,
                DialogButtonListener2(this, 1.toByte())
            )
        }

        nameET.setOnEditorActionListener(this)
        return builder.create()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Done action confirms; returning true consumes it, while any other action is
        // left to the default handling.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            confirmName()
            true
        } else {
            false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored trimmed under the same key onCreateDialog checks first in the saved state.
        outState.putString("name.sug", nameET.text.toString().trim())
    }
}
