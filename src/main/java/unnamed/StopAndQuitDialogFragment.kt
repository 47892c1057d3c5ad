/*
 * Shows a dialog listing why the app is not idle, based on the navigation service's state flags.
 * Each set flag group adds one code to a list shown through ArrayAdapterLike. onCreateDialog also
 * sets stopRequired. When it is true, the dialog offers only OK and reveals tv_stop. Otherwise it
 * offers Cancel and a stop-and-quit button wired to DialogClickListener with code 4.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R

class StopAndQuitDialogFragment : DialogFragment() {

    var stopRequired: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val act = requireActivity()
        val ctx = requireContext()
        val builder = AlertDialog.Builder(ctx)
        val inflater = act.layoutInflater
        val v = inflater.inflate(R.layout.list_exitnotidle, null)
        builder.setView(v)

        val lv = v.findViewById<View>(R.id.listview) as ListView
        val reasons = ArrayList<Int>()
        try {
            // If the activity is not a BaseMapActivity, the cast throws, the catch below swallows
            // it, and the list stays empty with stopRequired false.
            val base = activity as BaseMapActivity?
            val navBinder = base?.navigationBinder
            val hints = if (base == null || navBinder == null) 0
            else navBinder.service.stateFlags

            // Bits 0x80 or 0x100 take priority: only 128 is listed and the other checks are
            // skipped. For example, hints 0x280 yield just [128].
            if (hints and 0x180 > 0) {
                reasons.add(128)
                stopRequired = true
            } else {
                if (hints and 0x200 > 0) {
                    reasons.add(512)
                }
                if (hints and 0x400 > 0) {
                    reasons.add(1024)
                }
                if (hints and 0x1000 > 0) {
                    reasons.add(4096)
                }
                // Any of the bits 0x2, 0x4, 0x10 or 0x20 adds the single entry 16.
                if (hints and 0x36 > 0) {
                    reasons.add(16)
                }
            }
        } catch (ignored: Exception) {
        }

        val adapter = ArrayAdapterLike(
            builder.context,
            inflater,
            reasons,
            false
        )
        lv.adapter = adapter

        if (stopRequired) {
            builder.setPositiveButton(android.R.string.ok, null)
            // The !! throws if the inflated layout has no tv_stop view.
            v.findViewById<View>(R.id.tv_stop)!!.visibility = View.VISIBLE
        } else {
            builder.setNegativeButton(getString(android.R.string.cancel), null)
            builder.setPositiveButton(getString(R.string.stop_and_quit), DialogClickListener(this, 4))
        }

        return builder.create()
    }

}
