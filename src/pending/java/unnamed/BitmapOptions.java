/*
 * Declares shared option keys, each built around a default value. Two helpers read the bitmap
 * config and the color space out of a RequestOptions through ModifierUtils.getOption and cast the
 * result to the expected type.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public abstract class BitmapOptions {
    public static final OptionKey CONFIG_DEFAULT = new OptionKey(DefaultStyle.EMPTY);
    public static final OptionKey SIZE_KEY = new OptionKey(SizeDefaults.ORIGINAL);
    public static final OptionKey CONFIG_KEY = new OptionKey(BitmapDefaults.CONFIG);
    public static final OptionKey COLOR_SPACE_KEY = new OptionKey(null);
    public static final OptionKey ALLOW_HARDWARE;
    public static final OptionKey NULL_KEY;
    public static final OptionKey DISABLE_ANIMATION;
    public static final OptionKey REQUIRE_MUTABLE;
    public static final OptionKey ALLOW_RGB565;

    static {
        Boolean enabled;
        // The assignment inside the argument keeps Boolean.TRUE in enabled for the next two keys,
        // so three keys default to true and ALLOW_RGB565 defaults to false.
        ALLOW_HARDWARE = new OptionKey(enabled = Boolean.TRUE);
        NULL_KEY = new OptionKey(null);
        DISABLE_ANIMATION = new OptionKey(enabled);
        REQUIRE_MUTABLE = new OptionKey(enabled);
        ALLOW_RGB565 = new OptionKey(Boolean.FALSE);
    }

    public static final Bitmap.Config getConfig(RequestOptions options) {
        return (Bitmap.Config) ModifierUtils.getOption(options, CONFIG_KEY);
    }

    public static final ColorSpace getColorSpace(RequestOptions options) {
        return (ColorSpace) ModifierUtils.getOption(options, COLOR_SPACE_KEY);
    }
}
