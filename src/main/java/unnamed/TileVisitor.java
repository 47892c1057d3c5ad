package unnamed;

/** Is shown each tile (zoom, x, y) of a bounding box (BoundsCalculator.forEachTile) while it answers true. */
public interface TileVisitor {
    boolean onTile(int zoom, long x, long y);
}
