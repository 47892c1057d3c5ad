/*
 * Copies the content behind a Uri into a local file on the IO dispatcher, reports the byte count
 * to the dialog fragment, checks the copy's size, shows a check mark for a second, then asks the
 * wizard activity to start the import and dismisses the dialog. Until the copied flag is set,
 * cancellation or any exception deletes the partial file. Cancellation is then rethrown, while
 * other errors are shown in the dialog and in a toast.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.miberen.mapapp.wizard.AddMapAssistantActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

class MapImportTask(
    private val mapId: Long,
    private val fragment: CopyFileDialogFragment,
    private val context: Context,
    private val uri: Uri,
    private val file: File
) {

    suspend fun run() {
        // once the copy has finished, the file is no longer cleaned up on failure
        var copied = false
        try {
            withContext(Dispatchers.IO) {
                // A null result becomes an IOException so the failure path deletes the partial
                // file.
                UriCopyCoroutine(mapId, fragment, context, uri, file)() ?: throw java.io.IOException("$uri can't be read")
            }.also { bytesCopied ->
                copied = true
                fragment.updateProgress(context, bytesCopied, mapId, true)
                Toast.makeText(context, R.string.op_finished_successfully, Toast.LENGTH_SHORT).show()

                withContext(Dispatchers.IO) {
                    // A failed size check only leaves the check mark hidden, and the import still
                    // starts.
                    verifyFile(context, uri, file)
                }.also { verified ->
                    if (verified) {
                        fragment.ivCheck.visibility = View.VISIBLE
                    }
                }
                // show check sign for a little moment
                delay(1000)

                (fragment.activity as? AddMapAssistantActivity)?.startImport()
                fragment.dismissAllowingStateLoss()
            }
        } catch (ce: CancellationException) {
            if (!copied) {
                // NonCancellable lets the delete run in an already cancelled coroutine, where a
                // plain withContext would throw at once and leave the file behind.
                withContext(NonCancellable + Dispatchers.IO) {
                    FileCleanupTask(file).run()
                }
            }
            throw ce
        } catch (t: Exception) {
            if (!copied) {
                withContext(Dispatchers.IO) {
                    FileCleanupTask(file).run()
                }
            }
            fragment.progressBar.isIndeterminate = false
            fragment.tvProgress.text = getErrorMessage(t, context)
            Toast.makeText(context, getErrorMessage(t, context), Toast.LENGTH_LONG).show()
        }
    }
}

/** The copy is good when it has the size the provider gives for the source (unknown size: exists). */
private fun verifyFile(context: Context, uri: Uri, file: File): Boolean {
    val info = TypeSystemContextImpl.queryFileInfo(context, uri) ?: return file.exists()
    // For example, a reported size of 2048 and a file length of 2048 passes, while a reported size
    // of 0 or less checks existence only.
    return file.exists() && (info.size <= 0 || file.length() == info.size)
}

/** Removes a partly copied file. */
private class FileCleanupTask(private val file: File) {
    fun run() {
        file.delete()
    }
}

internal fun getErrorMessage(t: Throwable, context: Context): String =
    t.localizedMessage ?: t.javaClass.simpleName
