package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.miberen.northamerica.free.R

/**
 * Dialog listing the coordinates of a point in the available formats, with a share button.
 */
class CoordinatesDialogFragment : androidx.fragment.app.DialogFragment() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var coordFormatUtils: DownloadBinder
    var latitude = 0.0
    var longitude = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coordFormatUtils = DownloadBinder(requireActivity())

        // Without a "gpoint" argument, the coordinates stay at 0.0, 0.0.
        arguments?.let { args ->
            if (args.containsKey("gpoint")) {
                val pt = args.getParcelable<LatLon>("gpoint")
                if (pt != null) {
                    latitude = pt.latitude
                    longitude = pt.longitude
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the dialog is built while the fragment is detached.
        val ctx = context!!
        val builder = DialogBuilder(ctx)
        val parent = LayoutInflater.from(ctx).inflate(R.layout.list_basic, null, false)
        val listView = parent.findViewById<ListView>(android.R.id.list)

        // Standard formats come first, then custom ones; list order follows this.
        val coordLines = ArrayList<Any?>()
        coordLines.addAll(coordFormatUtils.coordFormats)
        coordLines.addAll(coordFormatUtils.customFormats)

        // The empty view shows the in-progress text until the async fill adds rows.
        val emptyView = parent.findViewById<View>(android.R.id.empty)
        (emptyView as TextView).setText(R.string.op_in_progress)
        listView.emptyView = emptyView
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        val params = builder.params
        params.view = parent
        val shareListener = ListShareListener(listView, ctx, 0)
        params.buttonText = params.context.getText(R.string.share)
        params.buttonListener = shareListener
        // fills the list asynchronously
        ScopeHelpers.launchIn(
            AppHelpers.scopeOf(UiDispatchers.main),
            null,
            null,
            ListSuspendBlock(listView, this, ctx, coordLines, null, 3),
            3
        )
        return builder.create()
    }
}
