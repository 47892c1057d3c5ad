/*
 * Shows the outcome of an export in a dialog, built from a content Uri and an optional path passed
 * as fragment arguments. onCreate must run first, since it reads those arguments before
 * onCreateDialog uses uri. The dialog names the file extension, shows where the file went, and may
 * offer a share button. On Android Q and later, the display name and relative path come from a
 * MediaStore query. Otherwise the raw Uri path is shown.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.miberen.northamerica.free.R

/**
 * Shows the result after an export operation
 *
 */
class ExportResultDialogFragment : DialogFragment() {

    /**
     * Set in onCreate from the "furi" argument and read by onCreateDialog and resolveExportResult.
     */
    lateinit var uri: Uri
    /**
     * Path of the exported content, used for sharing.
     */
    private var contentPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "furi" Uri is passed to ErrorReporter.fail, and contentPath then stays null.
        arguments?.let {
            val u = it.getParcelable<Uri>("furi")
            if (u != null) {
                uri = u
                contentPath = it.getString("cPath", null)
            } else {
                ErrorReporter.fail("no uri argument given !!")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context)

        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dlg_export_result, null)

        // Null below Android Q, when the query returns no cursor, or when the cursor has no row.
        val aw = resolveExportResult()

        val path = uri.path
        // The extension is taken from the Uri path first. Only when that yields null (no dot) is
        // the MediaStore relative path tried.
        extensionOf(path)?.also {extension ->
            val tvDesc = view.findViewById<TextView>(R.id.tv_msg)!!
            tvDesc.text = getString(R.string.exported_to_0, extension)
        } ?: kotlin.run {
            var s = aw?.relativePath
            extensionOf(s)?.also {extension ->
                val tvDesc = view.findViewById<TextView>(R.id.tv_msg)!!
                tvDesc.text = getString(R.string.exported_to_0, extension)
            }
        }

        val tvPath = view.findViewById<TextView>(R.id.tv_path)!!
        // Prefers the ExportResult text and falls back to the raw Uri path.
        val msg = aw?.toString() ?: uri.path
        tvPath.text = msg

        builder.setView(view)

        // Both buttons depend on a non-null context. Share needs a MIME type for contentPath (or
        // the Uri path) and some activity that accepts ACTION_SEND with that type.
        context?.also { ctx ->
            (contentPath?: uri.path)?.also { cp ->
                ComposeStates.mimeTypeFor(cp)?.also { mimeType ->
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = mimeType
                    val ri = sendIntent.resolveActivityInfo(ctx.packageManager, 0)
                    if (ri != null) {
                        builder.setPositiveButton(
                            R.string.share,
                            ButtonListener(
                                ctx,
                                cp
                            )
                        )
                    }
                }
            }
            builder.setNegativeButton(R.string.close, DialogClickListener(this, 5))
        }

        return builder.create()
    }

    /**
     * Returns the display name and relative path of the export file
     */
    private fun resolveExportResult(): ExportResult? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val ctx = requireContext()
            val cr = ctx.contentResolver
            val projection = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH)
            // A null cursor returns null from the whole function, not just from the Q branch.
            val cursor = cr.query(uri, projection, null, null, null) ?: return null
            cursor.use { c ->
                if (c.moveToFirst()) {
                    ExportResult(
                        c.getString(c.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)),
                        c.getString(c.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH))
                    )
                } else null
            }
        } else null
    }

    /**
     * Returns the file's extension
     *
     * @return The file extension or null if no extension could be found.
     */
    private fun extensionOf(s: String?): String? {
        // Uses the last dot in the string: "a.b.csv" gives "csv", "name." gives "", and "name" or
        // null gives null.
        return if (s == null) {
            null
        } else {
            val i = s.lastIndexOf('.')
            if (i == -1) {
                null
            } else if (i == s.length - 1) {
                ""
            } else s.substring(i + 1)
        }
    }
}
