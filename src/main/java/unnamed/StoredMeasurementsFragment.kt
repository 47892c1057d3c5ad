/*
 * Lists stored measurement series in a RecyclerView and handles their selection, deletion and
 * renaming. onCreateView inflates the layout and takes the shared MeasurementStore. A main-thread
 * coroutine then reads the store's list on an IO thread before building a MeasureAdapter that
 * reports item and download events back to this fragment. Selection changes open or close an
 * action mode titled with the selected count. Dialog callbacks delete rows by id (request code 2)
 * or write a new name and reload the list (request code 3); both cast the adapter set during
 * loading, so they require that load to have finished.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoredMeasurementsFragment : Fragment(), ItemListener, DownloadListener, EnterNameListener {

    lateinit var emptyView: TextView
    var actionMode: ActionMode? = null
    lateinit var measureMan: MeasurementStore
    lateinit var recyclerView: androidx.recyclerview.widget.RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.frag_stored_measurements, container, false)
        val ctx = requireContext()
        recyclerView = v.findViewById(R.id.recyclerview)!!
        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(ctx)
        emptyView = v.findViewById(R.id.empty_view)!!
        // The store fetched here also provides the database that the delete and rename callbacks
        // write to.
        measureMan = MeasurementStore.holder.get(ctx) as MeasurementStore

        // Load off main thread
        CoroutineScope(Dispatchers.Main).launch {
            val items = withContext(Dispatchers.IO) {
                // filterNotNull drops null entries before each remaining entry is cast to
                // SampleSeries.
                measureMan.measurementList.filterNotNull().map { it as SampleSeries }
            }
            val adapter = MeasureAdapter().apply {
                setItemListener(this@StoredMeasurementsFragment)
                setDownloadListener(this@StoredMeasurementsFragment)
                setItems(items)
            }
            recyclerView.setAdapter(adapter)
            if (adapter.getItems().isEmpty())
                emptyView.visibility = View.VISIBLE
        }
        return v
    }

    override fun onItemSelected(xo: Any?) {
        xo as SampleSeries
    }

    /**
     * An action mode is started only on the first non-empty selection and is reused after that;
     * its title is the count, so three selected items give "3". Clearing the selection finishes
     * the mode and drops the reference, so the next selection starts a fresh one.
     */
    override fun onSelectionChanged(selXO: HashSet<Any?>, lastChangedXO: Any?) {
        lastChangedXO as SampleSeries?
        if (selXO.isNotEmpty()) {
            if (actionMode == null) {
                val act = activity
                // A detached fragment has no activity, so no mode is started and the safe call on
                // setTitle does nothing.
                if (act != null) {
                    actionMode = act.startActionMode(ActionModeCallbackHandler(this, 1))
                }
            }
            actionMode?.setTitle(selXO.size.toString())
        } else {
            actionMode?.finish()
            actionMode = null
        }
    }

    override fun onItemCheckChanged(position: Int) {}

    override fun onItemIdChanged(id: Long) {}

    override fun onPositionChanged(position: Int) {}

    override fun onNegativeButtonClicked(action: Int) {}

    override fun onDialogCancelled(action: Int) {}

    override fun onPositiveButtonClicked(requestCode: Int, data: Intent?) {
        // Only request code 2 is a delete confirmation; any other code, or a missing Intent, is
        // ignored.
        if (requestCode != 2 || data == null) return
        val adapter = recyclerView.adapter as MeasureAdapter
        val ids = data.getLongArrayExtra("to_delete") ?: return
        // Boxed copy of the ids, handed to the adapter's removeItems after the deletes.
        val array = ids.toTypedArray()
        var deleted = 0
        val db = measureMan.database
        // All deletes share one transaction: endTransaction commits only if
        // setTransactionSuccessful was reached, so an exception on any id rolls back every delete
        // in the batch.
        try {
            db.beginTransaction()
            for (id in ids) {
                // delete returns the number of rows removed, so deleted counts the ids that
                // matched; ids 4 and 9 where only 4 exists give 1.
                deleted += db.delete("measurements", "_id=?", arrayOf(id.toString()))
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // The adapter changes only when at least one row went away, and then it is given every
        // requested id.
        if (deleted > 0) {
            adapter.removeItems(array)
        }
        if (adapter.getItems().isEmpty())
            emptyView.visibility = View.VISIBLE
    }

    override fun onNameEntered(requestCode: Int, operation: String, itemIds: LongArray?, data: Bundle?) {
        // Only request code 3 with at least one id is handled, and only the first id is used; an
        // id the store cannot find ends the call.
        if (requestCode != 3 || itemIds == null) return
        val id = itemIds.firstOrNull() ?: return
        val measurement = measureMan.findMeasurementById(id) ?: return
        // Runs on Main because shareMeasurement updates the adapter after its IO step.
        CoroutineScope(Dispatchers.Main).launch {
            shareMeasurement(measurement, operation)
        }
    }

    /** Stores the new name of the measurement and shows it in the list. */
    suspend fun shareMeasurement(measurement: SampleSeries, name: String) {
        withContext(Dispatchers.IO) {
            val values = android.content.ContentValues()
            values.put("name", name)
            measureMan.database.update("measurements", values, "_id=?", arrayOf(measurement.id.toString()))
        }
        val adapter = recyclerView.adapter as MeasureAdapter
        // The whole list is reread from the store on IO and handed to the adapter, which brings in
        // the new name rather than patching one row.
        adapter.setItems(withContext(Dispatchers.IO) { measureMan.measurementList.filterNotNull().map { it as SampleSeries } })
    }
}
