package unnamed

import android.content.Context
import android.content.res.AssetManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.miberen.northamerica.free.R
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the files of the asset folder [path] (with its sub folders) into [target].
 */
@Throws(IOException::class)
fun AssetManager.copyAssets(path: String, target: File) {
    val names = list(path) ?: return
    for (name in names) {
        val child = "$path/$name"
        val sub = list(child)
        if (sub != null && sub.isNotEmpty()) {
            copyAssets(child, File(target, name).apply { mkdirs() })
        } else {
            open(child).use { input -> File(target, name).outputStream().use { input.copyTo(it) } }
        }
    }
}

/**
 * Repairs the GDAL/PROJ resource files: copies them from the assets into "defs" of [cacheRoot]
 * and stores that folder as "gdal_defs_dir", as the app start does. While it runs the flipper
 * shows its progress child; then the status text and icon tell the outcome.
 */
suspend fun fixResources(
    fragment: Fragment, flipper: ViewFlipper?, state: ComputeState, tvStatus: TextView?,
    imgView: ImageView?, ctx: Context, cacheRoot: File
) {
    flipper?.displayedChild = 0
    state.value = withContext(Dispatchers.IO) {
        try {
            val defs = File(cacheRoot, "defs")
            defs.mkdirs()
            for (dir in arrayOf("proj", "proj8", "gdal")) {
                ctx.assets.copyAssets(dir, defs)
            }
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("gdal_defs_dir", defs.absolutePath).apply()
            null
        } catch (e: IOException) {
            e
        }
    }
    if (!fragment.isAdded) {
        return
    }
    val error = state.value as Throwable?
    tvStatus?.text = if (error == null) ctx.getString(R.string.successful)
        else StreamUtils.errorMessage(ctx.getString(R.string.error_occurred), error)
    imgView?.setImageResource(if (error == null) R.drawable.jk_check_green_24dp else R.drawable.ic_error_outline_red_24dp)
    flipper?.displayedChild = 1
}
