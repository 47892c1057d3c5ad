/*
 * Shows the map's layers and overlays as a multi-choice expandable list inside an AlertDialog,
 * working through a MapViewHost taken from the target fragment or the activity. Check marks follow
 * the map's state: syncCheckedState turns the selected item id, the tiled overlay's timestamp and
 * each non-hidden overlay into flat list positions using the two find methods, which count only
 * rows in expanded groups. Which groups are collapsed, and the first visible row, are saved to the
 * activity's preferences in onPause and restored in onCreateDialog. Groups are expanded before
 * syncing, because rows in collapsed groups cannot be found.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ExpandableListView

import androidx.fragment.app.DialogFragment

import com.miberen.northamerica.free.R

/**
 * Dialog listing map layers and overlays in expandable groups.
 */
public open class ConfirmDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateDialog, so any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listview: ExpandableListView
    /**
     * Stays null when the host has no overlay manager; the find methods then return -1 and the
     * group loops count zero groups.
     */
    var adapter: LayerListAdapter? = null
    var mapViewHost: MapViewHost? = null
    /**
     * Scratch array reused by syncCheckedState: on a match the find methods write the group index
     * into slot 0 and the flat position into slot 1.
     */
    val pos = IntArray(2)
    /**
     * Set from the arguments in onCreate, with true as the default; decides whether the Clear map
     * and Manage buttons are added.
     */
    var showManageAndClear: Boolean = true

    /**
     * Clear all checked items.
     */
    fun clearCheckedItems() {
        val sba = this.listview.checkedItemPositions
        var index = 0
        val matchIndex = sba.size()
        while (index < matchIndex) {
            val keyAt = sba.keyAt(index)
            // The sparse array can also hold false entries for rows that were unchecked earlier,
            // so the value is tested before the row is unchecked.
            if (sba.get(keyAt)) {
                this.listview.setItemChecked(keyAt, false)
            }
            index += 1
        }
    }

    /**
     * Find the position of the child with the given id and return the position in
     * flat position
     */
    fun findChildPosition(id: Long, position: IntArray?): Int {
        // Each group header takes one flat slot, and children count only when their group is
        // expanded. Example: group 0 expanded with 2 children, group 1 collapsed, group 2
        // expanded: the children of group 0 get 1 and 2, and flatPos2 reaches 4 after group 1, so
        // the first child of group 2 gets 5.
        var flatPos = 0
        val ad = this.adapter
        var flatPos2 = flatPos
        if (ad != null) {
            val cAr = ad.children
            if (cAr != null) {
                var groupPos = 0
                val listSize = cAr.size
                while (groupPos < listSize) {
                    val childCount = cAr[groupPos].size
                    flatPos = flatPos2 + 1
                    if (listview.isGroupExpanded(groupPos)) {
                        for (childPos in 0 until childCount) {
                            val pli = cAr[groupPos][childPos]
                            // Only Item entries are compared, and the first match in list order
                            // wins.
                            if (pli is Item && pli.id == id) {
                                // The array is written only on a match, so after a -1 it keeps its
                                // previous values.
                                position?.set(0, groupPos)
                                position?.set(1, flatPos)
                                return flatPos
                            }
                            ++flatPos
                        }
                    }
                    groupPos++
                    flatPos2 = flatPos
                }
            }
        }
        // Reached when there is no adapter, no children list, or no matching Item in an expanded
        // group.
        return -1
    }

    /**
     * Uses the same flat-position walk as findChildPosition, but matches Overlay entries by
     * equality with ovl instead of Item ids.
     */
    fun findOverlayPosition(ovl: Overlay, position: IntArray?): Int {
        var flatPos = 0
        val ad = this.adapter
        var flatPos2 = flatPos
        if (ad != null) {
            val cAr = ad.children
            if (cAr != null) {
                var groupPos = 0
                val listSize = cAr.size
                while (groupPos < listSize) {
                    val childCount = cAr[groupPos].size
                    flatPos = flatPos2 + 1
                    if (listview.isGroupExpanded(groupPos)) {
                        for (childPos in 0 until childCount) {
                            val pli = cAr[groupPos][childPos]
                            if (pli is Overlay && ovl == pli) {
                                position?.set(0, groupPos)
                                position?.set(1, flatPos)
                                return flatPos
                            }
                            ++flatPos
                        }
                    }
                    groupPos++
                    flatPos2 = flatPos
                }
            }
        }
        return -1
    }

    fun syncCheckedState() {
        // Requires onCreateDialog to have set mapViewHost. A result other than -1 comes only from
        // an expanded group, and pos[0] holds that group.
        var position = findChildPosition(mapViewHost!!.selectedId(), pos)
        if (position != -1 && this.listview.isGroupExpanded(pos[0])) {
            this.listview.setItemChecked(position, true)
        }
        val mapView = mapViewHost?.mapView()
        if (mapView != null) {
            val tTS = mapView.getTiledOverlay()
            if (tTS != null) {
                // The tiled overlay's timestamp is matched against Item ids in the same way as the
                // selected id.
                position = findChildPosition(tTS.timestamp, pos)
                if (position != -1 && this.listview.isGroupExpanded(pos[0])) {
                    this.listview.setItemChecked(position, true)
                }
            }
            val overlayManager = mapViewHost?.overlayManager()
            overlayManager?.nonHiddenOverlays()?.forEach {
                position = findOverlayPosition(it, pos)
                if (position != -1 && this.listview.isGroupExpanded(pos[0])) {
                    // The check mark is set to the overlay's visibility, so non-hidden overlays
                    // that are not visible are unchecked rather than left as they were.
                    this.listview.setItemChecked(position, it.isVisible())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            args.getInt("mapview_id", 0)
            this.showManageAndClear = args.getBoolean("show.manage_and_clear.bt", true)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        val inflater = getLayoutInflater()
        // Inflated without a parent because the AlertDialog hosts it through setView.
        this.listview = inflater.inflate(R.layout.dlg_configure_layers_expandable, null) as ExpandableListView
        this.listview.setItemsCanFocus(false)
        // Multiple-choice mode lets setItemChecked mark several rows at once.
        this.listview.setChoiceMode(ExpandableListView.CHOICE_MODE_MULTIPLE)
        // If no target fragment implements MapViewHost, the activity must implement it, or the
        // cast throws ClassCastException.
        this.mapViewHost = (if (targetFragment != null && targetFragment is MapViewHost) targetFragment else activity) as MapViewHost
        val mapView = mapViewHost!!.mapView()
        val ovlMgr = mapViewHost!!.overlayManager()

        // Without an overlay manager no adapter is set, so the group count below is zero and
        // nothing is expanded.
        ovlMgr?.let {
            this.adapter = LayerListAdapter(requireContext(), mapView, ovlMgr, inflater)
            this.listview.setAdapter(this.adapter)
            this.listview.setOnChildClickListener(ChildClickHandler(this, this.listview))
        }

        val b = AlertDialog.Builder(ctx)
        b.setView(this.listview)
        if (this.showManageAndClear) {
            b.setPositiveButton(R.string.clear_map, DialogClickListener3(this, 0))
            b.setNeutralButton(R.string.manage, DialogClickListener3(this, 1))
        }
        b.setNegativeButton(R.string.close, null)

        val prefs = requireActivity().getPreferences(Context.MODE_PRIVATE)
        // Example: a stored value of 5 has bits 0 and 2 set, so groups 0 and 2 stay collapsed and
        // every other group is expanded; the default 0 expands all groups.
        val packedCollapseGroups = prefs.getInt("mtd.col.groups", 0)
        val mtdCollapseGroups = mutableSetOf<Int>()
        var i = 0
        // Bits 0 to 31 are read, so up to the first 32 groups can be restored as collapsed.
        val bitsInInt = 32
        while (i < bitsInInt) {
            val check = 1 shl i
            if ((check and packedCollapseGroups) != 0) {
                mtdCollapseGroups.add(i)
            }
            ++i
        }

        val mtdGroupsSize = adapter?.groups?.size ?: 0
        var groupPos = 0

        while (groupPos < mtdGroupsSize) {
            if (!mtdCollapseGroups.contains(groupPos)) {
                this.listview.expandGroup(groupPos)
            }
            groupPos++
        }

        // Runs after the groups are expanded, because the find methods skip children of collapsed
        // groups.
        this.syncCheckedState()

        val mtdLstPos = prefs.getInt("mtd.lst.pos", 0)
        this.listview.setSelectionFromTop(mtdLstPos, 0)

        // The listeners are attached after the restore, so the expandGroup calls above happen
        // before they exist.
        this.listview.setOnGroupCollapseListener(GroupCollapseListener(this))
        this.listview.setOnGroupExpandListener(GroupExpandListener(this))

        return b.create()
    }

    override fun onPause() {
        // Saves the collapsed groups as a bitmask, bit n for group n. Example: groups 1 and 3
        // collapsed give 2 + 8 = 10.
        val prefs = requireActivity().getPreferences(Context.MODE_PRIVATE)
        val editor = prefs.edit()
        var packedCollapseGroups = 0

        var groupPos = 0
        val listSize = adapter?.groups?.size ?: 0

        val groups = mutableSetOf<Int>()

        while (groupPos < listSize) {
            if (!listview.isGroupExpanded(groupPos)) {
                groups.add(groupPos)
            }
            groupPos++
        }

        for (pos in groups) {
            // Group indexes of 32 and above shift past the int's bits, so they are not kept
            // reliably.
            packedCollapseGroups = packedCollapseGroups or (1 shl pos)
        }

        editor.putInt("mtd.col.groups", packedCollapseGroups)
        editor.putInt(
            "mtd.lst.pos",
            this.listview.firstVisiblePosition
        )
        // apply queues the write without blocking, before the fragment continues pausing.
        editor.apply()
        super.onPause()
    }
}
