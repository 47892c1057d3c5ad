package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R

/**
 * Allows the configuration of several layers on different - configurable - levels.
 * It can be configured to serve only one layer or several layers.
 *
 * Expected arguments are:
 * [OptionGroups] ("groups"), [Intent] ("returnData"), [Boolean] ("multislct"), [Int] ("minsels") and
 * [String] ("bt.pos.txt").
 */
class ConfigureLayersDialogFragment : DialogFragment() {

    private lateinit var adapter: ConfigureLayersAdapter
    private lateinit var listView: ExpandableListView
    var groups: OptionGroups? = null
    var returnData: Intent? = null
    var multiSelect = false
    private var minSelections = 1
    private var hasGroup0BgColor = false
    private var group0BgColor = 0

    private lateinit var dialog: AlertDialog

    var positiveButton: Button? = null

    /**
     * The currently selected items. If this is a multi-select setup more than one item
     * can be saved here.
     */
    val selectedItems: MutableSet<Parcelable> = HashSet()

    /**
     * Action code taken from the arguments.
     * @see onCreateDialog
     */
    var action = 0

    /**
     * Returns the plain dialog when the arguments lack "groups"; without arguments at all the dialog is still
     * built and groups stays null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args1 = arguments
        if (args1 != null) {
            if (!args1.containsKey("groups")) {
                ErrorReporter.fail("No groups given!")
                return super.onCreateDialog(savedInstanceState)
            }
        }

        // Defaults to the platform OK caption; a present but null "bt.pos.txt" falls back to the
        // same caption.
        var posBtnCap: String? = getString(android.R.string.ok)
        val title: String?
        if (args1 != null) {
            if (args1.containsKey("returnData")) returnData = args1.getParcelable<Intent>("returnData")
            if (args1.containsKey("multislct")) multiSelect = args1.getBoolean("multislct")
            if (args1.containsKey("minsels")) minSelections = args1.getInt("minsels")
            // The key is read exactly as spelled here, so callers must pass "grp0_bg_colot"; the
            // flag records that a color was given, since 0 is also a valid color.
            if (args1.containsKey("grp0_bg_colot")) {
                group0BgColor = args1.getInt("grp0_bg_colot")
                hasGroup0BgColor = true
            }
            if (args1.containsKey("action")) action = args1.getInt("action")
            title = if (args1.containsKey("title")) {
                args1.getString("title")
            } else null

            if (args1.containsKey("bt.pos.txt")) {
                posBtnCap = args1.getString("bt.pos.txt")
                if (posBtnCap == null) posBtnCap = getString(android.R.string.ok)
            }

            groups = args1.getParcelable("groups")
        } else {
            title = null
        }

        val ctx = requireActivity()
        adapter = ConfigureLayersAdapter(this, ctx.layoutInflater)
        // Inflated without a parent because the AlertDialog hosts the list as its content view.
        listView = ctx.layoutInflater.inflate(R.layout.dlg_configure_layers_expandable, null) as ExpandableListView
        listView.setItemsCanFocus(false)
        // Starts as single choice; switched to multiple choice further down only when multiSelect
        // is set.
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        listView.setAdapter(adapter)

        val b = AlertDialog.Builder(ctx)
        b.setView(listView)
        if (title != null) b.setTitle(title)

        //all groups are expanded by default
        for (pos in 0 until adapter.groupCount) {
            listView.expandGroup(pos)
        }

        listView.setOnChildClickListener(ConfigureChildClickListener(this))

        // Only multi-select dialogs get a positive button; single-select relies on child clicks
        // alone.
        if (multiSelect) {
            listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
            b.setPositiveButton(posBtnCap, ButtonListener(ctx, this, 1.toByte()))
        }
        b.setNegativeButton(android.R.string.cancel, null)

        val d = b.create()

        // Kept so onCreateView can reach the dialog after creation.
        this.dialog = d
        d.setCanceledOnTouchOutside(true)
        d.setOnShowListener(ShowListener(this, d, 1.toByte()))

        return d
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Repeated here because onCreateView runs after onCreateDialog and re-applies
        // outside-touch cancel on the created dialog.
        if (::dialog.isInitialized) dialog.setCanceledOnTouchOutside(true)
        return view
    }
}
