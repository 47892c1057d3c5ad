package unnamed;

/**
 * Combines an inset source with a key by subtracting the key's edge values from the source's,
 * never yielding a negative size.
 */
public final class ClampedDifference implements RouteSelectionKey {
    public final InsetSource minuend;
    public final RouteSelectionKey subtrahend;

    public ClampedDifference(InsetSource minuend, RouteSelectionKey subtrahend) {
        this.minuend = minuend;
        this.subtrahend = subtrahend;
    }

    @Override // unnamed.RouteSelectionKey
    public final int measureEnd(DensityFactor densityFactor) {
        // Clamped at zero: for example 8 - 12 gives 0, not -4. Integer overflow is not guarded.
        int value = this.minuend.measureEnd(densityFactor) - this.subtrahend.measureEnd(densityFactor);
        if (value < 0) {
            return 0;
        }
        return value;
    }

    @Override // unnamed.RouteSelectionKey
    public final int measureEndWithExtra(DensityFactor densityFactor, Direction direction) {
        // Same clamp as the other edges; the direction is passed unchanged to both operands.
        int value = this.minuend.measureEndWithExtra(densityFactor, direction) - this.subtrahend.measureEndWithExtra(densityFactor, direction);
        if (value < 0) {
            return 0;
        }
        return value;
    }

    @Override // unnamed.RouteSelectionKey
    public final int measureStart(DensityFactor densityFactor) {
        int value = this.minuend.measureStart(densityFactor) - this.subtrahend.measureStart(densityFactor);
        if (value < 0) {
            return 0;
        }
        return value;
    }

    @Override // unnamed.RouteSelectionKey
    public final int measureStartWithExtra(DensityFactor densityFactor, Direction direction) {
        int value = this.minuend.measureStartWithExtra(densityFactor, direction) - this.subtrahend.measureStartWithExtra(densityFactor, direction);
        if (value < 0) {
            return 0;
        }
        return value;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ClampedDifference) {
                ClampedDifference clampedDifference = (ClampedDifference) obj;
                // Equality is by both operands, so hashCode must stay derived from the same two
                // fields.
                if (Objects2.areEqual(clampedDifference.minuend, this.minuend) && Objects2.areEqual(clampedDifference.subtrahend, this.subtrahend)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Throws if either operand is null, although equals tolerates nulls through
        // Objects2.areEqual.
        return this.subtrahend.hashCode() + (this.minuend.hashCode() * 31);
    }

    public final String toString() {
        return "(" + this.minuend + " - " + this.subtrahend + ')';
    }
}
