/*
 * Immutable description of styled text with value equality over its text, size, spacing, height,
 * letter spacing, font family, colour, weight and italic fields. Each instance also gets a serial
 * id from a static counter, and that id takes no part in equals or hashCode.
 */
package unnamed;

public final class DrawSpec {
    public static final GeoUtils lock = new GeoUtils((byte)10);
    public static int instanceCount;
    public final String text;
    public final float size;
    public final float spacing;
    public final float lineHeight;
    public final float letterSpacing;
    public final p97 fontFamily;
    public final long color;
    public final int weight;
    public final boolean italic;
    public final int id;

    public DrawSpec(String text, float size, float spacing, float lineHeight, float letterSpacing, p97 fontFamily, long fgColor, int weight, boolean italic) {
        // The shared lock makes reading and incrementing the counter one step, so two threads
        // constructing at once cannot receive the same id.
        synchronized (lock) {
            this.id = instanceCount ++;
        }
        this.text = text;
        this.size = size;
        this.spacing = spacing;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.fontFamily = fontFamily;
        this.color = fgColor;
        this.weight = weight;
        this.italic = italic;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DrawSpec other) {
                String otherText = other.text;
                // Text, size and spacing are compared through helpers, and the two heights are
                // compared with ==. Any mismatch here or in the later checks falls through to the
                // false return below.
                if (cx2.d(this.text, otherText) && gi1.b(this.size, other.size) && gi1.b(this.spacing, other.spacing) && this.lineHeight == other.lineHeight && this.letterSpacing == other.letterSpacing) {
                    p97 otherFamily = other.fontFamily;
                    if (this.fontFamily.equals(otherFamily)) {
                        long otherColor = other.color;
                        int colorSentinel = Color3.ZERO;
                        if (f47.a(this.color, otherColor) && this.weight == other.weight && this.italic == other.italic) {
                            return true;
                        }
                    }
                }
                return false;
            }

            return false;

        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order that equals checks them, each step multiplying by 31.
        // It calls methods on text and fontFamily directly, so both must be non-null.
        int result = this.text.hashCode();
        result = Helpers.combineHash(result * 31, this.size, 31);
        result = Helpers.combineHash(result, this.spacing, 31);
        result = Helpers.combineHash(result, this.lineHeight, 31);
        result = Helpers.combineHash(result, this.letterSpacing, 31);
        result = (this.fontFamily.hashCode() + result) * 31;
        int colorSentinel = Color3.ZERO;
        result = ConcatHelpers.hashLong(result, 31, this.color);
        result = HashUtil.combineInt(this.weight, result, 31);
        return Boolean.hashCode(this.italic) + result;
    }
}
