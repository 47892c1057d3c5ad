/*
 * Runs one image import for a view model, passing the source URI, target file and option flags to
 * importImage on the IO dispatcher. Before the import it marks the model as editing, with
 * importing and saving cleared. Afterwards it clears editing and sets isFinished.
 */
package unnamed

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ImageImportContinuation(
    private val viewModel: ImageImportViewModel,
    private val activity: Context,
    private val uri: Uri,
    private val dest: File,
    private val addToDb: Boolean,
    private val compress: Boolean,
    private val correctRotation: Boolean,
    private val reencode: Boolean,
    private val returnDbId: Boolean,
    private val deleteSource: Boolean
){

    suspend fun run(){
        viewModel.isImporting.value = false
        viewModel.isEditing.value = true
        viewModel.isSaving.value = false
        try {
        withContext(Dispatchers.IO) {
            importImage(
                viewModel,
                activity,
                uri,
                dest,
                addToDb,
                compress,
                correctRotation,
                reencode,
                returnDbId,
                deleteSource
            )
        }
        } finally {
            // Also runs if importImage throws, so isEditing is always reset.
            viewModel.isEditing.value = false
            // isFinished is set even when the import throws, and the exception then continues to
            // the caller.
            viewModel.isFinished.value = true
        }
    }

}
