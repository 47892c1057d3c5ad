/*
 * Lists the waypoints and folders of the current folder and acts on them. loadFolderItems queries
 * WaypointManager on the IO dispatcher and swaps in a new CaptureHolder adapter on the main
 * thread; refresh and the dialog and move results all go through it. The req_code extra read in
 * onCreate sets the mode, which picks single or multiple choice, whether waypoint rows react to
 * clicks, and which action-mode callback is built. The options menu offers import, add, sort and
 * select all, and select all fills the inherited selection sets.
 */
package unnamed

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Filter
import android.widget.ListView
import android.widget.Toast
import com.miberen.mapapp.AddWaypointFromCoordinatesActivity
import com.miberen.mapapp.EditWaypointActivity
import com.miberen.mapapp.wizard.ImportGeoDataActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists waypoints and waypoint folders.
 */
class WaypointListFragment : SelectableFolderListFragment(R.string.no_waypoints_yet), EnterNameListener,
        TrackOrderingCallback, Filter.FilterListener {

    /**
     * A new one is created on each resume and stopped on pause, so this is null before the first
     * resume.
     */
    private var sensorLink: ErrorTask? = null
    /**
     * Read from the launching intent's req_code extra, or 0 if it is absent. A value of 1 switches
     * to single choice and makes waypoint rows unclickable, and 0 picks FolderActionCallback for
     * the action mode.
     */
    private var requestCode: Int = 0
    /**
     * Replaced by each loadFolderItems run and null until the first load finishes, so getItemAt
     * returns null and indexOfItem returns -1 until then.
     */
    private var adapter: CaptureHolder? = null
    private var inflater: LayoutInflater? = null

    private lateinit var wpMan: WaypointManager

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Processing continues only for an OK result with this request code and with data.
        if (resultCode != Activity.RESULT_OK || requestCode != 16711715 || data == null) {
            return
        }

        try {
            val items = data.getLongArrayExtra("sel.items")
            if (items == null || items.isEmpty()) {
                return
            }
            // The selected ids are handed to onSelectedItemsAvailable on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                onSelectedItemsAvailable(items)
            }

        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestCode = activity?.intent?.getIntExtra("req_code", 0) ?: 0
        wpMan = WaypointManager.getInstance(requireContext().applicationContext)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // All toolbar actions share group 100, and the sort choices sit in a submenu in group 0.
        menu.add(100, MENU_IMPORT, 0, R.string.Import)
            .setIcon(R.drawable.jk_tb_import_vector_daynight)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        menu.add(100, MENU_ADD_WP, 0, R.string.add_waypoint)
            .setIcon(R.drawable.jk_tb_add_waypoint_vector_daynight)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.add(100, MENU_NEW_FOLDER, 0, R.string.new_folder)
            .setIcon(R.drawable.jk_tb_new_folder_vector_daynight)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        val smOrder = menu.addSubMenu(100, MENU_ORDER, 0, R.string.order_by)
        smOrder.add(0, MENU_ORDER_DATE, 0, R.string.date)
        smOrder.add(0, MENU_ORDER_NAME, 0, R.string.name)
        smOrder.add(0, MENU_ORDER_DISTANCE, 0, R.string.distance)
        smOrder.item.setIcon(R.drawable.jk_tb_sort_vector_daynight)
        smOrder.item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        menu.add(100, 108, 0, R.string.select_all)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        listRoot = super.onCreateView(inflater, container, savedInstanceState)
        this.inflater = inflater

        // Picker mode 1 allows one checked row; every other mode allows many.
        listView.choiceMode = if (requestCode == 1)
            ListView.CHOICE_MODE_SINGLE
        else
            ListView.CHOICE_MODE_MULTIPLE

        return listRoot
    }

    override fun onFilterComplete(count: Int) {
        if (count == 0) {
            // The text is replaced only when nothing matches; a later non-empty result leaves it
            // as it is.
            emptyView.text = getString(R.string.no_items_matching_filter)
        }
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val item = adapter?.getItem(position) as Waypoint?
        if (item?.isFolder == false && requestCode == 1) {
            return
        }
        super.onItemClick(parent, view, position, id)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            MENU_IMPORT -> {
                FileChooserUtils.pickFiles(requireActivity(), ImportGeoDataActivity.geoExtensions, null)
                true
            }
            MENU_ADD_WP -> {
                val intent = Intent(activity, AddWaypointFromCoordinatesActivity::class.java)
                activity?.apply {
                    // The transition options are built from the host activity; with no activity,
                    // nothing starts.
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle())
                }
                true
            }

            MENU_ORDER_DATE -> {
                // Sort keys are 0 for date, 1 for name and 2 for distance.
                applySort(adapter, 0)
                true
            }
            MENU_ORDER_NAME -> {
                applySort(adapter, 1)
                true
            }
            MENU_ORDER_DISTANCE -> {
                applySort(adapter, 2)
                true
            }

            108 -> {
                // Every row is checked and filed into selectedFolders or selectedItems by
                // isFolder. Each row must be a Waypoint, or the cast throws.
                val count = listView.count
                for (i in 0 until count) {
                    val item = listView.getItemAtPosition(i) as Waypoint
                    if (item.isFolder) {
                        selectedFolders.add(item)
                    } else {
                        selectedItems.add(item)
                    }
                    listView.setItemChecked(i, true)
                }

                updateActionMode()

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        sensorLink?.stop()
    }

    override fun onResume() {
        super.onResume()
        sensorLink = ErrorTask(requireContext(), null)
        // When pendingRefresh is true, the action mode is closed once and the flag is cleared, so
        // later resumes skip this step.
        if (pendingRefresh) {
            finishActionMode()
            pendingRefresh = false
        }
    }

    override fun onSelectedIdsChanged(targetFolderId: Long) {
        // Only selectedItems move. With none selected, the selected folders stay put and the
        // action mode stays open.
        if (selectedItems.isEmpty()) return

        // Each item's parentId is changed in memory first, then written in one updateAll before
        // the list is reloaded.
        selectedItems.forEach { (it as Waypoint).parentId = targetFolderId }
        wpMan.updateAll(selectedItems)
        refresh()
        finishActionMode()
    }

    /**
     * Interaction callback method to deliver result from dialogs with user input.
     *
     * @param requestCode The code to identify the requesting dialog.
     * @param value       The user input.
     * @param itemIds     The item id related to the request.
     * @param extras      Extra data
     */
    override fun onDialogResult(requestCode: Int, value: String, itemIds: LongArray?, extras: Bundle?) {
        when (requestCode) {
            201 -> {
                // A rename needs exactly one id, and the list reloads even when that waypoint is
                // not found.
                if (itemIds != null && itemIds.size == 1) {
                    wpMan.getWaypoint(itemIds[0])?.let {
                        it.name = value
                        wpMan.updateAndNotify(it)
                    }
                    refresh()
                }
            }

            // Creates a folder named by the input; 120 is also the value of MENU_NEW_FOLDER.
            120 -> {
                Toast.makeText(activity, value, Toast.LENGTH_SHORT).show()

                val folder = WaypointManager.createFolder(requireActivity(), value)
                wpMan.insertWaypoint(folder, false)
                refresh()
            }
        }
    }

    private fun refresh() {
        // The reload is asynchronous; the new adapter is sorted once it has been built.
        loadFolderItems(arrayOf(folderItemId.toString()), null)
    }

    override fun createActionModeCallback(): ActionModeCallback {
        // Mode 0 gets FolderActionCallback; every other mode, including picker mode 1, gets
        // WaypointActionCallback.
        return if (requestCode == 0)
            FolderActionCallback(this)
        else
            WaypointActionCallback(this)
    }

    /**
     * Opens the waypoint editor for this item, passing its id as wpId; the item must be a
     * Waypoint.
     */
    override fun showMoveDialog(n: FolderItem) {
        val w = n as Waypoint
        val intent = Intent(activity, EditWaypointActivity::class.java)
        intent.putExtra("wpId", w.id)
        startActivity(intent)
    }

    override fun getItemAt(index: Int): FolderItem? {
        return adapter?.getItem(index) as Waypoint?
    }

    override fun indexOfItem(n: FolderItem): Int {
        return adapter?.findPositionById(n.id) ?: -1
    }

    override fun getRoutesText(count: Int): String {
        return resources.getQuantityString(R.plurals.waypoints, count, count)
    }

    override fun getItemsByIds(ids: LongArray): ArrayList<FolderItem> {
        return wpMan.loadWaypoints(ids)
    }

    override fun getItemsInFolder(folderId: Long): ArrayList<FolderItem> {
        // Uses the same parentId query and order as loadFolderItems: itemType descending, then
        // name.
        return wpMan.findWaypoints("parentId =?",
                arrayOf(folderId.toString()),
                "itemType DESC, name")
    }

    override fun loadChildItems(folderId: Long): List<FolderItem> {
        return wpMan.findWaypoints("parentId =?",
                arrayOf(folderId.toString()),
                "itemType DESC, name")
    }

    /**
     * params are the selection arguments for parentId. The query runs on IO and the adapter is
     * built on main; if the fragment has lost its context by then, the result is dropped and the
     * old adapter stays.
     */
    override fun loadFolderItems(params: Array<String>, cb: FolderLoadCallback?) {
        CoroutineScope(Dispatchers.Main).launch {
            val items = withContext(Dispatchers.IO) {
                wpMan.findWaypoints("parentId =?", params, "itemType DESC, name")
            }
            val ctx = context ?: return@launch
            val adapter = CaptureHolder(ctx, items)

            this@WaypointListFragment.adapter = adapter
            // Without a callback the new adapter is sorted here; with one, it is passed on
            // unsorted.
            if (cb == null) {
                applySort(adapter, sortOrder)
            }

            cb?.onFolderLoadFinished(adapter)
        }
    }

    companion object {
        @JvmField
        var pendingRefresh = false

        const val MENU_IMPORT = 104
        const val MENU_ADD_WP = 105
        const val MENU_NEW_FOLDER = 120

        const val MENU_ORDER = 130
        const val MENU_ORDER_DATE = 131
        const val MENU_ORDER_NAME = 132
        const val MENU_ORDER_DISTANCE = 133

        @JvmField
        val containerTypes = listOf(1, 6, 7, 202)
    }
}
