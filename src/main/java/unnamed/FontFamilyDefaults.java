/*
 * Holds shared font family constants: one default family and four generic families, each created
 * once when the class loads. Each generic family pairs a platform family name with a descriptive
 * label string.
 */
package unnamed;

import androidx.compose.ui.text.font.DefaultFontFamily;
import androidx.compose.ui.text.font.GenericFontFamily;

public abstract class FontFamilyDefaults {
    public static final DefaultFontFamily fontFamilyResolver = new DefaultFontFamily();
    public static final GenericFontFamily sansSerif = new GenericFontFamily("sans-serif", "FontFamily.SansSerif");
    public static final GenericFontFamily serif = new GenericFontFamily("serif", "FontFamily.Serif");
    public static final GenericFontFamily monospace = new GenericFontFamily("monospace", "FontFamily.Monospace");
    public static final GenericFontFamily cursive = new GenericFontFamily("cursive", "FontFamily.Cursive");
}
