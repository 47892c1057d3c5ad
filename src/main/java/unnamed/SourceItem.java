package unnamed;

/** One entry of a layer's source list: the source and an optional title. */
public final class SourceItem {
    public final LayerSource source;
    public final String title;

    public SourceItem(LayerSource source, String title) {
        this.source = source;
        this.title = title;
    }
}
