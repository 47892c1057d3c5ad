package unnamed;

/** The source note a layer gives for its legend (TiledMapLayer.createLayer): a text, shown as HTML or plain. */
public class LayerSource {
    public final int textResId;
    public final boolean html;

    public LayerSource(int textResId, boolean html) {
        this.textResId = textResId;
        this.html = html;
    }
}
