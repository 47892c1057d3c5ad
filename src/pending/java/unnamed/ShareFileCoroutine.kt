/*
 * Prepares a share. The raw uri is set on the view model first and stays the target unless a
 * chosen export format, with exporting not skipped, produces a file. In that case the file is
 * exported on IO and replaces the uri with a content uri from the app's shared-files provider.
 * With exactly one share option it shares at once in the view model's scope; otherwise it
 * publishes the options list.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import com.miberen.mapapp.backup.BackupActivity
import com.miberen.northamerica.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

internal class ShareFileCoroutine(
    val viewModel: ShareViewModel,
    val uri: Uri,
    val exportFormatRef: Ref.ObjectRef<ExportFormat?>,
    val skipExport: Boolean,
    val context: Context,
    val shareOptions: List<ShareOption>,
    val activity: Activity
) {

    suspend operator fun invoke() {
        viewModel.shareUri = uri
        val exportFormat = exportFormatRef.element
        if (exportFormat != null && !skipExport) {
            val file: File? = withContext(Dispatchers.IO) {
                exportFormat.export(context, uri)
            }
            if (file != null) {
                // exported files are shared through the app's own FileProvider
                val authority = context.getString(R.string.targetPackage) + ".SharedFilesProvider"
                viewModel.shareUri = FileProvider.getUriForFile(context, file, authority)
            }
        }

        // Example: with options [A], A shares immediately. With [A, B], or with an empty list, the
        // list is published as it is.
        val shareOption = if (shareOptions.size == 1) shareOptions.first() else null
        if (shareOption != null) {
            val applicationContext = activity.applicationContext
            viewModel.viewModelScope.launch {
                shareOption.share(applicationContext, viewModel, activity)
            }
        } else {
            viewModel.shareOptions.value = shareOptions
        }
    }
}
