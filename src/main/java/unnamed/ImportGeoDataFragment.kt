/*
 * Runs one import task for a URI given in the fragment arguments and passes its result to the host
 * activity. onCreate reads the arguments, marks the instance retained and starts either an
 * ImportRouteTask or an ImportAndSaveTask, chosen by the import type. onAttach hands any result
 * held in pendingTask to the newly attached ImportGeoDataActivity and then clears it. buildResult
 * turns a task's LongArray into an ImportResult.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.miberen.mapapp.wizard.ImportGeoDataActivity
import com.miberen.northamerica.free.R

class ImportGeoDataFragment : androidx.fragment.app.Fragment() {

    var importUri: Uri? = null
    var pendingTask: PendingResult? = null
    var importActivity: ImportGeoDataActivity? = null
    var generalize = false

    /**
     * Only the first element is used as the success value; a null or empty array yields an
     * ImportResult carrying the localized error message instead.
     */
    fun buildResult(resultArr: LongArray?): ImportResult {
        return if (resultArr != null && resultArr.isNotEmpty()) {
            ImportResult(resultArr[0])
        } else {
            ImportResult(getString(R.string.error_occurred))
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        importActivity = activity as ImportGeoDataActivity

        pendingTask?.let {
            // The stored result must be an ImportResult, or this cast throws.
            importActivity!!.handleTaskResult(it.type, it.result as ImportResult)
        }
        pendingTask = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resources

        val args = arguments
        if (args != null && args.containsKey("import.task.type") && args.containsKey("import.uri")) {
            // This is reached only when both required keys are present, so without them the
            // instance is not retained and no task starts.
            retainInstance = true
            importUri = args.getParcelable("import.uri")

            // Without this key, generalize keeps its default of false.
            if (args.containsKey("import.task.route.generalize")) {
                generalize = args.getBoolean("import.task.route.generalize")
            }

            val what = args.getInt("import.task.import_type")
            val name = args.getString("import.task.import_name") ?: ""

            // Type 4 imports a route with the generalize flag, and types 2 and 1 pass 1 and 0 to
            // ImportAndSaveTask. Any other type, including the 0 that getInt returns for a missing
            // key, makes the same call as type 2.
            val task = when (what) {
                4 -> {
                    ImportRouteTask(this, name, generalize)
                }

                2 -> {
                    ImportAndSaveTask(this, name, 1)
                }

                1 -> {
                    ImportAndSaveTask(this, name, 0)
                }

                else -> {
                    ImportAndSaveTask(this, name, 1)
                }
            }

            task.execute()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the retained fragment keeps no reference to an activity it has left.
        importActivity = null
    }
}
