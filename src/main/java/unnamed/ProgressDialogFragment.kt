/*
 * Builds the dialog's content from dlg_progress inside configureBuilder and keeps its four views
 * in public fields. A "msg" entry in the bundle goes into the custom text view and clears the
 * builder's own message. Subclasses can override useCustomProgress to set up the bar themselves
 * and return true; by default the bar is indeterminate.
 */
package unnamed

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.miberen.northamerica.free.R

open class ProgressDialogFragment : BaseActionDialogFragment() {

    /**
     * These fields are set only once configureBuilder has run; reading them earlier throws.
     */
    lateinit var progressBar: ProgressBar
    lateinit var tvPrg: TextView
    lateinit var primaryProgressText: TextView
    lateinit var secondaryProgressText: TextView

    final override fun configureBuilder(bundle: Bundle?, builder: AlertDialog.Builder) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.dlg_progress, null)
        progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)!!
        tvPrg = view.findViewById<TextView>(R.id.progress_text)!!
        primaryProgressText = view.findViewById<TextView>(R.id.progress_text_pgr0)!!
        secondaryProgressText = view.findViewById<TextView>(R.id.progress_text_pgr1)!!

        if (bundle != null && bundle.containsKey("msg")) {
            builder.setMessage(null)
            tvPrg.text = bundle.getString("msg")
        }

        if (!useCustomProgress(bundle, builder, view)) {
            progressBar.isIndeterminate = true
        }

        builder.setView(view)
    }

    open fun useCustomProgress(bundle: Bundle?, builder: AlertDialog.Builder, view: View): Boolean {
        return false
    }
}
