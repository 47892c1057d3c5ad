package unnamed;

/** Whether a layer is shown as base layer, as overlay, or can be either; ALL stands for every kind in filters. */
public enum LayerType {
    BaseLayer,
    Overlay,
    BaseLayerAndOverlay,
    ALL
}
