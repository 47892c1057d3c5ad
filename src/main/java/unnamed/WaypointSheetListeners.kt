package unnamed

// The click listeners and the photo loader the waypoint's sheet (WaypointSheetFragment) names and
// that exist nowhere else, written from its calls. The sheet's ClickDispatcher calls are pointed at
// WaypointSheetClickDispatcher, since ClickDispatcher is another class of the same name.

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.miberen.mapapp.WaypointDetailsActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** The sheet's buttons: 0 share, 1 pin/unpin, 2 the icon (details), 3 goto, 4 stop the goto. */
class WaypointSheetClickDispatcher(private val sheet: WaypointSheetFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val wp = sheet.currentWaypoint ?: return
        val activity = sheet.activity ?: return
        when (kind) {
            0 -> ViewAnimations.showDialog(activity, DbItemDialog().apply {
                arguments = Bundle().apply {
                    putInt("dbItemType", 0)
                    putLongArray("dbItemIDs", longArrayOf(wp.id))
                }
            }, "dialog")
            1 -> {
                wp.isPinned = !wp.isPinned
                CoroutineScope(Dispatchers.Main).launch {
                    withContext(Dispatchers.IO) { WaypointSuspendTask(sheet, wp, null, 8).invokeSuspend(Unit) }
                    if (sheet.isAdded) sheet.updatePinButton(wp)
                    (activity as? BaseMapActivity)?.getMapView()?.postInvalidate()
                }
            }
            2 -> openDetails(sheet, wp)
            3 -> {
                val binder = sheet.trackingBinder ?: return
                // Without the location permission the activity starts the goto once it is granted.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    binder.startRoute(wp.location.latitude, wp.location.longitude, wp.id, wp.name)
                    sheet.onTrackingConnected()
                } else {
                    GlobalState.selectedWaypoint = wp
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 19)
                }
            }
            else -> {
                sheet.trackingBinder?.finishRouting()
                sheet.onTrackingConnected()
            }
        }
    }
}

/** Opens the waypoint's details screen and closes the sheet. */
fun openDetails(sheet: WaypointSheetFragment, wp: Waypoint) {
    sheet.activity?.startActivity(Intent(sheet.context, WaypointDetailsActivity::class.java).putExtra("wp.id", wp.id))
    sheet.collapseBottomSheet()
}

/** The sheet's icon (kind 0: details), its More menu (1) and Close (2). */
class NavActionListener(private val ctx: Context, private val sheet: WaypointSheetFragment, private val wpId: Long, private val kind: Int) :
    View.OnClickListener {
    constructor(wpId: Long, sheet: WaypointSheetFragment, ctx: Context) : this(ctx, sheet, wpId, 0)

    override fun onClick(v: View) {
        when (kind) {
            0 -> sheet.currentWaypoint?.let { openDetails(sheet, it) }
            1 -> PopupMenu(ctx, v).apply {
                // The ids are the cases of WaypointMenuClickListener.
                menu.add(0, 0, 0, R.string.details)
                menu.add(0, 1, 0, R.string.folder)
                menu.add(0, 2, 0, R.string.prefs_waypoint_style)
                menu.add(0, 3, 0, R.string.use_with_other_apps)
                menu.add(0, 4, 0, R.string.send)
                menu.add(0, 5, 0, R.string.export)
                menu.add(0, 6, 0, R.string.delete)
                setOnMenuItemClickListener(WaypointMenuClickListener(wpId, sheet, ctx))
                show()
            }
            else -> {
                // as a tap beside the sheet does (ActionModeHelper.hideBottomSheet): a next tap on
                // this waypoint opens its sheet again
                (ctx as? BaseMapActivity)?.actionModeController?.selectedWaypoint = null
                sheet.finishSheet()
            }
        }
    }
}

/** A tap on the sheet's coordinates (kind 0: every format of them) and its Route button (1). */
class WaypointActionListener(private val sheet: WaypointSheetFragment, private val wp: Waypoint, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = sheet.activity ?: return
        when (kind) {
            0 -> ViewAnimations.showDialog(activity, CoordinatesDialogFragment().apply {
                arguments = Bundle().apply { putParcelable("gpoint", wp.toMapPoint()) }
            }, "dialog")
            else -> {
                (activity as BaseMapActivity).actionModeController?.routeTo(wp.toMapPoint())
                sheet.finishSheet()
            }
        }
    }
}

/** Loads the photo thumbnails of the sheet's waypoints off the main thread. */
class PageRepository {
    lateinit var owner: WaypointSheetFragment
    lateinit var appContext: Context
    lateinit var cache: BitmapCache
    lateinit var loadedIds: HashSet<Long>
    lateinit var waypointManager: WaypointStore
    lateinit var scope: CoroutineScope

    /** Reads the photo once; the icon shows it if it still belongs to that waypoint. */
    suspend fun loadThumb(wpId: Long, file: File) {
        loadedIds.add(wpId)
        val bm: Bitmap = withContext(Dispatchers.IO) { UiUtils.loadThumbnail(file, 128) } ?: return
        cache.cache.put(wpId.toString(), bm)
        if (owner.isAdded && owner.ivIcon.tag == wpId) owner.ivIcon.setImageBitmap(bm)
    }
}
