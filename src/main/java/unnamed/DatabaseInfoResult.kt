package unnamed

import org.mapsforge.map.reader.header.MapFileInfo

/** What opening a Mapsforge map file found: the file's header info, and whether it can be used. */
class DatabaseInfoResult : Storage {
    var info: MapFileInfo? = null
    var status: OptionalText = OptionalText()

    override fun validate(): OptionalText = status
}
