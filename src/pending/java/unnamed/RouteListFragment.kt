/*
 * Lists the routes and folders in the current folder of a RouteDatabase, and lets the user rename,
 * create, move, open, import and sort them. onCreate gets the database, and onActivityCreated sets
 * up the adapter and the loader. Every load passes a Bundle of selection, arguments and order to
 * loaderManager.c. Dialog results, permission results and activity results either write to the
 * database or start background work, and most edits end in reloadList.
 */
package unnamed

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import com.miberen.mapapp.wizard.ImportGeoDataActivity
import com.miberen.northamerica.free.R

/**
 * Shows a list of the available routes.
 */
class RouteListFragment : SelectableFolderListFragment(R.string.no_routes_yet),
	TrackOrderingCallback, EnterNameListener, TextInputResultListener {

	private lateinit var routeMan: RouteDatabase

	private var loaderCallback: FolderLoadCallback? = null

	private lateinit var loaderManager: ys3

	private val sortOrder2 = "_id DESC"

	/**
	 * The order is always newest id first. A folder id of -1 adds no parentId filter, while for
	 * example 5 adds "parentId=?" with ["5"].
	 */
	fun restartLoader() {
		val args = Bundle()
		args.putString("ob", sortOrder2)

		if (folderItemId != -1L) {
			args.putString("wc", "parentId=?")
			args.putStringArray("wa", arrayOf(folderItemId.toString()))
		}

		loaderManager.c(args, this)
	}

	/**
	 * Code 201 renames only when exactly one id is given, so a null or multi-id array does
	 * nothing. Code 120 creates a folder at parent -1 and shows its name in a toast.
	 */
	override fun onDialogResult(requestCode: Int, newFolderName: String, ids: LongArray?, bundle: Bundle?) {
		when (requestCode) {
			201 -> {
				//rename route
				if (ids?.size == 1) {
					val cv = ContentValues()
					cv.put("name", newFolderName)
					routeMan.updateRouteValues(ids[0], cv)

					reloadList()
				}
			}
			120 -> {
				//create folder
				Toast.makeText(activity, newFolderName, Toast.LENGTH_SHORT).show()
				routeMan.createFolder(requireContext(), newFolderName, null, -1L)
				reloadList()
			}
		}
	}

	private var pendingLoader: ErrorTask? = null

	/**
	 * An empty selection returns before the action mode is ended. Every selected item must be a
	 * Route2, or the cast throws.
	 */
	override fun assignParent(newParentId: Long) {
		if (selectedItems.isEmpty())
			return

		selectedItems.forEach { item ->
			(item as Route2).parentId = newParentId
		}
		routeMan.updateParentIds(selectedItems)
		reloadList()

		finishActionMode()
	}

	override fun createActionModeCallback(): ActionModeCallback {
		return RouteActionModeCallback(this)
	}

	override fun getItemAt(position: Int): FolderItem {
		return adapter.getItem(position) as Route2
	}

	override fun indexOfItem(item: FolderItem): Int {
		return adapter.findPositionById((item as Route2).id)
	}

	override fun getItemsByIds(ids: LongArray?): ArrayList<FolderItem>? {
		return if (ids != null && ids.isNotEmpty()) {
			routeMan.getRoutesByIds(ids.u0())
		} else {
			null
		}
	}

	/**
	 * Sorted by itemType descending, then by name. queryChildren runs the same query.
	 */
	override fun getItemsInFolder(parentId: Long): ArrayList<FolderItem> {
		return routeMan.queryRoutes(
			"parentId =?",
			"itemType DESC, name", null, arrayOf(parentId.toString())
		)
	}

	override fun onPermissionResult(permissionRequestCode: Int, permissions: Array<String>?, bundle: Bundle?) {
		if (permissionRequestCode != 1) return
		if (permissions.isNullOrEmpty()) return

		bundle ?: return

		// getLong gives 0 when the key is missing. Only request code 1 with at least one
		// permission and a bundle gets this far.
		val ids = bundle.getLong("ret.itemId")

		j61.s(CoroutineScopes.b(qw3.a), null, null, BackgroundTaskContinuation(this, ids, permissions, null, 7), 3)
	}

	override fun queryChildren(parentId: Long): List<FolderItem> {
		return routeMan.queryRoutes("parentId =?",
			"itemType DESC, name", null, arrayOf(parentId.toString()))
	}

	private lateinit var adapter: TrackArrayAdapter

	override fun loadFolderItems(folderIds: Array<String>?, callback: FolderLoadCallback?) {
		val args = Bundle()
		args.putString("wc", "parentId =?")
		args.putStringArray("wa", folderIds)
		args.putString("ob", sortOrder2)

		// A null callback replaces any earlier one.
		loaderCallback = callback

		loaderManager.c(args,this)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		val activity = activity ?: return

		val listView = listView
		adapter = TrackArrayAdapter(activity, activity.layoutInflater)
		listView.adapter = adapter
		adapter.inflater = this

		// Must run before restartLoader, loadFolderItems or reloadList, which otherwise throw on
		// the uninitialized loaderManager.
		loaderManager = us3.a(this)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when {
			requestCode == 2 && resultCode == Activity.RESULT_OK -> {
				data?.let {
					val tbMapApp = it.getBooleanExtra("res.cb.state", false)

					if (it.hasExtra("com.miberen.mapapp.ptbundle")) {
						val bdl = it.getBundleExtra("com.miberen.mapapp.ptbundle")
						// routeId is null only when the extra bundle itself is null; a missing key
						// inside it gives 0.
						val routeId = bdl?.getLong("routeId")
						routeId?.let { id ->
							j61.s(CoroutineScopes.b(qw3.a), null, null, MultiSuspendLambda(this, id, tbMapApp, null, 4), 3)
						}
					}
				}
			}

			requestCode == 16711715 && resultCode == Activity.RESULT_OK -> {
				try {
					// Any exception here, including from getCheckedItemIds2, is ignored.
					j61.s(CoroutineScopes.b(qw3.a), null, null, RouteCoroutine(this, getCheckedItemIds2(), null, 17), 3)
				} catch (ignored: Exception) {
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
		routeMan = RouteDatabase.getInstance(requireContext()) as RouteDatabase
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		menu.add(101, 300, 0, R.string.import_route)
			.setIcon(R.drawable.jk_tb_import_vector_daynight)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
		menu.add(101, 120, 0, R.string.new_folder)
			.setIcon(R.drawable.jk_tb_new_folder_vector_daynight)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
		// Items 131 to 133 map to sort modes 0, 1 and 2 in onOptionsItemSelected. Item 120 is not
		// handled there and goes to the superclass.
		val sortMenu = menu.addSubMenu(101, 130, 0, R.string.order_by)
		sortMenu.add(0, 131, 0, R.string.date)
		sortMenu.add(0, 132, 0, R.string.name)
		sortMenu.add(0, 133, 0, R.string.distance)

		sortMenu.item.apply {
			setIcon(R.drawable.jk_tb_sort_vector_daynight)
			setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
		}

	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			131 -> {
				applySort(adapter, 0)
				true
			}
			132 -> {
				applySort(adapter, 1)
				true
			}
			133 -> {
				applySort(adapter, 2)
				true
			}
			300 -> {
				ImportFilePicker.pickFiles(requireActivity(), ImportGeoDataActivity.allowedExtensions, null)
				true
			}
			301 -> {

				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onPause() {
		super.onPause()
		pendingLoader?.stop()
	}

	override fun onResume() {
		super.onResume()

		emptyView.setText(R.string.loading_please_wait)
		// A new ErrorTask is made on every resume and stopped in onPause.
		pendingLoader = ErrorTask(requireContext(), null)
		// pendingReload lives in the companion and is shared by all instances, so the first
		// fragment to resume consumes it.
		if (pendingReload) {
			finishActionMode()
			pendingReload = false
			reloadList()
		}
	}

	fun reloadList() {
		// Reloads the current folder with no callback, then reapplies the inherited sortOrder.
		loadFolderItems(arrayOf(folderItemId.toString()), null)
		applySort(adapter, sortOrder)
	}

	fun openRoutes(ids: LongArray) {
		val clazz = CoroutineScopes.getAppConfig(context).getMapActivityClass()
		val intent = Intent(activity, clazz)
		intent.action = Intent.ACTION_VIEW
		// SINGLE_TOP lets an existing map activity at the top of the task receive the intent
		// instead of starting a new one.
		intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

		intent.putExtra("com.miberen.view.what", "com.miberen.view.route")
		intent.putExtra("routeIds", ids)
		startActivity(intent)
	}

	companion object {

		/**
		 * Checked and cleared on resume.
		 */
		@JvmField
		var pendingReload = false

		@JvmField
		public val supportedItemTypes = wn7.L(arrayOf(2, 14, 3, 7, 11, 12, 202, 17))
	}
}
