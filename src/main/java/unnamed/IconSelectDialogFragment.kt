/*
 * Shows map icons in a five-column grid inside an alert dialog and reports the picked index, with
 * a request code, to the hosting activity or else to the target fragment. The arguments choose the
 * request code and whether waypoint or track icons are listed, and the fragment itself is handed
 * to the grid adapter as its index listener.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miberen.northamerica.free.R

class IconSelectDialogFragment: DialogFragment(), IndexListener2 {

    /**
     * Sent back with every selection; it comes from the "action" argument when present, otherwise
     * from the target request code.
     */
    private var requestCode = 0

    /**
     * The activity is tried first and the target fragment only when the activity is not an
     * IconSelectListener; if neither one listens, the dialog stays open.
     */
    override fun onIndexChanged(index: Int) {
        val cb = activity

        if (cb is IconSelectListener) {
            cb.onIconSelected(requestCode, index)
            dialog?.dismiss()
        } else {
            val tcb = targetFragment

            if (tcb is IconSelectListener) {
                tcb.onIconSelected(requestCode, index)
                dialog?.dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var rtCat: RecordType? = null

        arguments?.let { args ->
            requestCode = when {
                args.containsKey("action") -> args.getInt("action")
                else -> targetRequestCode
            }

            // Category 0 lists waypoint icons and 1 lists track icons; any other value or a
            // missing key yields null, which falls back to waypoint icons below.
            rtCat = when {
                args.containsKey("mapicons_cat") -> {
                    when(args.getInt("mapicons_cat")) {
                        0 -> RecordType.Waypoint
                        1 -> RecordType.Track
                        else -> null
                    }
                }
                else -> null
            }
        }

        val ctx = requireContext()

        return AlertDialog.Builder(ctx).apply {
            setTitle(R.string.select_icon)

            @SuppressLint("InflateParams")
            val view = layoutInflater.inflate(R.layout.iconselect_gridview, null).apply {
                findViewById<RecyclerView>(R.id.recyclerview)!!.apply {
                    layoutManager = GridLayoutManager(ctx, 5)
                    val iconProvider = MapIconProvider(ctx)
                    // Each icon descriptor is turned into the provider's icon by its id.
                    adapter = MultiTypeAdapter2(
                        ctx,
                        ArrayList(ResourceHelperBase.getIcons(rtCat ?: RecordType.Waypoint).map {
                            iconProvider.findIcon(it.id)
                        }),
                        this@IconSelectDialogFragment
                    )
                }
            }
            setView(view)
            setNegativeButton(android.R.string.cancel, null)
        }.create()
    }
}
