package unnamed;

/** A row of the WMS wizard's layer list: a layer of the capabilities and whether it is selected. */
public final class LayerItem {
    public final Layer layer;
    public boolean checked;

    public LayerItem(Layer layer, boolean checked) {
        this.layer = layer;
        this.checked = checked;
    }
}
