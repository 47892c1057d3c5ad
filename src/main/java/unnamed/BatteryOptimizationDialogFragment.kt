package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

import com.miberen.northamerica.free.R

/**
 * Dialog fragment to ask the user to consider removing app from battery optimization and the
 * option to launch the settings.
 *
 */
class BatteryOptimizationDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        return AlertDialog.Builder(activity).also { ad ->
            ad.setMessage(R.string.warning_battery_optimization)
            // The neutral button's label depends on a boolean resource: with the request
            // permission it reads "apply", otherwise "open settings".
            ad.setNeutralButton(
                if (activity.resources.getBoolean(R.bool.hasRequestIgnoreBatteryOptimizationPermission)) R.string.apply
                else R.string.open_settings, BatteryOptimizationListener(activity, this, 0.toByte())
            )
            // The positive button lets the user continue without changing the optimization
            // setting.
            ad.setPositiveButton(R.string.continue_anyway, BatteryOptimizationListener(activity, this, 1.toByte()))
        }.create()
    }
}
