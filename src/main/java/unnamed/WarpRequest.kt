package unnamed

/**
 * One gdalwarp job: source and target image files, the target extent (`-te`), the square tile
 * size in pixels (`-ts`) and the source SRS.
 */
class WarpRequest(
    val inFile: String?,
    val outFile: String?,
    val minX: Double,
    val minY: Double,
    val maxX: Double,
    val maxY: Double,
    val tileSize: Int,
    val sourceSRS: String
)
