/*
 * Draw callback that strokes a horizontal line whose width is blurRadius in pixels. The line runs
 * from x 0 to the full drawing width at y equal to half the stroke, so the stroke's top edge sits
 * on the top of the area. With blurRadius at 8 px, the line is drawn at y 4.
 */
package unnamed;

public final class ShadowDrawer implements Function {

    public final float blurRadius;
    public final long color;

    public ShadowDrawer(float blurRadius, long color) {
        this.blurRadius = blurRadius;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawingScope scope = (DrawingScope) obj;
        float strokePx = scope.toPx(blurRadius);
        // Offsets are packed as two floats: x in the high 32 bits, y in the low 32 bits
        long start = Float.floatToRawIntBits(scope.toPx(blurRadius) / 2.0F) & 4294967295L;
        // The high 32 bits of the packed size hold the width.
        float width = Float.intBitsToFloat((int) (scope.getSize() >> 32));
        float halfStroke = scope.toPx(blurRadius) / 2.0F;
        long high = (long) Float.floatToRawIntBits(width) << 32;
        long low = Float.floatToRawIntBits(halfStroke);
        long end = low & 4294967295L | high;
        DrawingScope.drawLineDefault(scope, color, start, end, strokePx, 0, 496);
        return Unit.INSTANCE;
    }
}
