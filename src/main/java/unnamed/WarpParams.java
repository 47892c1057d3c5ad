package unnamed;

import java.io.File;

/**
 * The warp of one tile of a map file: tile size in pixels (factoryType), source SRS (name; empty: the
 * file's own), the output file (config) and the target extent in web mercator metres (mode = min x,
 * quality = min y, offsetX = max x, offsetY = max y), set by WarpBuffer.fill.
 */
public final class WarpParams {
    public final File mapFile;
    public final int factoryType = 256;
    public final String name = "";
    public String config;
    public double mode;
    public double quality;
    public double offsetX;
    public double offsetY;

    public WarpParams(File mapFile) {
        this.mapFile = mapFile;
    }
}
