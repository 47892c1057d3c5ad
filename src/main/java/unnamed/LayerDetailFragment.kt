/*
 * Shows one map layer's settings and tile-cache figures, and lets the user toggle the layer,
 * rename or delete it, and clear its cached tiles. onCreate resolves the layer key from the
 * arguments and the default layer key from shared preferences, loads the layer record and the
 * layer, and finishes the activity if the layer cannot be built; onCreateView then derives the
 * cache directory and binds the switches, labels and delete button. Cache figures come from a
 * one-minute in-memory cache or a background stats task. Clearing tiles first removes matching
 * bulk-download rows under the store's lock, then hands directory deletion to a task launched
 * through the helper created in onResume.
 */
package unnamed

import android.app.Activity
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.provider.BaseColumns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

/**
 * Fragment showing the details and the cache information of a map layer.
 */
class LayerDetailFragment : Fragment(), ConfirmDialogListener {

    /**
     * Key of the layer shown, built in onCreate from the "layerId" and "layerUUIDString"
     * arguments; either part may be unset.
     */
    private var layerKey: LayerId? = null
    /**
     * Tile cache directory of the layer, set in onCreateView; deleteCachedTiles and
     * refreshCacheSize read it, and it stays null if onCreateView returned early.
     */
    var cacheDir: File? = null
    /**
     * Key of the layer stored in shared preferences, compared with layerKey before deletion is
     * offered.
     */
    private var defaultLayerKey: LayerId? = null
    lateinit var layerManager: LayerManager

    /**
     * Database record of the layer; it decides which menu items appear and which descriptive rows
     * are shown.
     */
    private var layerInfo: LayerOptions? = null
    private var layer: TiledMapLayer? = null

    private var pendingFlag = true

    private lateinit var tilecountTV: TextView
    private lateinit var dirsizeTV: TextView
    private lateinit var layerNameTV: TextView
    private lateinit var deleteButton: Button
    private lateinit var activeSwitch: SwitchCompat

    /**
     * Whether the active switch is shown; comes from the "show_active" argument and defaults to
     * true.
     */
    private var showActive = true

    /**
     * Uses a confirm dialog carrying only a message, with its positive button flagged invisible
     * through the arguments.
     */
    private fun showLayerInUseMessage() {
        val dialog = ConfirmDialog()
        val args = Bundle()
        args.putString("msg", getString(R.string.layer_in_use_not_deactivatable))
        args.putBoolean("bt.pos.visible", false)
        dialog.arguments = args
        ViewAnimations.showDialogFromFragment(this, dialog)
    }

    /**
     * To delete cached tiles we
     *
     * * delete all bulk downloads using this layers cache area
     * * delete all files
     */
    fun deleteCachedTiles() {
        // The activity serves as context for the store, the delete task and the PendingIntent that
        // reopens it.
        val ctx = requireActivity()

        // delete all bulk downloads matching this layer's cache area, if any
        ctx.let { c ->
            (BulkDownloadStore.instance.get(c) as BulkDownloadStore).let { store ->
                val dir = cacheDir!!.absolutePath
                // Collects, under the store's lock, the ids of bulk-download rows whose cache path
                // equals this layer's directory; a null cursor or any query exception yields null,
                // which skips the deletion step.
                val deleteIds: ArrayList<Long>? = synchronized(store) {
                    try {
                        store.database.query(
                            "bulkdownloads",
                            arrayOf(
                                BaseColumns._ID, "name", "tcId", "itemID", "type", "tcCachePath",
                                "fileExt", "fileSfx", "bbox", "fromZoom", "toZoom",
                                "baseScale", "tileSize"
                            ),
                            "tcCachePath=?", arrayOf(dir), null, null, null
                        )?.use { cursor ->
                            val ids = ArrayList<Long>()
                            // moveToFirst returns false on an empty result, leaving the list empty
                            // so nothing is deleted; otherwise each row's id is added until
                            // moveToNext reports the end.
                            if (cursor.moveToFirst()) {
                                while (true) {
                                    ids += cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID))
                                    val hasMore = cursor.moveToNext()
                                    if (!hasMore) {
                                        break
                                    }
                                }
                            }
                            ids
                        }
                    } catch (e: Exception) {
                        null
                    }
                }

                if (deleteIds != null && deleteIds.isNotEmpty()) {
                    // The lock is taken again for the writes, so another thread may use the table
                    // between the query and the deletion.
                    synchronized(store) {
                        val db = store.database
                        var deletedAll = true

                        db.beginTransaction()
                        try {
                            // A failing delete ends the loop; rows removed before it stay deleted
                            // because the transaction is still marked successful.
                            for (id in deleteIds) {
                                try {
                                    db.delete("bulkdownloads", "${BaseColumns._ID}=?", arrayOf(id.toString()))
                                } catch (e: Exception) {
                                    // deletion failed, some items may still exist
                                    deletedAll = false
                                    break
                                }
                            }
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                        }

                        // The map activity hears about the removed downloads only when every id
                        // was deleted; with ids 4, 7 and 9 and a failure on 7, row 4 is gone but
                        // no notice is sent.
                        if (deletedAll) {
                            store.mapActivity?.onBatchRemoved(ChangeType.BLK_DOWNLOAD, deleteIds.toLongArray())
                        }
                    }
                }
            }
        }

        // The task tag embeds the layer key, so each layer's directory deletion gets its own name.
        DeleteDirectoryTask(ctx, "tsk.del.dir_${layerKey}", cacheDir!!).also { task ->
            val intent = Intent(ctx.applicationContext, ctx::class.java).apply {
                // The PendingIntent brings back this activity class in single-top mode, with the
                // layer's numeric id as extra or ID_NOT_SET when the key has none.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("layerId", layerKey?.longId ?: ID_NOT_SET)
            }

            // FLAG_ONE_SHOT lets the intent be sent once, FLAG_UPDATE_CURRENT replaces the extras
            // of an existing matching intent, and FLAG_IMMUTABLE keeps senders from altering it.
            task.pendingIntent = PendingIntent.getActivity(
                ctx.applicationContext,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Before the first onResume the helper is null, and the task is then not launched.
            activityTaskHelper?.launchOrPrompt(ctx, parentFragmentManager, task)
        }
    }

    /**
     * Built anew on every resume and unbound from its service on pause.
     */
    private var activityTaskHelper: ActivityTaskHelper? = null

    /**
     * Writes the tile count and size into the views and enables tile deletion only when at least
     * one tile exists.
     */
    fun updateCacheStats(statistics: CacheStats) {
        val ctx = context ?: return

        tilecountTV.text = statistics.tileCount.toString()

        // For BD_ALL the extended size is shown with the main directory size in parentheses, as
        // "<extended> (<main>)"; any other type shows the directory size alone.
        val dirSize = when (statistics.type) {
            CacheStats.BulkDownloads.BD_ALL -> {
                val extendedSize = DistanceFormatter.formatBytes(ctx, statistics.extendedSize)
                val mainDirSize = DistanceFormatter.formatBytes(ctx, statistics.dirSize)
                "${extendedSize} (${mainDirSize})"
            }
            else -> {
                DistanceFormatter.formatBytes(ctx, statistics.dirSize)
            }
        }
        dirsizeTV.text = dirSize
        deleteButton.isEnabled = statistics.tileCount > 0
    }

    private val cacheStatusListener = CacheStatusListener(this, 4)

    /**
     * With useCache set, an entry for this layer younger than 60 000 ms is shown directly; an
     * entry stamped 45 s ago is reused, while one from 75 s ago leads to a new count.
     */
    fun refreshCacheSize(useCache: Boolean) {
        if (useCache) {
            val stats = layerKey?.let { sizeCache[it] }
            if (stats != null && System.currentTimeMillis() - stats.timestamp < 60 * 1000) {
                updateCacheStats(stats)
                return
            }
        }

        val dir = cacheDir
        // Without a directory on disk there is nothing to count, so both fields show the null
        // placeholder and the delete button keeps its state.
        if (dir == null || !dir.exists()) {
            tilecountTV.setText(R.string.null_value)
            dirsizeTV.setText(R.string.null_value)
            return
        }

        // The stats task is started from a main-thread coroutine and receives this fragment and
        // the directory to scan.
        CoroutineScope(Dispatchers.Main).launch {
            CacheStatsTask(this@LayerDetailFragment, dir).execute()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the one given to the rename dialog through setTargetFragment; the
        // result also needs OK status, data and a layer key.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && layerKey != null) {
            val name = data.getStringExtra("name")
            val itemIds = data.getLongArrayExtra("itemIds")
            // The stored label changes only when the result carries at least one item id, while
            // the name view is refreshed whenever the outer checks pass.
            if (itemIds?.firstOrNull() != null) {
                ContentValues().also { contentValues ->
                    contentValues.put("label", name)
                    (layerManager as LayerDao).updateLayer(layerKey!!, contentValues)
                }
            }
            layerNameTV.text = name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var dbId = ID_NOT_SET
        var uuid: UUID? = null
        // A missing "layerId" gives ID_NOT_SET, and a UUID is parsed only when the string argument
        // is present and non-null.
        arguments?.let { args ->
            dbId = if (args.containsKey("layerId")) args.getLong("layerId") else ID_NOT_SET
            val uuidString = args.getString("layerUUIDString")
            uuid = if (args.containsKey("layerUUIDString") && uuidString != null) UUID.fromString(uuidString) else null
            showActive = args.getBoolean("show_active", true)
        }
        setHasOptionsMenu(true)
        layerKey = LayerId(dbId, uuid)
        val ctx = requireActivity()

        // The default key uses ID_NOT_SET and a null UUID when the preferences hold no value.
        PreferenceManager.getDefaultSharedPreferences(ctx).let { prefs ->
            val id = prefs.getLong("map.layer.id", ID_NOT_SET)
            val uuid = prefs.getString("map.layer.uuid", null)?.let { UUID.fromString(it) }
            defaultLayerKey = LayerId(id, uuid)
        }

        CoroutineScopes.getFeatures(ctx)

        layerManager = LayerDatabaseHelper.getDatabaseHelper(ctx)
        layerInfo = (layerManager as LayerDao).findLayerRecord(layerKey!!)
        // If getLayer returns null, a toast is shown, the record is deleted from the layer
        // database and the activity is finished; layer then stays null, and onCreateView returns
        // the bare view.
        val lm = layerManager

        (lm as LayerDao).getLayer(ctx, layerKey!!, null)?.also {
            layer = it
        } ?: run {
            // layer could not be created: remove it from the database and finish the activity
            Toast.makeText(activity, "Layer could not be created!", Toast.LENGTH_SHORT).show()
            (lm as LayerDao).deleteLayer(layerKey!!)
            ctx.finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Without a layer record no items are added; rename is offered only for user-defined
        // layers, delete also for layers whose class name is in defaultLayerClassNames.
        val layerRecord = layerInfo ?: return
        if (layerRecord.userDefined) {
            menu.add(Menu.NONE, MENU_ITEM_ID_RENAME, Menu.NONE, R.string.rename)
                .setIcon(R.drawable.icm_edit_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        if (layerRecord.userDefined || defaultLayerClassNames.contains(layerRecord.className)) {
            menu.add(Menu.NONE, MENU_ITEM_ID_DELETE, Menu.NONE, R.string.delete_layer)
                .setIcon(R.drawable.icm_delete_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.manage_layers_detail, container, false)
        val ctx = requireContext()
        val layer = layer ?: return view
        val layerKey = layerKey ?: return view

        // The cache directory is derived from the loaded layer, so it is known only from this
        // point on.
        cacheDir = ModifierUtils.getTileFile(ctx, layer)

        activeSwitch = view.findViewById(R.id.switch_layer_active)!!
        if (showActive) {
            // a layer is active as long as it is not hidden
            val isActive = (layerManager as LayerDao).database.query(
                "layers",
                arrayOf(BaseColumns._ID, "hidden"),
                "${BaseColumns._ID}=?",
                arrayOf(layerKey.longId.toString()),
                null,
                null,
                "${BaseColumns._ID} ASC"
            ).use { cursor ->
                if (cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndexOrThrow("hidden")) == 0 else false
            }
            // With no row for the id the switch starts unchecked.
            activeSwitch.isChecked = isActive

            // Every switch gets the same listener type, told apart by its SWITCH_* byte.
            activeSwitch.setOnCheckedChangeListener(HiddenSwitchListener(this, layerKey, SWITCH_ACTIVE))
        } else activeSwitch.visibility = View.GONE

        // The record's layer type takes precedence over the layer's own; Overlay-only layers hide
        // the overlay switch, which is checked for BaseLayerAndOverlay.
        val layerType = layerInfo.let { if (it != null) it.layerType else layer.layer }
        val asOverlaySwitch: SwitchCompat = view.findViewById(R.id.switch_as_overlay)!!
        val showOverlaySwitch = layerType != LayerType.Overlay
        asOverlaySwitch.visibility = if (showOverlaySwitch) View.VISIBLE else View.GONE
        if (showOverlaySwitch) {
            asOverlaySwitch.isChecked = layerType == LayerType.BaseLayerAndOverlay
            asOverlaySwitch.setOnCheckedChangeListener(HiddenSwitchListener(this, layerKey, SWITCH_OVERLAY))
        }

        val favoritesSwitch: SwitchCompat = view.findViewById(R.id.switch_favorite)!!
        // Favorites are shown only when the resource flag allows them; a missing record leaves the
        // switch unchecked.
        if (ctx.resources.getBoolean(R.bool.supportsLayerFavorites)) {
            favoritesSwitch.isChecked = layerInfo?.favorite ?: false
            favoritesSwitch.visibility = View.VISIBLE
            favoritesSwitch.setOnCheckedChangeListener(HiddenSwitchListener(this, layerKey, SWITCH_FAVORITE))
        } else favoritesSwitch.visibility = View.GONE

        val layerTypeTextView: TextView = view.findViewById(R.id.tv_layer_type)!!
        layerTypeTextView.setText(if (layer.overlay) R.string.overlay else R.string.base_layer)
        layerNameTV = view.findViewById(R.id.tv_layer_name)!!
        layerNameTV.text = layer.getLabel(ctx)
        val pathTV = view.findViewById<TextView>(R.id.tv_path)!!
        pathTV.text = cacheDir?.absolutePath ?: getString(R.string.no_cache)
        pathTV.setOnClickListener { showLayerInUseMessage() }

        layerInfo?.also {
            if (it.userDefined) {
                // The URL row's parent stays hidden unless a user-defined layer has a base URL; a
                // long press on the URL is handled by UrlLongClickListener.
                val urlTemplate = it.baseUrl
                if (urlTemplate != null) {
                    view.findViewById<TextView>(R.id.tv_url)!!.apply {
                        text = urlTemplate
                        (parent as ViewGroup).visibility = View.VISIBLE
                        setOnLongClickListener(UrlLongClickListener(ctx, urlTemplate, this@LayerDetailFragment))
                    }
                }

                val extrasSB = StringBuilder()
                // Extras text comes from the "layerNames" key of the JSON in extra; malformed JSON
                // is ignored, and an empty result falls back to the layerNames field.
                it.extra?.also { layerNames ->
                    try {
                        val layerNamesJson = JSONObject(layerNames)
                        ArgUtils.optString("layerNames", layerNamesJson)?.also { itString ->
                            extrasSB.append(itString)
                        }
                    } catch (e: Exception) {
                        // something went wrong. ignore it.
                    }
                }
                if (extrasSB.isEmpty()) {
                    it.layerNames?.also { itString ->
                        extrasSB.append(itString)
                    }
                }
                // Extras "roads,rivers" with description "Topo" give "roads,rivers (Topo)"; no
                // description gives the extras alone; a description without extras stays as it is.
                var addDesc = it.desc
                // if there's a description but also layer names, combine them
                // to "layer names (description)"
                addDesc?.also { itString ->
                    if (extrasSB.isNotEmpty()) addDesc = "${extrasSB} (${itString})"
                } ?: run {
                    addDesc = extrasSB.toString()
                }
                // The extras row becomes visible only when the combined text isn't blank.
                if (!StringUtils.isBlank(addDesc)) {
                    view.findViewById<TextView>(R.id.tv_extras)!!.apply {
                        text = addDesc
                        (parent as ViewGroup).visibility = View.VISIBLE
                    }
                }
            }
        }

        tilecountTV = view.findViewById(R.id.tv_tilecount)!!
        dirsizeTV = view.findViewById(R.id.tv_dirsize)!!
        deleteButton = view.findViewById(R.id.bt_delete)!!
        // The button stays disabled until updateCacheStats sees at least one tile.
        deleteButton.isEnabled = false
        deleteButton.setOnClickListener {
            deleteCachedTiles()
        }
        // Cached figures are accepted here, so reopening a layer within a minute skips a new
        // count.
        refreshCacheSize(true)
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            MENU_ITEM_ID_DELETE -> {
                // Deletion is refused only when both the UUID and the numeric id match the default
                // layer; matching on only one of them does not block it.
                if (layerKey?.uuid != defaultLayerKey?.uuid || layerKey?.longId != defaultLayerKey?.longId) {
                    // The request code goes into the same bundle the dialog already holds, and
                    // onPositiveButton handles it as REQUEST_CONFIRM_LAYER_INFO.
                    ConfirmDialog().also {
                        val args = Bundle()
                        args.putString("title", getString(R.string.delete_layer))
                        args.putString("msg", getString(R.string.dlg_delete_confirm_msg))
                        args.putString("bt.pos.txt", getString(R.string.delete))
                        it.arguments = args
                        args.putInt("action", REQUEST_CONFIRM_LAYER_INFO)
                        ViewAnimations.showDialogWithManager(childFragmentManager, it, false, "dialog")
                    }
                    true
                } else {
                    showLayerInUseMessage()
                    true
                }
            }
            MENU_ITEM_ID_RENAME -> {
                // The rename dialog is seeded with the current label and the layer id, and targets
                // this fragment with request code 1, which onActivityResult checks.
                NameDialogFragment().also {
                    val args = Bundle()
                    args.putString("title", getString(R.string.rename))
                    args.putString("name.hint", getString(R.string.name))
                    args.putString("name.sug", layer!!.getLabel(requireContext()))
                    args.putLongArray("itemIds", longArrayOf(layerKey?.longId ?: ID_NOT_SET))
                    it.arguments = args
                    it.setTargetFragment(this, 1)
                }.also {
                    ViewAnimations.showDialogFromFragment(this, it)
                }
                true
            }
            MENU_ITEM_ID_FORCE_UPDATE -> {
                // Force update runs LayerRefreshContinuation on a main-thread coroutine.
                CoroutineScope(Dispatchers.Main).launch {
                    LayerRefreshContinuation(this@LayerDetailFragment, null).execute()
                }
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        activityTaskHelper?.unbindLmdService()
    }

    override fun onResume() {
        super.onResume()
        // A new helper is built on each resume, pairing the activity with cacheStatusListener.
        activityTaskHelper = ActivityTaskHelper(requireActivity(), cacheStatusListener, null)
    }

    /**
     * REQUEST_CONFIRM_LAYER_INFO runs the layer operation for the current key on a main-thread
     * coroutine; code 123 disables the delete button before clearing the cache.
     */
    override fun onPositiveButton(requestCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CONFIRM_LAYER_INFO -> {
                layerKey?.also {
                    CoroutineScope(Dispatchers.Main).launch {
                        runLayerOperation(this@LayerDetailFragment, it)
                    }
                }
            }
            123 -> {
                deleteButton.isEnabled = false
                deleteCachedTiles()
            }
        }
    }

    override fun onNegativeButton(action: Int) {
    }

    override fun onDialogCancelled(action: Int) {
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by all instances and keyed by layer;
         * refreshCacheSize trusts entries under a minute old.
         */
        private val sizeCache = HashMap<LayerId, CacheStats>()

        /**
         * Class names of built-in layers that may be deleted even though they are not
         * user-defined.
         */
        private val defaultLayerClassNames: List<String> = listOf(
            FileCache::class.java.name,
            "com.miberen.mapapp.OSCPTCInfo",
            "com.miberen.mapapp.OSSingleCPTCInfo"
        )

        /**
         * Marks a numeric id that was not supplied, in arguments, preferences and intents.
         */
        private const val ID_NOT_SET = -1L

        private const val MENU_ITEM_ID_DELETE = 0
        private const val MENU_ITEM_ID_RENAME = 1
        private const val MENU_ITEM_ID_FORCE_UPDATE = 2

        /**
         * Tags passed to HiddenSwitchListener to say which switch changed.
         */
        private const val SWITCH_ACTIVE = 0.toByte()
        private const val SWITCH_OVERLAY = 1.toByte()
        private const val SWITCH_FAVORITE = 2.toByte()

        private const val REQUEST_CONFIRM_LAYER_INFO = 0
    }
}
