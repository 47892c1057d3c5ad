/*
 * Insets that report, on each of the four sides, how far the minuend insets exceed the subtrahend
 * insets, never going below zero. Every side query asks both wrapped insets with the same density,
 * plus the layout direction for left and right, and clamps the difference at 0. Equality, hashing
 * and the text form are all built from the two wrapped insets, so two instances over equal
 * operands compare equal.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class ClampedDifference implements WindowInsets {
    public final WindowInsets minuend;
    public final WindowInsets subtrahend;

    public ClampedDifference(WindowInsets minuend, WindowInsets subtrahend) {
        this.minuend = minuend;
        this.subtrahend = subtrahend;
    }

    @Override // unnamed.RouteSelectionKey
    public final int getBottom(Density densityFactor) {
        // Example: a minuend bottom of 48 and a subtrahend bottom of 60 give -12, reported as 0,
        // while 48 and 20 give 28.
        int value = this.minuend.getBottom(densityFactor) - this.subtrahend.getBottom(densityFactor);
        if (value < 0) {
            return 0;
        }
        return value;
    }

    @Override // unnamed.RouteSelectionKey
    public final int getRight(Density densityFactor, LayoutDirection direction) {
        // The same layout direction goes to both operands, so both are measured under one
        // direction before subtracting.
        int value = this.minuend.getRight(densityFactor, direction) - this.subtrahend.getRight(densityFactor, direction);
        if (value < 0) {
            return 0;
        }
        return value;
    }

    @Override // unnamed.RouteSelectionKey
    public final int getTop(Density densityFactor) {
        int value = this.minuend.getTop(densityFactor) - this.subtrahend.getTop(densityFactor);
        if (value < 0) {
            return 0;
        }
        return value;
    }

    @Override // unnamed.RouteSelectionKey
    public final int getLeft(Density densityFactor, LayoutDirection direction) {
        int value = this.minuend.getLeft(densityFactor, direction) - this.subtrahend.getLeft(densityFactor, direction);
        if (value < 0) {
            return 0;
        }
        return value;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ClampedDifference) {
                ClampedDifference clampedDifference = (ClampedDifference) obj;
                if (Objects2.areEqual(clampedDifference.minuend, this.minuend) && Objects2.areEqual(clampedDifference.subtrahend, this.subtrahend)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.subtrahend.hashCode() + (this.minuend.hashCode() * 31);
    }

    public final String toString() {
        return "(" + this.minuend + " - " + this.subtrahend + ')';
    }
}
