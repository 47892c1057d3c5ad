package unnamed;

/**
 * Adds no behaviour of its own and passes every constructor argument unchanged to
 * BaseMapLayerOverlay.
 */
public final class MapLayerOverlay extends BaseMapLayerOverlay {
    public MapLayerOverlay(Descriptor descriptor, KeyHandle modelType, Modality noData, Policy zIndex, boolean interactive, Name debug, ZoomRange traceId, MapLayerSource screenX, int networkType, boolean networkActive, LabeledIcon error) {
        super(descriptor, modelType, noData, zIndex, interactive, debug, traceId, screenX, networkType, networkActive, error);
    }
}
