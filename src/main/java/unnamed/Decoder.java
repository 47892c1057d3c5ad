package unnamed;

import java.io.File;

/** Decodes a layer's tile data (TiledMapLayer.createDecoder); the base layer has none. */
public interface Decoder {
    /** Renders the tile col/row at zoomLevel into file; false when it could not be made. */
    boolean writeTile(long col, long row, int zoomLevel, File file);

    /** The file a tile is written to before it is moved to file. */
    default File tempFileFor(File file) {
        return new File(file.getParentFile(), file.getName() + ".tmp");
    }
}
