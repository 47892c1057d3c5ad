package unnamed;

/** A rectangle on the screen by its top-left corner and size (the trip master's enlarged field). */
public final class Bounds {
    public int left;
    public int top;
    public int width;
    public int height;
}
