package unnamed;

/** Told when a layer's settings changed (key names the changed setting, or null). */
public interface LayerChangeListener {
    void onLayerChanged(TiledMapLayer layer, String key);
}
