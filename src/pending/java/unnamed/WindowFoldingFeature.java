package unnamed;

public final class WindowFoldingFeature {
    public final Bounds bounds;
    public final FeatureType type;
    public final FeatureState state;

    public WindowFoldingFeature(Bounds bounds, FeatureType type, FeatureState state) {
        this.bounds = bounds;
        this.type = type;
        this.state = state;
        // Only a zero-area point is rejected; a zero-width or zero-height line is allowed.
        if (bounds.getWidth() == 0 && bounds.getHeight() == 0) {
            ArgumentChecks.fail("Bounds must be non zero");
            // Reached only if fail returns normally; the throw keeps the constructor from
            // completing.
            throw null;
        }
        // A fold must touch the left or top window edge, so at least one of left and top must be
        // zero.
        if (bounds.left != 0 && bounds.top != 0) {
            ArgumentChecks.fail("Bounding rectangle must start at the top or left window edge for folding features");
            throw null;
        }
    }

    public final FoldOrientation getOrientation() {
        Bounds bounds = this.bounds;
        // A wider-than-tall rectangle is horizontal; a square, or a taller one, counts as
        // vertical.
        if (bounds.getWidth() > bounds.getHeight()) {
            return FoldOrientation.HORIZONTAL;
        }
        return FoldOrientation.VERTICAL;
    }

    public final boolean isSeparating() {
        FeatureType hinge = FeatureType.HINGE;
        FeatureType type = this.type;
        // A hinge always separates; a fold separates only while half opened.
        return type == hinge || type == FeatureType.FOLD && state == FeatureState.HALF_OPENED;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        Class<?> otherClass = o != null ? o.getClass() : null;
        // Exact class match, so subclasses are never equal.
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
        // Standard 31-multiplier fold over bounds, type and state.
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
