/*
 * Shows a dialog with a vertical list of label and value pairs and hands them to
 * LabeledValuesAdapter. The pairs are read from the "labels" and "values" string lists in the
 * fragment arguments. The adapter is set only when arguments exist.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miberen.northamerica.free.R
import kotlin.math.min

class LabeledValuesDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dlg_labeled_values, container, false)
        val ctx = requireContext()

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)!!
        recyclerView.layoutManager = LinearLayoutManager(ctx)

        arguments?.also { args ->
            val labels = args.getStringArrayList("labels")
            val values = args.getStringArrayList("values")

            val lvList = mutableListOf<Pair<String, String>>()
            if (labels != null && values != null) {
                // Pairs are built by index up to the shorter list, so extra entries are dropped.
                // For example, three labels and two values give two rows, and a missing list gives
                // an empty adapter.
                val minSize = min(labels.size, values.size)
                for (i in 0 until minSize) {
                    lvList.add(
                        Pair(labels[i], values[i])
                    )
                }
            }

            val inflater = requireActivity().layoutInflater
            recyclerView.adapter = LabeledValuesAdapter(inflater, lvList)
        }

        return view
    }
}
