package unnamed;

/** The map side of the layer lists: a chosen overlay, a long press on a layer, opening the layer manager. */
public interface LayerSelectionListener {
    boolean onOverlayLayerSelected(LayerOptions layerOptions);

    boolean onLongPress(LayerOptions layerOptions);

    void openLayerManager();
}
