package unnamed;

public final class TileIndex {
    
    public final int zoom;
    public final byte tileX;
    public final int tileY;
    
    public TileIndex(int zoom, int tileX, int tileY) {
        this.zoom = zoom;
        // The cast keeps only the low 8 bits, so values outside -128..127 wrap, e.g. 200 becomes
        // -56.
        byte b = (byte) tileX;
        this.tileX = b;
        this.tileY = tileY;
    }
}
