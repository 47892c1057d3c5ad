/*
 * Immutable holder of a zoom level with x and y tile coordinates.
 */
package unnamed;

public final class TileIndex {
    
    public final int zoom;
    public final int tileX;
    public final int tileY;
    
    public TileIndex(int zoom, int tileX, int tileY) {
        this.zoom = zoom;
        this.tileX = tileX;
        this.tileY = tileY;
    }
}
