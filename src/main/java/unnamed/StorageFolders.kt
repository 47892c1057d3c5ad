package unnamed

import android.content.Context
import java.io.File

/** The folder that holds the map cache (the cache root). */
val Context.sdcardFolder: File
    get() = ModifierUtils.getCacheRoot(this)
