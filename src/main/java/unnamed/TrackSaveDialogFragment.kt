/*
 * Builds the dialog that names and saves a recorded track. onCreateDialog inflates the form, fills
 * the activity suggestions and the folder spinner from TrackDatabase, and prefills the name with a
 * timestamp. Pressing Done on the description field calls saveTrack, which reads the three fields
 * and passes them to the hosting TrackingActivity along with trackId.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.database.Cursor
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.DialogFragment

import com.miberen.northamerica.free.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class TrackSaveDialogFragment : DialogFragment(), TextView.OnEditorActionListener {

    /**
     * Passed unchanged to TrackingActivity.saveTrack, so it stays -1 unless a caller assigns it.
     */
    var trackId: Long = -1L

    /**
     * These views are assigned only in onCreateDialog, so saveTrack and onEditorAction must not
     * run before the dialog is created.
     */
    lateinit var etName: EditText
    lateinit var actvAct: AutoCompleteTextView

    lateinit var etDesc: EditText

    lateinit var spFolder: AppCompatSpinner
    lateinit var folderGroup: View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val act = requireActivity()
        val b = AlertDialog.Builder(act)
        val li = act.layoutInflater

        val v = li.inflate(R.layout.track_save_dialog, null)
        etName = v.findViewById<EditText>(R.id.et_name)!!

        actvAct = v.findViewById<AutoCompleteTextView>(R.id.actv_activity)!!

        etDesc = v.findViewById<EditText>(R.id.et_desc)!!
        etDesc.setOnEditorActionListener(this)

        val ctx = requireContext()
        val tDB = TrackDatabase.holder.getInstance(ctx) as TrackDatabase
        val activities = tDB.getActivities()
        // With no stored activities the field gets no adapter and shows no suggestions.
        if (activities.isNotEmpty()) {
            val actAdapter = ArrayAdapter(ctx, android.R.layout.simple_dropdown_item_1line, activities)
            actvAct.setAdapter(actAdapter)
        }

        spFolder = v.findViewById<AppCompatSpinner>(R.id.spinner_folder)!!
        folderGroup = v.findViewById<View>(R.id.folder_parent)!!
        val allItems = ArrayList<FolderItem>()

        //get the db folder-items
        val folders = ArrayList<FolderItem>()
        val columns = arrayOf("_id", "name", "desc", "icon", "itemType", "global_id")
        // Only rows with itemType 1 are read, and each becomes a FolderItem flagged true, sorted
        // by name.
        var cursor: Cursor = tDB.db.query("tracks", columns, "itemType=?", arrayOf("1"), null, null, "name ASC")
        var id: Long
        var name: String

        cursor.use { cursor ->
            while (cursor.moveToNext()) {
                id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                folders.add(FolderItem(id, name, true))
            }
        }
        // The "-" entry with id -1 is added first and only when at least one folder exists.
        if (!folders.isEmpty()) {
            allItems.add(FolderItem(-1, "-", true))
            allItems.addAll(folders)
        }

        // allItems is non-empty only when folders were found, so otherwise the spinner gets no
        // adapter and folderGroup keeps its layout visibility.
        if (allItems.isNotEmpty()) {
            spFolder.adapter = ArrayAdapter(ctx, android.R.layout.simple_spinner_item, allItems)
            spFolder.onItemSelectedListener = FolderSelectListener(this, 5.toByte())
            folderGroup.visibility = View.VISIBLE
        }

        // default track name: time of the last trackpoint, else the current time
        var date = ""
        try {
            val res = tDB.db.compileStatement("SELECT MAX(time) FROM trackpoints WHERE track_id=?").use { stmt ->
                stmt.bindLong(1, 64558L)
                stmt.simpleQueryForLong()
            }
            // A non-positive result leaves date empty, so the current time is used below.
            if (res > 0L) {
                date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(res))
            }
        } catch (t: Exception) {
            // falls back to the current time below
        }

        if (date.isEmpty()) {
            // Uses the same pattern as above, so both defaults look alike.
            date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
        }
        etName.setText(date)
        // Selecting the whole default lets the first keystroke replace it.
        etName.selectAll()
        etName.requestFocus()
        b.setView(v)
        b.setPositiveButton(R.string.save, DialogClickListener(this, 11.toByte()))

        val args = arguments
        // The discard button is added and the dialog made non-cancelable unless the arguments set
        // hide_dscrd_bt to true; with it hidden, the dialog stays cancelable.
        if (args == null || !args.getBoolean("hide_dscrd_bt", false)) {
            b.setNegativeButton(R.string.discard, DiscardClickListener(act, 1.toByte()))
            isCancelable = false
        }

        return b.create()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the Done action; any other action falls through to the default
        // handling.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveTrack()
            true
        } else {
            false
        }
    }


    /**
     * Reads the values from the dialog and hands them to the tracking activity for saving.
     */
    fun saveTrack() {
        val act = activity
        // With any other host, only an error toast is shown and the dialog stays open.
        if (act !is TrackingActivity) {
            Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_LONG).show()
            return
        }

        val name = etName.text.toString()
        val activity = actvAct.text.toString()
        val desc = etDesc.text.toString()
        val trackId = this.trackId
        act.saveTrack(name, activity, desc, trackId)

        // Dismissal happens only after the values have been handed over.
        dialog?.dismiss()
    }
}
