/*
 * Builds a dialog that shows coordinate text lines in a single-choice list with a share button.
 * onCreate must run first: it creates the GeoAppController and copies the point from the "gpoint"
 * argument into latitude and longitude, which stay 0.0 when the argument or its value is missing.
 * onCreateDialog gathers the controller's secondary and tertiary lists and shows a progress text
 * through the list's empty view. It then starts a main-dispatcher coroutine that receives the
 * list, this fragment, the context and the gathered lines.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.miberen.northamerica.free.R
import kotlinx.coroutines.launch

/**
 * Dialog listing the coordinates of a point in the available formats, with a share button.
 */
class CoordinatesDialogFragment : androidx.fragment.app.DialogFragment() {

    /**
     * Assigned in onCreate; reading it earlier throws, so onCreateDialog depends on onCreate
     * having run.
     */
    lateinit var coordFormatUtils: GeoAppController
    var latitude = 0.0
    var longitude = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coordFormatUtils = GeoAppController(requireActivity())

        arguments?.let { args ->
            if (args.containsKey("gpoint")) {
                val pt = args.getParcelable<GeoPoint4>("gpoint")
                if (pt != null) {
                    latitude = pt.latitude
                    longitude = pt.longitude
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment has no context.
        val ctx = context!!
        val builder = AlertDialog.Builder(ctx)
        val parent = LayoutInflater.from(ctx).inflate(R.layout.list_basic, null, false)
        val listView = parent.findViewById<ListView>(android.R.id.list)!!

        // Secondary entries come before tertiary ones; each cast throws if the controller returns
        // null or something that is not a List.
        val coordLines = ArrayList<Any?>()
        coordLines.addAll(coordFormatUtils.secondary as List<*>)
        coordLines.addAll(coordFormatUtils.tertiary as List<*>)

        // A ListView shows its empty view while its adapter has no items, so this progress text is
        // visible until the list is filled.
        val emptyView = parent.findViewById<View>(android.R.id.empty)
        (emptyView as TextView).setText(R.string.op_in_progress)
        listView.emptyView = emptyView
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        builder.setView(parent)
        val shareListener = ListShareListener(listView, ctx, 0)
        builder.setPositiveButton(builder.context.getText(R.string.share), shareListener)
        // fills the list asynchronously
        CoroutineScopes.create(DispatcherHolder.main).launch(block = ListSuspendBlock(listView, this, ctx, coordLines, null, 3))
        return builder.create()
    }
}
