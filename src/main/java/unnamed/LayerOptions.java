package unnamed;

/** One stored layer record of the layer database. */
public final class LayerOptions {
    public long id;
    public String uuidString;
}
