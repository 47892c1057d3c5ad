package unnamed;

/** One entry of the shape overlay's list; shape is null for an entry whose shape is not loaded. */
public final class ShapeItem {
    public final Shape shape;

    public ShapeItem(Shape shape) {
        this.shape = shape;
    }
}
