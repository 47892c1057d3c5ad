/*
 * Immutable pairing of a layer with the tile matrix set chosen for it, usable as a map key.
 */
package unnamed;

public final class LayerTileMatrixSetPair {

    public final LayerInfo2 layer;

    public final TileMatrixSetInfo tileMatrixSet;

    public LayerTileMatrixSetPair(LayerInfo2 layer, TileMatrixSetInfo tileMatrixSet) {
        this.layer = layer;
        this.tileMatrixSet = tileMatrixSet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayerTileMatrixSetPair)) {
            return false;
        }
        LayerTileMatrixSetPair other = (LayerTileMatrixSetPair) obj;
        // Both parts are compared by reference, so pairs built from distinct but equal objects are
        // not equal.
        if (this.layer != other.layer) {
            return false;
        }
        if (this.tileMatrixSet != other.tileMatrixSet) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 * layer hash + tile matrix set hash.
        return this.tileMatrixSet.hashCode() + (this.layer.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "LayerAndTileMatrixSet(wmtsLayer=" + this.layer + ", tileMatrixSet=" + this.tileMatrixSet + ")";
    }
}
