package unnamed;

/** A row of the layer database's layers_meta table: the built-in layers' version and when it was stored. */
public final class LayerMeta {
    public final long time;
    public final int version;

    public LayerMeta(long time, int version) {
        this.time = time;
        this.version = version;
    }
}
