/*
 * Measure scope that forwards every density and unit conversion, along with isLookingAhead, to a
 * wrapped Density and always reports the layout direction fixed at construction. Its only logic of
 * its own is in layout(). That method clamps negative sizes to 0, reports any dimension that does
 * not fit in 24 bits through Trace2.reportError, and wraps the sizes, the map and both functions
 * in a MeasureResultImpl.
 */
package unnamed;

import java.util.Map;

public final class DelegatingMeasureScope implements MeasureScope, Density {
    public final Density density;
    public final LayoutDirection layoutDirection;

    public DelegatingMeasureScope(Density density, LayoutDirection layoutDirection) {
        this.density = density;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public final int roundDpToPx(float f) {
        return this.density.roundDpToPx(f);
    }

    @Override
    public final float textUnitToDp(long j) {
        return this.density.textUnitToDp(j);
    }

    @Override
    public final long dpSizeToSize(long j) {
        return this.density.dpSizeToSize(j);
    }

    @Override
    public final float textUnitToPx(long j) {
        return this.density.textUnitToPx(j);
    }

    @Override
    public final long dpToSp(float f) {
        return this.density.dpToSp(f);
    }

    @Override
    public final float intPxToDp(int i) {
        return this.density.intPxToDp(i);
    }

    @Override
    public final float pxToDp(float f) {
        return this.density.pxToDp(f);
    }

    @Override
    public final float getDensity() {
        return this.density.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.density.getFontScale();
    }

    @Override
    public final boolean isLookingAhead() {
        return this.density.isLookingAhead();
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        // Unlike the other members, the layout direction comes from this object's own field.
        return this.layoutDirection;
    }

    @Override
    public final float dpToPx(float f) {
        return this.density.dpToPx(f);
    }

    @Override
    public final int roundSpToPx(long j) {
        return this.density.roundSpToPx(j);
    }

    @Override
    public final long pxToSp(float f) {
        return this.density.pxToSp(f);
    }

    @Override
    public final long sizeToDpSize(long j) {
        return this.density.sizeToDpSize(j);
    }

    @Override
    public final ContentHost layout(int i, int i2, Map map, Function function, Function function2) {
        // Negative sizes are clamped to 0 before the range check, so only sizes that are too large
        // get reported.
        if (i < 0) {
            i = 0;
        }
        if (i2 < 0) {
            i2 = 0;
        }
        // The mask -16777216 is 0xFF000000, so any bit at or above bit 24 triggers the report. For
        // example, 16777215 passes, while 16777216 has bit 24 set and is reported. The result is
        // still constructed after this line unless reportError throws.
        if ((i & (-16777216)) != 0 || (i2 & (-16777216)) != 0) {
            Trace2.reportError(new StringBuilder("Size(").append(i).append(" x ").append(i2).append(") is out of range. Each dimension must be between 0 and 16777215.").toString());
        }
        return new MeasureResultImpl(i, i2, map, function, (byte) 1);
    }
}
