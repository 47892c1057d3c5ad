/*
 * Shows a dialog that copies a file, picked by content Uri, into a target directory and reports
 * progress as it goes. onCreate reads the Uri and the directory path from the arguments.
 * onCreateView binds the views, decides whether to show free space, and looks up the source's name
 * and size. Only when the destination resolves inside the directory does it start a MapImportTask
 * in the view lifecycle scope. That task is given this fragment, and updateProgress redraws the
 * bar and the percent text, plus the remaining free bytes when space is low.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.StatFs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.miberen.northamerica.free.R
import java.io.File
import java.text.NumberFormat
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

class CopyFileDialogFragment : DialogFragment() {

    /**
     * Both stay null when the arguments are missing or incomplete, and onCreateView then fills in
     * no names and starts no copy.
     */
    private var inUri: Uri? = null
    private var outDir: File? = null

    private lateinit var tvInput: TextView
    private lateinit var tvOutput: TextView
    private lateinit var tvFileSize: TextView

    private lateinit var containerFreeSpace: View
    private lateinit var tvFreeSpace: TextView

    lateinit var ivCheck: View

    lateinit var progressBar: ProgressBar
    lateinit var tvProgress: TextView

    private lateinit var cacheRoot: File

    /**
     * Follows the default locale, so format(0.25) gives text such as "25%".
     */
    private val percentFormat = NumberFormat.getPercentInstance()
    /**
     * Set only in onCreateView. When it is true, updateProgress re-reads free space on every call.
     */
    private var lowSpace: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_DayNight_Dialog_MinWidth)

        arguments?.let {
            inUri = it.getParcelable("inUri")
            val dir = it.getString("outDir")
            if (dir != null) {
                outDir = File(dir)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.frag_copy_file, container, false)
        tvInput = v.findViewById<TextView>(R.id.tv_input)!!
        tvOutput = v.findViewById<TextView>(R.id.tv_output)!!
        tvFileSize = v.findViewById<TextView>(R.id.tv_file_size)!!
        containerFreeSpace = v.findViewById<View>(R.id.container_free_space)!!
        tvFreeSpace = v.findViewById<TextView>(R.id.tv_free_space)!!
        ivCheck = v.findViewById<View>(R.id.iv_check)!!
        progressBar = v.findViewById<ProgressBar>(R.id.progressbar)!!
        tvProgress = v.findViewById<TextView>(R.id.tv_progress)!!

        val context = requireContext()
        cacheRoot = ModifierUtils.getCacheRoot(context)

        // StatFs throws IllegalArgumentException for a path it cannot stat. The error text then
        // takes the place of the free-space value, and lowSpace stays false.
        try {
            // free space is only tracked when less than 1 GiB is available
            if (StatFs(cacheRoot.absolutePath).availableBytes < 1073741824L) {
                lowSpace = true
            } else {
                containerFreeSpace.visibility = View.GONE
            }
        } catch (e: IllegalArgumentException) {
            tvFreeSpace.text = getErrorMessage(e, context)
        }

        // The fields are copied into locals because they are mutable vars, and the null checks
        // below need a stable value to smart-cast.
        val inUri = inUri
        if (inUri != null) {
            val inFile = TypeSystemContextImpl.queryFileInfo(context, inUri)
            if (inFile != null) {
                tvInput.text = inFile.name
                tvFileSize.text = DistanceFormatter.formatBytes(context, inFile.size)
                val outDir = outDir
                if (outDir != null) {
                    val outFile = File(outDir, inFile.name)
                    // If the name from the provider resolves outside outDir, for example through
                    // ".." segments, the output line stays blank and no copy starts.
                    if (isInsideDir(outDir, outFile)) {
                        tvOutput.text = outFile.absolutePath
                        val inSize = inFile.size

                        // The launch is tied to the view lifecycle, so the coroutine is cancelled
                        // when the dialog's view is destroyed.
                        viewLifecycleOwner.lifecycleScope.launch {
                            MapImportTask(inSize, this@CopyFileDialogFragment, context, inUri, outFile).run()
                        }
                    }
                }
            }
        }
        return v
    }

    /**
     * Canonical paths resolve symlinks and ".." before the comparison. The separator suffix stops
     * /data/maps from matching /data/maps2/x, and the length check rejects the directory itself.
     * Any IOException counts as outside.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            val basePath = dir.canonicalFile.path
            val targetPath = file.canonicalFile.path
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            targetPath.startsWith(prefix) && targetPath.length > prefix.length
        } catch (e: java.io.IOException) {
            false
        }
    }

    /**
     * pos is the number of bytes copied so far and inSize is the total. For example, pos 250 with
     * inSize 1000 gives 0.25, so the bar is set to 25 and the text reads about "25%". A size of 0
     * or less turns the bar indeterminate and shows the bytes copied instead. done forces 100%
     * whatever the counts are.
     */
    fun updateProgress(context: Context, pos: Long, inSize: Long, done: Boolean) {
        val progress = if (!done) {
            if (inSize > 0) {
                (pos.toDouble() / inSize).coerceIn(0.0, 1.0)
            } else {
                progressBar.isIndeterminate = true
                tvProgress.text = DistanceFormatter.formatBytes(context, pos)
                null
            }
        } else {
            1.0
        }

        if (progress != null) {
            progressBar.isIndeterminate = false
            progressBar.progress = (100.0 * progress).roundToInt()
            tvProgress.text = percentFormat.format(progress)
        }

        // Free space is queried again only in the low-space case, because otherwise its container
        // was hidden.
        if (!lowSpace) return

        try {
            val fsStats = StatFs(cacheRoot.absolutePath)
            tvFreeSpace.text =
                DistanceFormatter.formatBytes(context, fsStats.availableBytes)
        } catch (e: Exception) {
            tvFreeSpace.text = getErrorMessage(e, context)
        }
    }

}
