package unnamed;

/** Told of a long press on a map layer item; true when the press was consumed. */
public interface MapLongPressListener {
    boolean onLongPress(LayerOptions layerOpt);
}
