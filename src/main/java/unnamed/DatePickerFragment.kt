/*
 * Shows a date picker that starts on an optional timestamp argument. When a date is set, it sends
 * the picked time to the target fragment's onActivityResult as RESULT_OK, with the timestamp under
 * DATA_KEY_TIMESTAMP. Without a target fragment, setting a date sends nothing.
 */
package unnamed

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // init with default values
        var ts = System.currentTimeMillis()
        val args = arguments
        if (args != null && args.containsKey(DATA_KEY_TIMESTAMP)) {
            ts = args.getLong(DATA_KEY_TIMESTAMP)
        }

        val c: Calendar = Calendar.getInstance()
        c.timeInMillis = ts

        val year = c.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, which is the range DatePickerDialog takes, so the value
        // passes through unchanged.
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        return DatePickerDialog(requireContext(), this, year, month, day)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        if (targetFragment != null) {
            // The calendar starts at the current moment and only its date fields change, so the
            // result keeps the hour, minute and seconds of the moment the user confirms.
            val c = Calendar.getInstance()
            c.set(Calendar.YEAR, year)
            c.set(Calendar.MONTH, month)
            c.set(Calendar.DAY_OF_MONTH, day)

            val data = Intent()
            data.putExtra(DATA_KEY_TIMESTAMP, c.time.time)

            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
        }
    }

    companion object {
        const val DATA_KEY_TIMESTAMP = "data_ts"
    }

}
