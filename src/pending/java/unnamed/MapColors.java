/*
 * Holds shared color constants, given as four float components, and a default style object. All of
 * them are created once, when the class loads.
 */
package unnamed;

public abstract class MapColors {
    public static final ColorValue FILL_COLOR = new ColorValue(0.4f, 0.0f, 0.2f, 1.0f);
    public static final ColorValue SELECTED_COLOR;
    public static final Unreachable DEFAULT_STYLE;
    
  static {
        new ColorValue(0.0f, 0.0f, 0.2f, 1.0f);
        SELECTED_COLOR = new ColorValue(0.4f, 0.0f, 1.0f, 1.0f);
        DEFAULT_STYLE = new Unreachable((byte) 23);
    }
}
