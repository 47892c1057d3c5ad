package unnamed;

/** A layer that covers only a part of the world and a zoom range. */
public interface BoundedTileSource {
    GeoBounds getBounds();

    int getMinZoom();

    int getMaxZoom();
}
