package unnamed;

/**
 * Pairs a display label with the color its entries are drawn in.
 */
public final class EntryStyle {
    public final String label;
    public final Integer color;

    public EntryStyle(String label, Integer color) {
        this.label = label;
        this.color = color;
    }
}
