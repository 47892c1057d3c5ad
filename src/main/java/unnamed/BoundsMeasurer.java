/*
 * Computes a single float measurement from a rectangle's bounds.
 */
package unnamed;

import android.graphics.RectF;

public interface BoundsMeasurer {
    public float measure(RectF bounds);
}
