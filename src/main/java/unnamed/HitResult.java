package unnamed;

/** What a tap on an overlay hit: the index of the item in the overlay's list, and the item. */
public final class HitResult {
    public final int index;
    public final Object item;

    public HitResult(int index, Object item) {
        this.index = index;
        this.item = item;
    }
}
