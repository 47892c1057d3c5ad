package unnamed;

/**
 * One row of the map legend: an entry of a layer's legend (LAYER), or a waypoint, track or route
 * shown on the map (ITEM, the kind a row gets when none is given).
 */
public final class LegendChildItem {
    public final LayerKind kind;
    public TiledMapLayer layer;
    public LegendContent content;
    public FolderItem item;
    /** The row's text; html marks it as markup. */
    public String text;
    public boolean html;
    /** Line colour of a track or route row. */
    public int color;

    public LegendChildItem() {
        this(LayerKind.ITEM);
    }

    public LegendChildItem(LayerKind kind) {
        this.kind = kind;
    }
}
