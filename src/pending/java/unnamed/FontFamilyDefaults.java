package unnamed;

/**
 * Shared generic font families. Each wrapper pairs a platform family name with a label string.
 */
public abstract class FontFamilyDefaults {
    public static final DefaultFontFamily fontFamilyResolver = new DefaultFontFamily();
    public static final FontFamilyWrapper sansSerif = new FontFamilyWrapper("sans-serif", "FontFamily.SansSerif");
    public static final FontFamilyWrapper serif = new FontFamilyWrapper("serif", "FontFamily.Serif");
    public static final FontFamilyWrapper monospace = new FontFamilyWrapper("monospace", "FontFamily.Monospace");
    public static final FontFamilyWrapper cursive = new FontFamilyWrapper("cursive", "FontFamily.Cursive");
}
