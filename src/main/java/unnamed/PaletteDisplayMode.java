package unnamed;

/**
 * How a ColorPaletteView draws its cells.
 */
public enum PaletteDisplayMode {
    Rectangles,
    Circles
}
