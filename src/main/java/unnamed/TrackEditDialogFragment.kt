/*
 * Builds an alert dialog for editing a stored track's name, activity and description, and writes
 * the edits back through TrackDatabase. onCreate must run first, because it loads the track from
 * the "track_id" argument that onCreateDialog uses to fill the fields. saveChanges, which the done
 * action on the description field calls, trims the fields and updates the metadata. It then shows
 * a toast, hands the values to the target fragment and dismisses the dialog.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R

class TrackEditDialogFragment : DialogFragment(), TextView.OnEditorActionListener, TextWatcher {

    lateinit var trackMan: TrackDatabase

    @JvmField
    var track: TrackInfo? = null

    lateinit var etName: EditText

    lateinit var etActivity: AutoCompleteTextView

    lateinit var etDesc: EditText

    @JvmField
    var saveButton: Button? = null

    @JvmField
    var fcsdValue = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val ctx = requireContext()
        // trackMan is assigned here so that the lateinit field is ready before onCreateDialog or
        // saveChanges read it.
        trackMan = TrackDatabase.holder.getInstance(ctx) as TrackDatabase
        val args = arguments
        if (args != null) {
            if (args.containsKey("track_id")) {
                val trackID = args.getLong("track_id")
                // track is nullable, so a failed load leaves it null. The dialog then opens with
                // empty fields, and saveChanges only dismisses it.
                track = trackMan.loadTrack(trackID)

                if (args.containsKey("fcsd")) {
                    fcsdValue = args.getInt("fcsd")
                }
            } else {
                // This report is reached only when arguments exist but lack "track_id". With no
                // arguments at all, track simply stays null.
                ErrorReporter.fail("Missing arguments!")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val act = requireActivity()

        val builder = AlertDialog.Builder(act)
        val layoutInflater = act.layoutInflater
        val view = layoutInflater.inflate(R.layout.track_edit, null)

        etName = view.findViewById<EditText>(R.id.wp_name)!!
        etActivity = view.findViewById<AutoCompleteTextView>(R.id.wp_activity)!!
        etDesc = view.findViewById<EditText>(R.id.wp_desc)!!

        etName.setText(track?.name)
        etActivity.setText(track?.activity)
        etDesc.setText(track?.description)

        etName.addTextChangedListener(this)
        etActivity.addTextChangedListener(this)
        etDesc.addTextChangedListener(this)

        etDesc.setOnEditorActionListener(this)

        // Suggestions are attached only when the database returns a non-empty list; otherwise the
        // activity field gets no adapter.
        trackMan.getActivities()?.takeIf { it.isNotEmpty() }?.let {
            etActivity.setAdapter(ArrayAdapter(requireContext(), R.layout.suggest_item, it))
        }

        builder.setView(view)
            .setPositiveButton(R.string.save, DialogClickListener(this, 2.toByte()))

        val dialog = builder.create()
        dialog.setOnShowListener(ShowListener(this, dialog, 0.toByte()))

        return dialog
    }

    fun saveChanges() {
        track?.let { t ->

            val name = etName.text.toString().trim()
            t.name = name

            val desc = etDesc.text.toString().trim()
            t.description = desc

            val activity = etActivity.text.toString().trim()
            t.activity = activity

            // The update call is made before the toast and the result, so the target fragment
            // hears of the change only after it returns.
            trackMan.updateMetadata(t)

            // show user feedback
            Toast.makeText(this.activity, R.string.changes_saved, Toast.LENGTH_SHORT).show()

            // The target's onActivityResult is called directly with RESULT_OK, the stored request
            // code and the trimmed values under "name", "desc" and "activity".
            targetFragment?.also { target ->
                Intent().also {
                    it.putExtra("name", name)
                    it.putExtra("desc", desc)
                    it.putExtra("activity", activity)
                    target.onActivityResult(targetRequestCode, Activity.RESULT_OK, it)
                }
            }
        }

        // This runs even when track is null, so the dialog closes in every case.
        dialog?.dismiss()
    }

    /**
     * Called when the user presses the "done" button on the keyboard.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true marks the done action as handled. Any other action returns false and
        // keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveChanges()
            return true
        }

        return false
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // A change in any of the three watched fields enables the save button. Nothing happens
        // while saveButton is null.
        saveButton?.isEnabled = true
    }
}
