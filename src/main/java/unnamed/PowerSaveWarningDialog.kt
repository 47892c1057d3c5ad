package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R

/**
 * A dialog that displays a warning about the activated power save mode on the device. Offers a
 * neutral button to open the power usage settings if they are available.
 */
class PowerSaveWarningDialog : DialogFragment() {

    /**
     * The settings button is added only when some activity resolves the power usage intent, so
     * devices without that screen show just the continue button.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()

        val alertDialog = AlertDialog.Builder(activity).apply {
            setMessage(R.string.warning_powersave_mode)

            // check if the "powerUsageSummary" intent is available (not on all devices)
            this@PowerSaveWarningDialog.context?.packageManager
                ?.resolveActivity(Intent(Intent.ACTION_POWER_USAGE_SUMMARY), 0)?.also {
                    setNeutralButton(R.string.open_settings) { _, _ ->
                        startActivityForResult(Intent(Intent.ACTION_POWER_USAGE_SUMMARY), 0)
                    }
                }
            setPositiveButton(R.string.continue_anyway) { _, _ ->
                dismiss()
            }
        }.create()
        return alertDialog
    }
}
