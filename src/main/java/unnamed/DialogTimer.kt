package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Counts down the seconds of a [TimedMultiChoiceDialog] on the main thread, one message a second:
 * shows the seconds left, and at zero takes the checked entries and closes the dialog.
 */
class DialogTimer(private val dialog: TimedMultiChoiceDialog) : Handler(Looper.getMainLooper()) {
    @JvmField
    var cancelled = false

    override fun handleMessage(msg: Message) {
        if (cancelled) return
        dialog.remainingSeconds--
        if (dialog.remainingSeconds > 0) {
            dialog.autoCloseText.text = dialog.getString(dialog.autoCloseResId, dialog.remainingSeconds)
            sendEmptyMessageDelayed(0, 1000)
        } else {
            dialog.submitSelection()
            dialog.dismissAllowingStateLoss()
        }
    }
}
