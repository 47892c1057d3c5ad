/*
 * Describes one folding feature of a window by its bounds, hardware type and state, and checks the
 * bounds when it is built. Orientation follows from the shape of the bounds, isSeparating combines
 * type and state, and equals, hashCode and toString use all three fields.
 */
package unnamed;

import androidx.window.core.Bounds;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.HardwareFoldingFeature;

public final class WindowFoldingFeature {
    public final Bounds bounds;
    public final HardwareFoldingFeature.Type type;
    public final FoldingFeature.State state;

    public WindowFoldingFeature(Bounds bounds, HardwareFoldingFeature.Type type, FoldingFeature.State state) {
        this.bounds = bounds;
        this.type = type;
        this.state = state;
        if (bounds.getWidth() == 0 && bounds.getHeight() == 0) {
            ErrorReporter.argumentError("Bounds must be non zero");
            throw null;
        }
        // Bounds are rejected only when neither left nor top is zero; bounds at left 0, top 300
        // pass, as do bounds at left 500, top 0.
        if (bounds.getLeft() != 0 && bounds.getTop() != 0) {
            ErrorReporter.argumentError("Bounding rectangle must start at the top or left window edge for folding features");
            throw null;
        }
    }

    public final FoldingFeature.Orientation getOrientation() {
        Bounds bounds = this.bounds;
        // Equal width and height fall through to VERTICAL, as do bounds that are taller than they
        // are wide.
        if (bounds.getWidth() > bounds.getHeight()) {
            return FoldingFeature.Orientation.HORIZONTAL;
        }
        return FoldingFeature.Orientation.VERTICAL;
    }

    public final boolean isSeparating() {
        HardwareFoldingFeature.Type hinge = HardwareFoldingFeature.Type.Companion.getHINGE();
        HardwareFoldingFeature.Type type = this.type;
        // && binds tighter than ||, so a hinge always separates while a fold separates only when
        // its state is HALF_OPENED.
        return type == hinge || type == HardwareFoldingFeature.Type.Companion.getFOLD() && state == FoldingFeature.State.HALF_OPENED;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        Class<?> otherClass = o != null ? o.getClass() : null;
        if (WindowFoldingFeature.class.equals(otherClass)) {
            WindowFoldingFeature other = (WindowFoldingFeature) o;
            if (bounds.equals(other.bounds)) {
                if (type != other.type) {
                    return false;
                }
                return this.state == other.state;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (bounds * 31 + type) * 31 + state, using the same three fields
        // that equals compares.
        int result = bounds.hashCode() * 31;
        int withType = (type.hashCode() + result) * 31;
        return state.hashCode() + withType;
    }

    @Override
    public final String toString() {
        return new StringBuilder(WindowFoldingFeature.class.getSimpleName()).append(" { ").append(bounds)
                .append(", type=").append(type).append(", state=").append(state).append(" }").toString();
    }
}
