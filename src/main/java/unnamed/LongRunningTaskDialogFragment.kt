/*
 * Shows a progress dialog for a long-running task whose id, title, message, style and second
 * button label come from the fragment arguments. onCreate reads those options, and onCreateDialog
 * builds the dialog with a cancel button and a second button. The fragment binds to
 * LongRunningTaskService in onResume and unbinds in onPause, and the bound flag keeps either call
 * from being repeated.
 */
package unnamed

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.miberen.mapapp.lrt.ILongRunningTaskService
import com.miberen.mapapp.lrt.LongRunningTaskService
import com.miberen.northamerica.free.R
import androidx.fragment.app.DialogFragment

/**
 * Shows a small progressDialog with a progressbar
 */
class LongRunningTaskDialogFragment : DialogFragment() {

    /**
     * Read from "task.id"; null if the arguments lack it.
     */
    var taskId: String? = null

    private var title: String? = null
    private var message: String? = null
    private var buttonText: String? = null
    /**
     * False unless the arguments say otherwise, which gives a horizontal progress bar.
     */
    private var indeterminate: Boolean = false
    lateinit var prgDialog: ProgressDialog
    var taskService: ILongRunningTaskService? = null

    var bound = false

    val taskListener = CacheStatusListener(this, 3)

    /**
     * Class for interacting with the main interface of the service.
     */
    private val serviceConnection = ServiceConnectionImpl(this, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            taskId = args.getString("task.id")
            // Each containsKey check leaves the field at its default when the key is absent.
            if (args.containsKey("task.title")) title = args.getString("task.title")
            if (args.containsKey("task.msg")) message = args.getString("task.msg")
            if (args.containsKey("task.intermediate")) indeterminate = args.getBoolean("task.intermediate")
            val vis = args.getBoolean("action_bt_vis", true)
            if (args.containsKey("action_bt_txt")) {
                buttonText = args.getString("action_bt_txt", null)
            }
        }

        // The instance survives activity recreation, so the fields read above stay set.
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        prgDialog = ProgressDialog(activity).apply {
            isIndeterminate = indeterminate
            if (!indeterminate) setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            title?.let { t -> setTitle(t) }
            message?.let { msg -> setMessage(msg) }
            // Both buttons use the same listener class, told apart by its second argument.
            setButton(getString(android.R.string.cancel), DialogButtonListener(this@LongRunningTaskDialogFragment, 0))
            // Falls back to the run_in_bg string when no label was given.
            val txt = buttonText ?: getString(R.string.run_in_bg)
            setButton2(txt, DialogButtonListener(this@LongRunningTaskDialogFragment, 1))
        }
        return prgDialog
    }

    override fun onDestroyView() {
        // The dialog's dismiss listener is this fragment; clearing it keeps the dismissal during
        // teardown from removing the retained fragment.
        if (dialog != null && retainInstance) dialog?.setOnDismissListener(null)

        super.onDestroyView()
    }

    override fun onResume() {
       super.onResume()
        if (!bound) {
            activity?.bindService(Intent(activity, LongRunningTaskService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onPause() {
        super.onPause()
        if (bound) {
            // Cleared before unbinding, so if unbinding throws, the next onResume still binds
            // again.
            bound = false
            try {
                activity?.unbindService(serviceConnection)
            } catch (e: Exception) {
                // swallowed
            }
        }
    }

}
