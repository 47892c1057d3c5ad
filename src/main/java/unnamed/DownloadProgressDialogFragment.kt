/*
 * Keeps a progress dialog with an indeterminate bar on screen while a download runs. Its receiver
 * is registered with the local broadcast manager in onCreate and unregistered in onDestroy, so it
 * hears completion broadcasts only while the fragment exists. Each broadcast is matched to this
 * dialog's request by its url extra.
 */
package unnamed

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.miberen.northamerica.free.R

/**
 * Shows that the download of the request ("arequest") runs; when the download service reports it
 * complete the dialog closes, and with "finish_act_on_dl_finish" so does the activity.
 */
class DownloadProgressDialogFragment : DialogFragment() {

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val request = requireArguments().getParcelable<DownloadRequest>("arequest")
            // Broadcasts for other downloads carry another url and are ignored; without a request
            // argument every broadcast is ignored.
            if (request != null && request.url == intent.getStringExtra("url")) {
                // Allowing state loss lets the dismissal go through even when the broadcast comes
                // after the activity saved its state.
                dismissAllowingStateLoss()
                if (requireArguments().getBoolean("finish_act_on_dl_finish")) {
                    activity?.finish()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and taps outside cannot close the dialog.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.download_started)
            .setView(ProgressBar(requireContext()).apply { isIndeterminate = true })
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, IntentFilter("ADOWNLOAD_COMPLETE"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        super.onDestroy()
    }
}
