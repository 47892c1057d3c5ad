/*
 * Lets the user browse a folder tree that the host supplies and pick a folder from it. The host is
 * the activity or, failing that, the target fragment, if either implements FolderCallback. Every
 * folder load, lookup and result goes through the host, and with neither host no folders are
 * loaded. folderId holds the folder whose children are listed, with -1 meaning the top level.
 * setFolderId reloads the list, so callers must keep the adapter's parentId and the path label in
 * step with it, and the views must be bound before it first runs.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R

class FolderSelectDialogFragment : DialogFragment() {

    private var callbacks: FolderCallback? = null

    /** The host's folder tree (the callbacks themselves). */
    private val providerAccess: FolderCallback?
        get() = callbacks

    /**
     * -1 stands for the top level; the icon is hidden there and selecting reports a null folder.
     */
    private var folderId = -1L
    /**
     * Prefix for the path label, read from the "base_path_name" argument before the label is first
     * built.
     */
    private var basePath: String? = null

    private lateinit var titleTV: TextView
    private lateinit var tvPath: TextView
    private lateinit var ivBack: ImageView
    private lateinit var iconView: View
    private lateinit var listview: ListView
    private lateinit var emptyTV: View

    private lateinit var adapter: FolderAdapter

    /**
     * Replaces the adapter with a new one over the host's children of this folder. It does not
     * touch adapter.parentId or the path label, so every navigating caller sets those itself.
     */
    fun setFolderId(value: Long) {
        folderId = value
        iconView.visibility = if (folderId == -1L) View.GONE else View.VISIBLE

        callbacks?.getFolders(value)?.also { folders ->
            adapter = FolderAdapter(requireContext(), requireActivity().layoutInflater, folders)
            listview.adapter = adapter

            emptyTV.visibility = if (folders.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * For example, basePath "Maps" with title "Lakes" gives "Maps / Lakes", and a null title gives
     * just "Maps" and hides the back arrow. With no basePath the label starts with " / ".
     */
    fun updatePathLabel(title: String?) {
        val sb = StringBuilder()
        basePath?.also { sb.append(it) }
        title?.also { sb.append(" / $it") }

        tvPath.text = sb.toString()
        ivBack.visibility = if (title != null) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The activity is checked first, so a target fragment is used only when the activity is
        // not a FolderCallback.
        callbacks = if (activity is FolderCallback) {
            activity as FolderCallback
        } else if (targetFragment is FolderCallback) {
            targetFragment as FolderCallback
        } else {
            null
        }

        val view = inflater.inflate(R.layout.list_folder_select, container, false)

        view.findViewById<Button>(R.id.bt_select)!!.setOnClickListener {
            // At the top level no folder is reported; elsewhere the adapter's first row is sent
            // along with folderId.
            val selectedFolder = if (folderId == -1L) null else adapter.getItem(0)!!
            callbacks?.onFolderSelected(folderId = folderId, folder = selectedFolder)
        }

        view.findViewById<Button>(R.id.bt_cancel)!!.setOnClickListener {
            callbacks?.onFolderSelectionCanceled()
            dismiss()
        }

        titleTV = view.findViewById<TextView>(R.id.tv_title)!!
        iconView = view.findViewById<View>(R.id.icon)!!
        tvPath = view.findViewById<TextView>(R.id.tv_path)!!

        ivBack = view.findViewById<ImageView>(R.id.iv_back)!!.also {
            it.setOnClickListener {
                val selectItemCount = adapter.getSelectedItemCount()

                // Back first clears a multi-selection, and it climbs a level only when nothing is
                // selected.
                if (selectItemCount > 0) {
                    adapter.clearSelection()
                } else {
                    val api = providerAccess

                    // Climbs one level. For example, while showing the children of folder 7 (whose
                    // parent is 3), the first row's parentId is 7, getFolder(7) returns folder 7,
                    // and the new folderId becomes 3.
                    val selectedFolder = if (folderId == -1L) null
                    else adapter.getItem(0)?.let { folder ->
                        api?.getFolder(folder.parentId)
                    }
                    // If there is no host, the list is empty or the lookup fails, the dialog falls
                    // back to the top level, and the path label is left as it was.
                    if (selectedFolder == null) {
                        this.folderId = -1L
                        setFolderId(-1L)
                        adapter.parentId = -1L
                    } else {
                        this.folderId = selectedFolder.parentId
                        setFolderId(this.folderId)
                        adapter.parentId = this.folderId
                        api?.also { folderRepo ->
                            updatePathLabel(folderRepo.getPath(this.folderId))
                        }
                    }
                }
            }
        }

        listview = view.findViewById<ListView>(android.R.id.list)!!
        emptyTV = view.findViewById<View>(R.id.empty)!!

        iconView.visibility = if (folderId == -1L) View.GONE else View.VISIBLE
        setFolderId(folderId)
        listview.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val adapterItem = parent.getItemAtPosition(position)
            // Rows that are not BaseFolder entries are ignored.
            if (adapterItem !is BaseFolder) {
                return@OnItemClickListener
            }

            val selectedFolder = adapterItem.item
            if (selectedFolder is FolderItem) {

                // Descends only into a folder that has selectable children and is not already the
                // one shown. folderId, the list, the adapter's parentId and the label are updated
                // together.
                if (adapterItem.hasSelectableChildren() && folderId != selectedFolder.id) {
                    folderId = selectedFolder.id
                    setFolderId(selectedFolder.id)
                    adapter.parentId = selectedFolder.id

                    providerAccess?.also { folderRepo ->
                        updatePathLabel(folderRepo.getPath(folderId))
                    }
                } else {
                    // A non-folder row is reported only when its id equals the current folderId;
                    // otherwise the tap does nothing.
                    if (!selectedFolder.isFolder) {
                        if (folderId == selectedFolder.id) {
                            callbacks?.onFolderSelected(selectedFolder.id, selectedFolder)
                        }
                        return@OnItemClickListener
                    }

                    // A folder without selectable children is turned into a model by the host, and
                    // that model is reported; a null model reports nothing.
                    val model = providerAccess?.getFolderModel(selectedFolder)
                    model?.let {
                        callbacks?.onFolderSelected(model.id, model)
                    }
                }
            }
        }

        // Arguments are read after setFolderId has already run with the default -1, so a folderId
        // given here reloads the list for that folder.
        arguments?.also { args ->
            if (args.containsKey("folderId")) {
                folderId = args.getLong("folderId")
                setFolderId(folderId)
            }

            if (args.containsKey("base_path_name")) {
                basePath = args.getString("base_path_name")
            }

            if (args.containsKey("title")) {
                titleTV.text = args.getString("title")
            }
        }

        // The label starts with just the base path, and the back arrow stays hidden until the user
        // descends.
        updatePathLabel(null)

        return view
    }
}
