/*
 * Wraps one long that packs two floats; Center packs 0.5 for both. equals and hashCode use only
 * that long, so instances with the same bits are equal. The static helpers compare or format raw
 * longs without creating an instance.
 */
package unnamed;

import androidx.compose.ui.util.InlineClassHelperKt;

public final class TransformOrigin {
    public static final int $stable = 0;
    public static final long Center = InlineClassHelperKt.packFloats(0.5f, 0.5f);
    public final long packedValue;

    public TransformOrigin(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean equalsImpl0(long packedValue, long other) {
        return packedValue == other;
    }

    public static String toStringImpl(long packedValue) {
        return "TransformOrigin(packedValue=" + packedValue + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TransformOrigin) && this.packedValue == ((TransformOrigin) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return toStringImpl(this.packedValue);
    }
}
