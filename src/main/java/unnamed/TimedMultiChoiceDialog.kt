/*
 * Shows a list of strings as a multiple-choice dialog, optionally with an auto-close countdown
 * line, and reports the checked rows to a listener. onCreateView reads every setting from the
 * arguments bundle, fills and checks the list, and starts a DialogTimer when timed is set. The
 * select button calls submitSelection before dismissing. submitSelection maps checked positions
 * through retvals when present and hands them, with action, to the target fragment or else the
 * activity. onDestroy marks the timer cancelled and drops its pending message, so no tick follows
 * the fragment's destruction.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment

import com.miberen.northamerica.free.R

import java.util.ArrayList

/**
 * Multi list choice dialog with timer
 */
class TimedMultiChoiceDialog : DialogFragment() {

    lateinit var listView: ListView
    lateinit var autoCloseText: TextView

    var timed = false

    /**
     * Seconds shown in the countdown text; 10 unless the arguments hold startTime.
     */
    var remainingSeconds: Int = 10
    var autoCloseResId = R.string.autoclose_0_seconds

    var timer: DialogTimer? = null

    var action: Int = 0
    /**
     * When set, holds one value per selectable, and submitSelection reports retvals[position]
     * instead of the position itself.
     */
    var retvals: IntArray? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val args = arguments
        // Returning null leaves the dialog without a content view; missing arguments or
        // selectables are reported, not thrown.
        if (args == null) {
            ErrorReporter.report("No arguments set!")
            return null
        }

        if (!args.containsKey("slct.arr")) {
            ErrorReporter.report("No selectables given!")
            return null
        }

        timed = args.getBoolean("timed", false)
        if (args.containsKey("startTime")) remainingSeconds = args.getInt("startTime", remainingSeconds)
        if (args.containsKey("autoCloseResId")) autoCloseResId = args.getInt("autoCloseResId")

        action = args.getInt("action")

        val view = inflater.inflate(R.layout.dlg_timed_mulitchoice, container, false)

        if (args.containsKey("title")) {
            (view.findViewById<TextView>(R.id.tv_title)!!).text = args.getString("title")
        }

        listView = view.requireViewById(R.id.list)
        listView.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
        autoCloseText = view.requireViewById(R.id.tv_autoclose)

        if (timed) {
            // The string resource is formatted with the remaining seconds, so it needs one integer
            // placeholder.
            autoCloseText.text = getString(autoCloseResId, remainingSeconds)
        } else {
            autoCloseText.visibility = View.GONE
        }

        val selectables = args.getStringArray("slct.arr")!!

        if (args.containsKey("slct.retvals.arr")) {
            val ary = args.getIntArray("slct.retvals.arr")
            // The return-value array must line up one-to-one with selectables, otherwise no view
            // is built.
            if (ary == null || ary.size != selectables.size) {
                ErrorReporter.warn("return values not valid!")
                return null
            }

            retvals = ary
        }

        listView.adapter = MultiTypeListAdapter(requireContext(), selectables)

        if (args.containsKey("slct.states.arr")) {
            val states = args.getBooleanArray("slct.states.arr")!!
            // Only indexes present in both arrays are applied, so a shorter states array leaves
            // later rows unchecked and extra states are ignored.
            for (idx in 0 until Math.min(selectables.size, states.size)) {
                listView.setItemChecked(idx, states[idx])
            }
        } else {
            // Without a states array every row starts checked.
            for (idx in 0 until selectables.size) {
                listView.setItemChecked(idx, true)
            }
        }

        // Runs after both loops, so the first row ends up checked whatever the states array held
        // for it.
        listView.setItemChecked(0, true)

        view.findViewById<Button>(R.id.bt_select)!!.apply {
            text = if (args.containsKey("bt.pos.txt")) args.getString("bt.pos.txt") else getString(R.string.select)
            setOnClickListener {
                submitSelection()
                dialog?.dismiss()
            }
        }

        view.findViewById<Button>(R.id.bt_cancel)!!.apply {
            setOnClickListener { dialog?.cancel() }
        }

        if (timed) {
            // The first tick is posted one second out with message code 0, the code onDestroy
            // removes.
            timer = DialogTimer(this).apply { sendEmptyMessageDelayed(0, 1000) }
        }

        return view
    }

    fun submitSelection() {
        val sparseBooleanArray = listView.checkedItemPositions

        val checks = ArrayList<Int>()
        // checkedItemPositions can also hold positions whose value is false, so only true entries
        // count.
        for (idx in 0 until sparseBooleanArray.size()) {
            if (sparseBooleanArray.valueAt(idx)) checks.add(sparseBooleanArray.keyAt(idx))
        }

        // Example: selectables a, b, c with retvals 10, 20, 30 and rows 0 and 2 checked give 10,
        // 30; without retvals they give 0, 2.
        val selections = IntArray(checks.size) {
            if (retvals == null) checks[it]
            else retvals!![checks[it]]
        }

        val target = targetFragment
        // The target fragment takes precedence over the activity; if neither implements
        // SelectionListener the selection goes nowhere.
        if (target != null && target is SelectionListener) {
            target.onSelection(selections, action)
        } else {
            val activity = activity
            if (activity is SelectionListener) {
                activity.onSelection(selections, action)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.apply {
            cancelled = true
            removeMessages(0)
        }
    }
}
