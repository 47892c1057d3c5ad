/*
 * Shows a dialog with a start date and an end date, taken in milliseconds from the START_KEY and
 * END_KEY arguments. Tapping a date opens a DatePickerFragment targeted back at this dialog, with
 * request code 169 for the start or 170 for the end, and onActivityResult stores the picked time
 * and refreshes that label. OK hands both stored timestamps to the host ZoomableMapActivity.
 * onCreate must run before onCreateDialog, because the dialog reads the timestamps and dateUtils
 * that onCreate sets.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R

class DateRangeDialogFragment : DialogFragment() {

    private var startTimestamp: Long = 0
    private var endTimestamp: Long = 0

    private lateinit var tvDateStart: TextView
    private lateinit var tvDateEnd: TextView
    private lateinit var dateUtils: DateFormats

    private val startDateClickListener = View.OnClickListener { _ ->
        val f = DatePickerFragment()
        // Request code 169 marks the answer as the start date in onActivityResult, and the picker
        // opens on the current start value.
        f.setTargetFragment(this@DateRangeDialogFragment, 169)

        val args = Bundle()
        args.putLong(DatePickerFragment.DATA_KEY_TIMESTAMP, startTimestamp)

        f.arguments = args
        f.show(parentFragmentManager, "date_picker")
    }

    private val endDateClickListener = View.OnClickListener { _ ->
        val f = DatePickerFragment()
        f.setTargetFragment(this@DateRangeDialogFragment, 170)

        val args = Bundle()
        args.putLong(DatePickerFragment.DATA_KEY_TIMESTAMP, endTimestamp)

        f.arguments = args
        f.show(parentFragmentManager, "date_picker")
    }

    private fun showDate(dateView: TextView, timestamp: Long) {
        dateView.text = dateUtils.format(timestamp)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // A missing extra yields 0. The intent itself is asserted non-null because the picker
            // always sends its OK result with an intent.
            val ts = data!!.getLongExtra(DatePickerFragment.DATA_KEY_TIMESTAMP, 0)
            if (requestCode == 169) {
                // Both the label and startTimestamp change, and that is what OK passes on.
                startTimestamp = ts
                showDate(tvDateStart, ts)
            } else if (requestCode == 170) {
                endTimestamp = ts
                showDate(tvDateEnd, ts)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // Bundle.getLong gives 0 for an absent key and the elvis operator covers a missing bundle,
        // so in either case the date starts at 0 milliseconds.
        startTimestamp = args?.getLong(START_KEY) ?: 0L
        endTimestamp = args?.getLong(END_KEY) ?: 0L

        dateUtils = DateFormats(requireContext())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val builder = AlertDialog.Builder(activity)

        val li = activity.layoutInflater
        // No parent is passed because the AlertDialog attaches the view itself through setView.
        val view = li.inflate(R.layout.dlg_item_select_by_date, null, false)
        tvDateStart = view.findViewById(R.id.tv_date_start)
        tvDateEnd = view.findViewById(R.id.tv_date_end)

        showDate(tvDateStart, startTimestamp)
        tvDateStart.setOnClickListener(startDateClickListener)

        showDate(tvDateEnd, endTimestamp)
        tvDateEnd.setOnClickListener(endDateClickListener)

        builder.setView(view)
        builder.setTitle("Specify a range")
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            (activity as ZoomableMapActivity).limitTrackPointsByDate(startTimestamp, endTimestamp)
        }

        return builder.create()
    }

    companion object {
        const val START_KEY = "start_ts"
        const val END_KEY = "end_ts"
    }
}
