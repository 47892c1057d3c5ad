package unnamed

/**
 * A layer's cache figures as its detail page shows them: the tile files and the bytes they take.
 * With BD_ALL the bulk downloads sharing the cache are counted in the extended size.
 */
class CacheStats(val tileCount: Long, val dirSize: Long, val extendedSize: Long, val type: BulkDownloads) {
    val timestamp = System.currentTimeMillis()

    enum class BulkDownloads { BD_NONE, BD_ALL }
}
