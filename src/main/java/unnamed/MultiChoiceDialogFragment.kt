/*
 * Builds a checkbox-list dialog from the fragment's argument bundle. The "slct.arr" string array
 * gives the labels. The optional "slct.states.arr" gives the starting checks, and the optional
 * "slct.retvals.arr" gives one int per label, which is kept in returnValues. "action" is kept in
 * action. Item taps go to a MultiChoiceListener, and the positive button goes to a
 * DialogClickListener built with this fragment and 9. The negative button only closes the dialog.
 * A failed argument check is sent to ErrorReporter, and the base DialogFragment dialog is returned
 * in its place.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R
import kotlin.math.min

class MultiChoiceDialogFragment : DialogFragment() {

    /**
     * Read from the "action" argument on each dialog creation; Bundle.getInt gives 0 when that key
     * is absent.
     */
    var action: Int = 0
    /**
     * Stays null when "slct.retvals.arr" is not given; when set, it has exactly one entry per
     * label, so list position i maps to returnValues[i].
     */
    var returnValues: IntArray? = null

    /**
     * Returns an empty dialog when arguments are missing or invalid, after reporting the reason.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: run {
            ErrorReporter.error("No arguments set!")
            return super.onCreateDialog(savedInstanceState)
        }
        if (!args.containsKey("slct.arr")) {
            ErrorReporter.error("No selectables given!")
            return super.onCreateDialog(savedInstanceState)
        }

        action = args.getInt("action")

        val builder = AlertDialog.Builder(activity)

        if (args.containsKey("title")) {
            builder.setTitle(args.getString("title"))
        }
        val items = args.getStringArray("slct.arr")

        if (args.containsKey("slct.retvals.arr")) {
            val retValues = args.getIntArray("slct.retvals.arr") ?: run {
                ErrorReporter.warn("return values not valid!")
                return super.onCreateDialog(savedInstanceState)
            }

            // Return values must match the labels one to one, e.g. 3 labels with 2 return values
            // is rejected and no list is shown.
            if (retValues.size != items!!.size) {
                ErrorReporter.warn("return values not valid!")
                return super.onCreateDialog(savedInstanceState)
            }

            returnValues = retValues
        }

        val checked = BooleanArray(items!!.size)
        if (args.containsKey("slct.states.arr")) {
            // The key being present is taken to mean a non-null array; a null value under it
            // throws here.
            val states = args.getBooleanArray("slct.states.arr")!!
            // Copying only up to the shorter length tolerates a mismatch: with 4 labels and states
            // [true, false], only item 0 starts checked and items 2 and 3 stay false.
            val iMax = min(items.size, states.size)
            for (i in 0 until iMax) {
                checked[i] = states[i]
            }
        } else {
            // default: check all items
            for (i in items.indices) {
                checked[i] = true
            }
        }

        builder.setMultiChoiceItems(items, checked, MultiChoiceListener())
        // The label comes from "bt.pos.txt" when that key is present, otherwise from
        // R.string.select.
        builder.setPositiveButton(
            if (args.containsKey("bt.pos.txt")) args.getString("bt.pos.txt") else getString(R.string.select),
            DialogClickListener(this, 9)
        )
        builder.setNegativeButton(android.R.string.cancel, null)

        return builder.create()
    }
}
