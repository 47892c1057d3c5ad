package unnamed

import org.mapsforge.map.reader.header.MapFileInfo

/** What opening a Mapsforge map file found: the file's header info, and whether it can be used. */
class DatabaseInfoResult : Storage {
    var info: MapFileInfo? = null
    var status: OptionalText = OptionalText()

    override fun validate(): OptionalText = status

    /** The map's area from its header. */
    fun getBounds(): GeoBounds = info!!.boundingBox.let { GeoBounds(it.maxLatitude, it.maxLongitude, it.minLatitude, it.minLongitude) }

    /** The map's zoom levels from its header. */
    fun getMinZoom(): Int = info!!.zoomLevelMin.toInt()

    fun getMaxZoom(): Int = info!!.zoomLevelMax.toInt()
}
