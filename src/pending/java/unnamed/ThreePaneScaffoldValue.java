/*
 * Holds three shape values, one per scaffold pane, plus a maxPane setting and two values built
 * through LazyValue. paneFor maps a pane's ordinal to primary, secondary or tertiary. Equality and
 * hashing use only the three shape values, so instances that differ only in maxPane compare equal.
 */
package unnamed;

public final class ThreePaneScaffoldValue {
    public final ShapeTypeValue primary;
    public final ShapeTypeValue secondary;
    public final ShapeTypeValue tertiary;
    public final ScaffoldPane maxPane;
    public final LazyValue primaryHolder;
    public final LazyValue secondaryHolder;

    public ThreePaneScaffoldValue(ShapeTypeValue primary, ShapeTypeValue secondary, ShapeTypeValue tertiary, ScaffoldPane maxPane) {

        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.maxPane = maxPane;

        // The suppliers receive this after all four fields are assigned, so any read they make
        // sees them set.
        this.primaryHolder = new LazyValue(
            new SlotSupplier(this, (byte) 1));

        this.secondaryHolder = new LazyValue(
            new SlotSupplier(this, (byte) 2));
    }

    public final ShapeTypeValue paneFor(ScaffoldPane pane) {
        switch (pane.ordinal()) {
            case 0:
                return this.primary;
            case 1:
                return this.secondary;
            case 2:
                return this.tertiary;
            default:
                Unreachable.unreachable();
                return null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThreePaneScaffoldValue)) {
            return false;
        }
        ThreePaneScaffoldValue that = (ThreePaneScaffoldValue) other;
        if (!this.primary.equals(that.primary)) {
            return false;
        }
        if (!this.secondary.equals(that.secondary)) {
            return false;
        }
        if (!this.tertiary.equals(that.tertiary)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.primary.hashCode();
        // Combines the three hashes with multiplier 31 and int wraparound: hashes 1, 2 and 3 give
        // (1×31+2)×31+3 = 1026.
        return this.tertiary.hashCode() + ((this.secondary.hashCode() + (result * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ThreePaneScaffoldValue(primary=" + this.primary + ", secondary=" + this.secondary + ", tertiary=" + this.tertiary + ")";
    }
}
