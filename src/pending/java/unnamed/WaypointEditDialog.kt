/*
 * Shows an edit dialog for one waypoint, new or stored, with name, description, icon, optional
 * photo and optional folder. onCreate picks the waypoint from the arguments and decides whether it
 * is new. onCreateDialog inflates a flipper form, fills it from the waypoint, and attaches
 * separate listener objects, each given this fragment. Text edits reach the save button only
 * through the nullable saveButton field. saveWaypoint copies the text into the waypoint, inserts
 * or updates it through WaypointManager, attaches any picked photo and dismisses the dialog.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import android.widget.ViewSwitcher

import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.miberen.northamerica.free.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own text watcher and editor-action listener, so edits in either text field and the
 * done action on the description are handled here.
 */
class WaypointEditDialog : androidx.fragment.app.DialogFragment(), TextView.OnEditorActionListener, TextWatcher {
    lateinit var wpMan: WaypointManager
    /**
     * Stays null when the arguments hold neither key. onCreateDialog then shows only a no-data
     * message, and saveWaypoint does nothing.
     */
    var waypoint: Waypoint? = null
    lateinit var viewFlipper: ViewFlipper
    lateinit var mapIcons: MapIconProvider
    lateinit var btIcon: ImageButton
    lateinit var viewSwitcherPhoto: ViewSwitcher
    lateinit var btPhoto: FloatingActionButton
    var ivPhotoThumb: ImageView? = null
    lateinit var wpName: EditText
    lateinit var wpDesc: EditText
    lateinit var folderGroup: View
    lateinit var spFolder: AppCompatSpinner
    /**
     * Read only through safe calls, so text edits made while it is null change nothing.
     */
    var saveButton: Button? = null
    var newWaypoint = false
    /**
     * Picked photo not yet stored. It is kept across recreation under photo_fpath and written to
     * WaypointManager only on save.
     */
    var photoFile: File? = null

    /**
     * Registered at construction, since result launchers must be registered before the fragment is
     * created.
     */
    val photoPicker = registerForActivityResult(PickerContract(2), ActivityResultHandler(this, 13))

    /**
     * Starts a coroutine on the main dispatcher and returns before the thumbnail is loaded. The
     * loader gets a FragmentAction built here, the context, the file and the list-icon size in
     * pixels.
     */
    fun loadThumbnail(context: Context, file: File) {
        val thumbSize = context.resources.getDimensionPixelSize(R.dimen.wp_list_icon_size)
        val onLoaded = FragmentAction(this, 26)
        CoroutineScope(Dispatchers.Main).launch {
            ThumbnailLoader(onLoaded, context, file, thumbSize, 1).invokeSuspend()
        }
    }

    fun saveWaypoint() {
        val wp = waypoint ?: return

        // The name is trimmed before changeName; the description is read through textValue.
        wp.changeName(wpName.text.toString().trim())
        wp.description = wpDesc.textValue()

        val activity = requireActivity()
        if (newWaypoint) {
            // The photo of a new waypoint is keyed by the row id this insert returns, and an
            // existing waypoint's photo by wp.id.
            val rowId = wpMan.insertWaypoint(wp, false)
            photoFile?.let { wpMan.savePhoto(rowId, it) }

            if (activity is BaseMapActivity) {
                val mapHolder = activity.getMapHolder()
                if (mapHolder != null) {
                    val pointOverlay = mapHolder.getOverlay(2) as PointOverlay
                    pointOverlay.setAltitude(wp)

                    // Overlay 24 is removed only when a compass overlay exists and is visible;
                    // postInvalidate then asks the map to redraw.
                    val compassOverlay = mapHolder.compassOverlay
                    if (compassOverlay != null && compassOverlay.visible) {
                        mapHolder.removeOverlay(24)
                    }
                    activity.getMapView().postInvalidate()
                }
            }

            Toast.makeText(activity, activity.getString(R.string.waypoint_0_created, waypoint?.name ?: ""), Toast.LENGTH_SHORT).show()
        } else {
            wpMan.updateAndNotify(wp)
            photoFile?.let { wpMan.savePhoto(wp.id, it) }
            Toast.makeText(activity, R.string.changes_saved, Toast.LENGTH_SHORT).show()
        }

        dialog?.dismiss()
    }

    /**
     * Defaults to new. A parcelled waypoint is new only when its id is -1: id -1 leads to an
     * insert, while id 42 leads to an update. The wpId key always means an existing row, which is
     * loaded from the manager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        newWaypoint = true
        wpMan = WaypointManager.getInstance(requireContext()) as WaypointManager

        val args = arguments
        if (args != null) {
            if (args.containsKey("wp_parc")) {
                waypoint = args.getParcelable("wp_parc")
                newWaypoint = waypoint?.id == -1L
            } else if (args.containsKey("wpId")) {
                val wpId = args.getLong("wpId")
                waypoint = wpMan.getWaypoint(wpId)
                newWaypoint = false
            }
        }
    }

    /**
     * With no waypoint, returns a plain message dialog before any lateinit view field is set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        val wp = waypoint
        if (wp == null) {
            builder.setMessage(R.string.no_data)
            return builder.create()
        }

        val context = requireContext()
        val activity = requireActivity()

        // Brings back an unsaved picked photo after recreation, so it wins over the stored one
        // below.
        if (savedInstanceState != null && savedInstanceState.containsKey("photo_fpath")) {
            photoFile = File(savedInstanceState.getString("photo_fpath")!!)
        }

        val layoutInflater = activity.getLayoutInflater()
        val editView = layoutInflater.inflate(R.layout.waypoint_edit, null)

        if (newWaypoint) {
            (editView.findViewById<View>(R.id.tv_title) as TextView).setText(R.string.new_waypoint)
        }

        viewFlipper = editView.findViewById(R.id.viewflipper)
        val tvCoords = editView.findViewById<View>(R.id.tv_coords) as TextView
        val coordsFormatter = CoordsPrefs.getFormatter(requireContext())
        val point = wp.toMapPoint()
        tvCoords.text = coordsFormatter.format(point.latitude, point.longitude, "\n")

        val rvIcons = editView.findViewById<View>(R.id.iconselect_recyclerview) as RecyclerView

        mapIcons = MapIconProvider(activity)
        btIcon = editView.findViewById(R.id.bt_icon)
        // Clicks on the icon button, the photo button, the thumbnail and the back arrow are
        // handled by separate listener objects that receive this fragment.
        btIcon.setOnClickListener(ActivityClickListener(this, activity, 5))
        viewSwitcherPhoto = editView.findViewById(R.id.viewswitcher_photo)

        // When the resource flag is false, the photo switcher is gone and btPhoto and ivPhotoThumb
        // stay unset.
        if (resources.getBoolean(R.bool.hasWaypointPhotos)) {
            btPhoto = editView.findViewById(R.id.bt_fab)
            btPhoto.setImageDrawable(context.getDrawable(R.drawable.ic_outline_image_24dp))
            btPhoto.setOnClickListener(ClickDispatcher(this, 0))
            btPhoto.visibility = View.VISIBLE

            ivPhotoThumb = editView.findViewById(R.id.iv_photo_thumb)
            ivPhotoThumb?.setOnClickListener(ClickDispatcher(this, 1))

            // Thumbnail order: the restored photoFile first, then the first attached photo path
            // for an existing waypoint. A new waypoint without a pick shows none.
            if (photoFile != null) {
                loadThumbnail(context, photoFile!!)
            } else if (!newWaypoint) {
                val attachPhotos = wpMan.attachPhotoPaths(wp.id)
                if (attachPhotos.isNotEmpty()) {
                    val att = attachPhotos[0]
                    loadThumbnail(context, File(att.path))
                }
            }
        } else {
            viewSwitcherPhoto.visibility = View.GONE
        }

        editView.findViewById<View>(R.id.iv_config_back).setOnClickListener(ClickDispatcher(this, 2))

        wpName = editView.findViewById(R.id.wp_name)
        wpDesc = editView.findViewById(R.id.wp_desc)

        // The icon id is read from the sequence field. An id unknown to the provider leaves the
        // layout's own image.
        val fillCount = mapIcons.findIcon(wp.sequence)
        if (fillCount != null) {
            btIcon.setImageResource(fillCount.iconResId)
        }

        // Filled before the watchers are attached, so setting the initial text does not reach
        // afterTextChanged.
        wpName.setText(wp.name)
        wpDesc.setText(wp.description)

        wpDesc.setOnEditorActionListener(this)
        wpName.addTextChangedListener(this)
        wpDesc.addTextChangedListener(this)

        val args = arguments
        // With desc_focused, the description gets focus with its text selected; otherwise the
        // name's text is selected.
        if (args != null && args.getBoolean("desc_focused")) {
            wpDesc.selectAll()
            wpDesc.requestFocus()
        } else {
            wpName.selectAll()
        }

        spFolder = editView.findViewById(R.id.spinner_folder)
        folderGroup = editView.findViewById(R.id.folder_parent)
        var currentFolderId = -1L
        val args2 = arguments
        // Folders show only when show_folders is set and the manager lists at least one folder.
        // The leading "-" entry with id -1 stands for no folder.
        if (args2 != null && args2.getBoolean("show_folders")) {
            val folderList = ArrayList<FolderItem>()
            val listFolders = wpMan.listFolders()
            if (listFolders.isNotEmpty()) {
                val folderItem = FolderItem(-1L, "-", true)
                folderList.add(folderItem)
                folderList.addAll(listFolders)
            }

            if (folderList.isNotEmpty()) {
                val aa = ArrayAdapterLike(android.R.layout.simple_spinner_item, context, folderList)
                spFolder.setAdapter(aa)

                currentFolderId = wp.folderId
                if (currentFolderId != -1L) {
                    // Position of the waypoint's folder in the list, -1 if not found
                    val iterator = folderList.iterator()
                    var selectedItem = 0
                    var pos = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            pos = -1
                            break
                        }
                        if (iterator.next().id == currentFolderId) {
                            break
                        }
                        pos++
                    }
                    // The max with 0 maps not-found -1 to position 0, the "-" entry. For the list
                    // [-, A id 5, B id 9], folderId 9 selects 2, and folderId 7 selects 0. Passing
                    // false turns off the selection animation.
                    spFolder.setSelection(Math.max(selectedItem, pos), false)
                }
                // The listener gets the folder id as it stood when the list was built (-1 when the
                // waypoint has none), the waypoint and this fragment.
                spFolder.setOnItemSelectedListener(OnboardingStep(currentFolderId, wp, this))
                folderGroup.visibility = View.VISIBLE
            }
        }

        // Fills the icon grid from IconSets.forCategory(ActivityRegistry.Waypoint), skipping ids
        // the provider cannot find, and shows five per row.
        val items = ArrayList<ItemWrapper>()
        val iconCollection = MapIconProvider.iconList
        for (mapIconId in IconSets.forCategory(ActivityRegistry.Waypoint)) {
            val iconModel = mapIcons.findIcon(mapIconId.id)
            if (iconModel != null) {
                items.add(iconModel)
            }
        }
        rvIcons.setLayoutManager(GridLayoutManager(context, 5))
        rvIcons.setAdapter(MultiTypeAdapter2(context, items, Callback(this, 8)))

        builder.setView(editView)
        builder.setPositiveButton(R.string.save, DialogClickListener(this, 3))
        val dialog = builder.create()

        // The show listener receives the built dialog as well as this fragment.
        dialog.setOnShowListener(DialogShowListener(this, dialog, 1))

        return dialog
    }

    /**
     * Any change to name or description enables saving once the button is known.
     */
    override fun afterTextChanged(s: Editable) {
        val btSave = saveButton
        btSave?.isEnabled = true
    }

    /**
     * Done on the description saves at once, whatever the save button's state. Returning false for
     * other actions leaves them to the default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveWaypoint()
            return true
        }
        return false
    }

    /**
     * Only the unsaved photo's path is kept; onCreateDialog reads it back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (photoFile != null) {
            outState.putString("photo_fpath", photoFile!!.getAbsolutePath())
        }
    }

    /**
     * Returns from the icon page to the form with a fade, and fades the save button in when it is
     * not visible (0 is View.VISIBLE). The context check skips the animation once the fragment is
     * detached.
     */
    fun showEditPage() {
        viewFlipper.setInAnimation(activity, R.anim.fade_in)
        viewFlipper.setOutAnimation(activity, R.anim.fade_out)
        viewFlipper.displayedChild = 0
        val btn = saveButton
        if (btn != null) {
            val context = context
            if (context != null && btn.visibility != 0) {
                val anim = AnimationUtils.loadAnimation(context, R.anim.fade_in)
                btn.startAnimation(anim)
                btn.visibility = View.VISIBLE
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
