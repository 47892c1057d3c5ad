package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.setValue

/** A cache's size in bytes and its number of files, as state so that a shown size follows when it is filled in. */
class CacheSize(size: Long) {
    var size by mutableLongStateOf(size)
    var count by mutableIntStateOf(0)
}
