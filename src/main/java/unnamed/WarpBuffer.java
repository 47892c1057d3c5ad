package unnamed;

import java.io.File;

/** Sets a WarpParams to the web mercator extent of a map tile and the file it is rendered to. */
public final class WarpBuffer {
    static final double HALF_WORLD = Math.PI * 6378137.0;

    public WarpBuffer(byte kind) {
    }

    public void fill(WarpParams params, long col, long row, int zoomLevel, File out, Object unused, int tileSize) {
        double size = 2 * HALF_WORLD / (1L << zoomLevel);
        params.config = out.getAbsolutePath();
        params.mode = -HALF_WORLD + col * size;
        params.offsetX = params.mode + size;
        params.offsetY = HALF_WORLD - row * size;
        params.quality = params.offsetY - size;
    }
}
