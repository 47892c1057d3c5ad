/*
 * Converts packed colours between two colour spaces, with optional per-channel white-point
 * scaling. The three-argument constructor normalises both spaces, computes the scale and stores
 * the results through the four-argument one. transform reads a colour through destinationSpace,
 * applies the scale, and converts it through connectionSpace with sourceSpace as the target.
 */
package unnamed;

/**
 * color space transform
 */
public class ColorSpaceTransform {
    public final ColorSpace2 destinationSpace;
    public final ColorSpace2 connectionSpace;
    public final float[] whitePointScale;
    public final ColorSpace2 sourceSpace;

    /**
     * sourceSpace receives to, destinationSpace the normalised from, and connectionSpace the
     * normalised to.
     */
    public ColorSpaceTransform(ColorSpace2 from, ColorSpace2 to, int intent) {
        this(to, normalizeSpace(from), normalizeSpace(to), adaptationScale(from, to, intent));
    }

    /**
     * A space whose model matches the constant tested here is passed through ModifierUtils.adapt;
     * any other space is returned as it is.
     */
    private static ColorSpace2 normalizeSpace(ColorSpace2 space) {
        if (Arrangement.modelEquals(space.model, 12884901888L)) {
            return ModifierUtils.adapt(space);
        }
        return space;
    }

    /**
     * Only intent 3 yields a scale, and only when exactly one of the two spaces has that model.
     * That space, cast to RgbSpace, supplies its white point, and the other side uses
     * DEFAULT_WHITE_POINT. Each entry is the source XYZ component divided by the destination one.
     */
    private static float[] adaptationScale(ColorSpace2 from, ColorSpace2 to, int intent) {
        if (intent == 3) {
            boolean g1 = Arrangement.modelEquals(from.model, 12884901888L);
            boolean g2 = Arrangement.modelEquals(to.model, 12884901888L);
            if (g1) {
                if (g2) {
                    return null;
                }
            } else if (!g2) {
                return null;
            } else {
                from = to;
            }
            float[] srcWp;
            float[] dstWp;
            WhitePoint whitePoint = ((RgbSpace) from).whitePoint;
            if (g1) {
                srcWp = whitePoint.toXyz();
            } else {
                srcWp = AlertDialogHost.DEFAULT_WHITE_POINT;
            }
            if (g2) {
                dstWp = whitePoint.toXyz();
            } else {
                dstWp = AlertDialogHost.DEFAULT_WHITE_POINT;
            }
            return new float[]{srcWp[0] / dstWp[0], srcWp[1] / dstWp[1], srcWp[2] / dstWp[2]};
        }
        return null;
    }

    public ColorSpaceTransform(ColorSpace2 from, ColorSpace2 to, ColorSpace2 connectionSpace, float[] adaptation) {
        sourceSpace = from;
        destinationSpace = to;
        this.connectionSpace = connectionSpace;
        whitePointScale = adaptation;
    }

    /**
     * toXy packs the x and y float bits into the high and low 32 bits of one long. Alpha bypasses
     * the scaling.
     */
    public long transform(long color) {
        float r = Color3.red(color);
        float g = Color3.green(color);
        float b = Color3.blue(color);
        float a = Color3.alpha(color);
        ColorSpace2 dst = destinationSpace;
        long xy = dst.toXy(r, g, b);
        float x = Float.intBitsToFloat((int) (xy >> 32));
        float y = Float.intBitsToFloat((int) (xy & 0xffffffffL));
        float z = dst.toZ(r, g, b);
        float[] adaptation = whitePointScale;
        if (adaptation != null) {
            x *= adaptation[0];
            y *= adaptation[1];
            z *= adaptation[2];
        }
        return connectionSpace.convertTo(x, y, z, a, sourceSpace);
    }
}
