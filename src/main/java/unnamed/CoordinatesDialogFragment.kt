package unnamed

// PARTIAL copy of src/pending/java/unnamed/CoordinatesDialogFragment.kt: the dialog the add-waypoint
// mode opens on its coordinates. Mended here: the point comes as the GeoPoint4 the caller puts
// under "gpoint"; the formats are the built ClassIdMapper's (one format); the list is filled at
// once with an ArrayAdapter; the dialog is the library AlertDialog and its share button sends the
// checked line (ListShareListener, DialogBuilder, ListSuspendBlock in the whole file).

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.miberen.northamerica.free.R

/**
 * Dialog listing the coordinates of a point in the available formats, with a share button.
 */
class CoordinatesDialogFragment : androidx.fragment.app.DialogFragment() {

    var latitude = 0.0
    var longitude = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a "gpoint" argument, the coordinates stay at 0.0, 0.0.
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
        val ctx = requireContext()
        val parent = LayoutInflater.from(ctx).inflate(R.layout.list_basic, null, false)
        val listView = parent.findViewById<ListView>(android.R.id.list)!!

        val coordLines = ArrayList<String>()
        coordLines.add(ClassIdMapper.resolveCoordinates(ctx).format(latitude, longitude, ", "))

        val emptyView = parent.findViewById<View>(android.R.id.empty)
        (emptyView as TextView).setText(R.string.op_in_progress)
        listView.emptyView = emptyView
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        listView.adapter = ArrayAdapter(ctx, android.R.layout.simple_list_item_single_choice, coordLines)
        listView.setItemChecked(0, true)
        return AlertDialog.Builder(ctx)
            .setView(parent)
            .setPositiveButton(R.string.share) { _, _ ->
                val checked = listView.checkedItemPosition
                val line = coordLines[if (checked >= 0) checked else 0]
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, line)
                startActivity(Intent.createChooser(send, getText(R.string.share)))
            }
            .create()
    }
}
