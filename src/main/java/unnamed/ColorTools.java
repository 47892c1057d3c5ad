package unnamed;

import android.graphics.Color;

/**
 * Colour helpers.
 */
public final class ColorTools {
    private ColorTools() {
    }

    /**
     * A colour that stands out on the given one: its hue, with the brightness flipped (dark for
     * light colours, light for dark ones), with the given alpha.
     */
    public static int hsvToArgb(int color, int alpha) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = hsv[2] > 0.5f ? 0.2f : 0.9f;
        return Color.HSVToColor(alpha, hsv);
    }
}
