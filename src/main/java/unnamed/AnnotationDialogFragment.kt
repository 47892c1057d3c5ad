/*
 * Builds a titleless annotation dialog from the fragment's arguments: a message, an optional
 * title, a link flag and a preference key. The message is shown either as linkified plain text or
 * parsed as HTML. A "do not show again" checkbox reads and updates a boolean stored under that key
 * in the private "annotations" SharedPreferences file.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.util.Linkify
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView

import com.miberen.northamerica.free.R

/**
 * Layer annotation dialog fragment.
 *
 */
class AnnotationDialogFragment : androidx.fragment.app.DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        val ctx = requireActivity() as Context
        val prefs: SharedPreferences = ctx.getSharedPreferences("annotations", Context.MODE_PRIVATE)
        // The arguments bundle must be set before the dialog is created; without it this throws.
        val b = args!!
        val key = b.getString("dlg.msg_string")
        val pkey = b.getString("anno_pkey")
        val withLinks = b.getBoolean("containsLinks")

        return Dialog(
            androidx.appcompat.view.ContextThemeWrapper(ctx, R.style.Theme_AppCompat_DayNight_Dialog_MinWidth)
        ).apply {
            // Window features must be requested before setContentView, or Android throws.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.setContentView(R.layout.dlg_annotation)

            if (b.containsKey("dlg.title")) {
                val tvTitle = this.findViewById<TextView>(R.id.tv_layer_name)!!
                tvTitle.text = b.getString("dlg.title")
            }

            this.findViewById<ImageButton>(R.id.bt_close)!!.setOnClickListener(ClickDispatcher(this@AnnotationDialogFragment, 14))

            val tvMsg = this.findViewById<TextView>(R.id.tv_anno)!!
            // Scrolling is the default; the link branch swaps in LinkMovementMethod, which still
            // scrolls and also makes the links clickable.
            tvMsg.movementMethod = ScrollingMovementMethod()
            if (key != null) {
                if (withLinks) {
                    val spannedString = SpannableString(key)
                    Linkify.addLinks(spannedString, Linkify.ALL)
                    tvMsg.text = spannedString
                    tvMsg.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    // Without the link flag, the message is treated as HTML markup.
                    tvMsg.text = Html.fromHtml(key, Html.FROM_HTML_MODE_LEGACY)
                }
            }

            val cbSkip = this.findViewById<CheckBox>(R.id.checkbox)!!
            // The stored value means "show" and defaults to true, so the box starts unchecked for
            // an unsaved key; checked matches a stored false.
            cbSkip.isChecked = !prefs.getBoolean(pkey, true)
            cbSkip.setText(R.string.do_not_show_again)
            cbSkip.setOnCheckedChangeListener(AnnotationSkipListener(prefs, cbSkip, pkey, this@AnnotationDialogFragment))
        }
    }
}
