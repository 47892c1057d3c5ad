package unnamed;

/** Screen coordinates from computed offsets: rounded to whole pixels. */
public final class PixelMath {
    private PixelMath() {
    }

    public static float toPixel(double value) {
        return (float) Math.round(value);
    }
}
