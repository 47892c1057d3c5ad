/*
 * Chooses an OutlineShape for a ShapeToken from a ShapeScheme, by the token's ordinal. Most tokens
 * take a scheme field as is, some take a scheme entry copied with corners replaced by
 * CornerDefaults.zero, and two take fixed defaults from DimensionFactory and Lists3.
 * selectColorFrom first reads the scheme from a LocalValueReader using defaultConverter, then
 * delegates to selectColor.
 */
package unnamed;

public abstract class ColorSelectors {

    /**
     * Key handed to LocalValueReader.read; whatever it yields is cast to ShapeScheme, so it must
     * be one or the cast throws ClassCastException.
     */
    public static final Descriptor2 defaultConverter = new Descriptor2(new ValueFactory((byte) 17), (byte) 1);

    public static final OutlineShape selectColor(ShapeScheme shapes, ShapeToken token) {
        OutlineShape shape;
        // Cases follow the declaration order of ShapeToken, so inserting or reordering its
        // constants silently changes which shape each token gets.
        switch(token.ordinal()) {
            case 0:
                shape = shapes.extraExtraLarge;
                break;
            case 1:
                shape = shapes.extraLarge;
                break;
            case 2:
                shape = shapes.extraLargeIncreased;
                break;
            case 3:
                // Tokens 3, 5 and 11 reuse extraLarge, extraSmall and large through withFallback
                // rather than reading fields of their own.
                shape = withFallback(shapes.extraLarge);
                break;
            case 4:
                shape = shapes.extraSmall;
                break;
            case 5:
                shape = withFallback(shapes.extraSmall);
                break;
            case 6:
                shape = DimensionFactory.defaultShape;
                break;
            case 7:
                shape = shapes.large;
                break;
            case 8:
                // Token 8 copies large with the zero corner in the first and fourth corner
                // arguments and null in the two middle ones. Token 10 below is the mirror case,
                // with zero in the middle two.
                CornerValue startCorner = CornerDefaults.zero;
                shape = Dimension.copy(shapes.large, startCorner, (CornerValue)null, (CornerValue)null, startCorner, 6);
                break;
            case 9:
                shape = shapes.largeIncreased;
                break;
            case 10:
                CornerValue endCorner = CornerDefaults.zero;
                shape = Dimension.copy(shapes.large, (CornerValue)null, endCorner, endCorner, (CornerValue)null, 9);
                break;
            case 11:
                shape = withFallback(shapes.large);
                break;
            case 12:
                shape = shapes.medium;
                break;
            case 13:
                shape = Lists3.defaultShape;
                break;
            case 14:
                shape = shapes.small;
                break;
            default:
                // Any ordinal above 14 reaches Unreachable.fail; shape is null only if that call
                // returns.
                Unreachable.fail();
                shape = null;
        }

        return shape;
    }


    public static final OutlineShape selectColorFrom(ShapeToken token, LocalValueReader reader) {
        Object shapes = reader.read(defaultConverter);
        return selectColor((ShapeScheme)shapes, token);
    }

    /**
     * Copies the given dimension with the zero corner in the third and fourth corner arguments and
     * null in the first two.
     */
    public static Dimension withFallback(Dimension dimension) {
        CornerValue corner = CornerDefaults.zero;
        return Dimension.copy(dimension, (CornerValue)null, (CornerValue)null, corner, corner, 3);
    }
}
