/*
 * Shows an AlertDialog whose content is a list of strings from the "slct.arr" argument, with an
 * optional title, info text, negative button and theme. Item clicks go to a
 * PickerItemClickListener built with the activity and this fragment. The public action and
 * closeAfterClick fields take their values from the arguments when those keys are present.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R

class ListSelectDialogFragment : DialogFragment() {

    var action = 0

    var closeAfterClick = true

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Throws when the fragment has no arguments.
        val args = arguments!!

        if (args.containsKey("action")) {
            action = args.getInt("action")
        }

        val retData: Intent? = if (args.containsKey("returnData")) {
            args.getParcelable("returnData")
        } else null

        if (args.containsKey("close_after_click")) {
            closeAfterClick = args.getBoolean("close_after_click")
        }

        // -1 marks that no "cst.thm" theme was given, so the fragment's own context is used.
        // Otherwise the builder, the inflater and the adapter all get the themed wrapper.
        val styleId = if (args.containsKey("cst.thm")) args.getInt("cst.thm") else -1
        val ctx = (if (styleId == -1) {
            context
        } else {
            ContextThemeWrapper(activity, styleId)
        })!!

        val builder = AlertDialog.Builder(ctx)

        if (args.containsKey("title")) builder.setTitle(args.getString("title"))

        // A null listener means the button only dismisses the dialog.
        if (args.containsKey("bt.neg.txt")) builder.setNegativeButton(
            args.getString("bt.neg.txt"),
            null
        )

        val inflater = layoutInflater.cloneInContext(ctx)

        val ctnt = inflater.inflate(R.layout.frag_list_item_select, null)
        if (args.containsKey("info_text")) {
            val tvInfo = ctnt.findViewById<TextView>(R.id.tv_info)!!
            tvInfo.text = args.getString("info_text")
            tvInfo.visibility = View.VISIBLE
        }

        // The content view, info text included, is attached only when a string array is given.
        if (args.containsKey("slct.arr")) {
            val lvSelect = ctnt.findViewById<ListView>(R.id.listview)!!
            lvSelect.adapter = ArrayAdapter(
                ctx, android.R.layout.simple_list_item_1, args.getStringArray("slct.arr")!!
            )
            builder.setView(ctnt)

            val activity = activity
            lvSelect.setOnItemClickListener(PickerItemClickListener(activity, this))
        }

        return builder.create()
    }
}
