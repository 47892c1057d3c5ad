/*
 * Turns a fixed corner radius into one that fits given bounds: measure clamps the stored radius
 * into the range from zero to half the rectangle's shorter side. Equality and hashing use only the
 * radius.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class ClampedCornerSize implements BoundsMeasurer {
    public final float radius;

    public ClampedCornerSize(float f) {
        this.radius = f;
    }

    @Override
    public final float measure(RectF rectF) {
        // Example: a 100 by 40 rectangle caps the radius at 20, so a radius of 30 measures as 20
        // and -5 measures as 0.
        float maxRadius = Math.min(rectF.width() / 2.0f, rectF.height() / 2.0f);
        float f = this.radius;
        if (f < 0.0f) {
            return 0.0f;
        }
        if (f > maxRadius) {
            return maxRadius;
        }
        return f;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ClampedCornerSize) && this.radius == ((ClampedCornerSize) obj).radius;
        }
        return true;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.radius)});
    }
}
