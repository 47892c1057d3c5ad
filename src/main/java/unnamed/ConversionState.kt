package unnamed

/** A state of the MBTiles conversion screen (JPCAddCustomMapAsMBTilesActivity.ShowConversionState). */
interface ConversionState

/** Nothing picked yet: the pick button. */
object ContentState : ConversionState

/** The converted MBTiles file is being downloaded. */
object LoadingState : ConversionState

/** The MBTiles file is here: the show-on-map button. */
object EmptyState2 : ConversionState

data class ErrorState(@JvmField val message: String?) : ConversionState

/** The server's step: its name, percent, and step number of the count. */
data class DownloadProgress(@JvmField val label: String?, @JvmField val percent: Int, @JvmField val current: Int, @JvmField val total: Int)
