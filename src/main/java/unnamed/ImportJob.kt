package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.viewModelScope
import com.miberen.mapapp.backup.RestoreActivity
import com.miberen.mapapp.wizard.ImportGeoDataActivity
import com.miberen.mapapp.wizard.ImportSwitchActivity
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity
import com.miberen.mapapp.wizard.JPCImportShapeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/** The formats this build has an import screen for, offered when the file's name doesn't tell. */
val OPENABLE_FORMATS = listOf(ImportFormat.GEO_DATA, ImportFormat.BACKUP)

/**
 * The import of ImportSwitchActivity's file: a file whose name tells its format goes straight to
 * that import screen; otherwise the formats are offered for the user to choose.
 */
fun startImport(activity: ImportSwitchActivity, uri: Uri, startedFromApp: Boolean) {
    val viewModel = activity.getViewModel()
    viewModel.selectedUri = uri
    val context = activity.applicationContext
    // Shapes are imported only with the shapes feature (flag 65536) bought.
    val shapesAllowed = (CoroutineScopes.getHelper(activity).createProvider(activity.application) as BillingManager).hasFlag(context, 65536)
    viewModel.viewModelScope.launch {
        val formats = withContext(Dispatchers.IO) { importFormatsOf(context, uri, activity.intent.type, shapesAllowed) }
        if (formats.size == 1) {
            openImport(activity, formats[0], uri)
        } else {
            viewModel.uiState.value = formats
        }
    }
}

/**
 * The formats the file may be imported as, from its name's extension, else from the type it was opened as (the
 * extension mimeTypeFor gives that type); json, geojson and zip only with shapes allowed.
 */
fun importFormatsOf(context: Context, uri: Uri, openedAs: String?, shapesAllowed: Boolean): List<ImportFormat> {
    val name = (displayName(context, uri) ?: "").lowercase(Locale.ROOT)
    val ext = name.substringAfterLast('.', "").ifEmpty {
        openedAs?.let { type -> (ImportGeoDataActivity.geoExtensions + arrayOf(".geojson", ".zip")).firstOrNull { ComposeStates.mimeTypeFor(it) == type } }
            ?.substring(1) ?: ""
    }
    return when (ext) {
        "gpx", "kml", "kmz", "tcx" -> listOf(ImportFormat.GEO_DATA)
        "json", "geojson" -> if (shapesAllowed) listOf(ImportFormat.SHAPE) else OPENABLE_FORMATS
        "zip" -> if (shapesAllowed) listOf(ImportFormat.SHAPES) else OPENABLE_FORMATS
        "atlbackup" -> listOf(ImportFormat.BACKUP)
        else -> OPENABLE_FORMATS
    }
}

/** The geo file type the switch found: its name's, else the type the file was opened as (the provider's when none). */
fun geoTypeOf(context: Context, uri: Uri, openedAs: String?): String? {
    val name = (displayName(context, uri) ?: "").lowercase(Locale.ROOT)
    val ext = "." + name.substringAfterLast('.', "")
    return (if (ext in ImportGeoDataActivity.geoExtensions) ComposeStates.mimeTypeFor(ext) else null)
        ?: openedAs ?: context.contentResolver.getType(uri)
}

/** The file's name: the provider's display name for content uris, else the last path segment. */
fun displayName(context: Context, uri: Uri): String? {
    if (uri.scheme == "content") {
        try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) {
                    return it.getString(0)
                }
            }
        } catch (e: Exception) {
            android.util.Log.w("ImportJob", e)
        }
    }
    return uri.lastPathSegment
}

/** Opens the import screen of the format for the file and closes the switch screen. */
fun openImport(activity: ImportSwitchActivity, format: ImportFormat, uri: Uri) {
    val intent = when (format) {
        ImportFormat.GEO_DATA -> Intent(Intent.ACTION_VIEW).setClass(activity, ImportGeoDataActivity::class.java)
            .setDataAndType(uri, geoTypeOf(activity, uri, activity.intent.type))
        ImportFormat.SHAPE -> Intent(Intent.ACTION_VIEW, uri, activity, JPCImportShapeActivity::class.java)
        ImportFormat.SHAPES -> Intent(Intent.ACTION_VIEW, uri, activity, JPCImportMultipleShapesActivity::class.java)
        ImportFormat.BACKUP -> Intent(activity, RestoreActivity::class.java).putExtra("backup_file_uri", uri)
        else -> return // not offered: no import screen for it in OPENABLE_FORMATS
    }
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    activity.startActivity(intent)
    activity.finish()
}
