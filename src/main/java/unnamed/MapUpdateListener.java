package unnamed;

/**
 * Told by the preview map fragment when its map view has its size, so the screen can lay out
 * what it shows on the map.
 */
public interface MapUpdateListener {
    void updateMapPreview();
}
