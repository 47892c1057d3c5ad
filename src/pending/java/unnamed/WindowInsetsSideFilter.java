/*
 * Wraps an InsetsSource and passes through its inset for a side only when that side's bit is set
 * in sides, returning 0 otherwise. Top is bit 16 and bottom is bit 32. Horizontal bits depend on
 * direction: right uses 4 in Ltr and 1 otherwise, left uses 8 in Ltr and 2 otherwise. So 9 (8|1)
 * means the start side in both directions and 6 (4|2) means the end side, which is how toString
 * names these combinations.
 */
package unnamed;

public final class WindowInsetsSideFilter implements RouteSelectionKey {

    private final InsetsSource delegate;
    /**
     * Bitmask of the sides that pass through; combinations of the bits listed above are allowed.
     */
    private final int sides;

    public WindowInsetsSideFilter(InsetsSource windowInsets, int sides) {
        delegate = windowInsets;
        this.sides = sides;
    }

    @Override
    public final int getTop(DensityFactor density) {
        if ((sides & 16) != 0) {
            return delegate.getTop(density);
        }
        return 0;
    }

    @Override
    public final int getRight(DensityFactor density, HorizontalDirection layout) {
        // With sides 9 in Ltr the flag is 4 and 9&4 is 0, so this returns 0; in Rtl the flag is 1
        // and the delegate's right inset is returned.
        int sideFlag = layout == HorizontalDirection.Ltr ? 4 : 1;
        if ((sides & sideFlag) != 0) {
            return delegate.getRight(density, layout);
        }
        return 0;
    }

    @Override
    public final int getBottom(DensityFactor density) {
        if ((sides & 32) != 0) {
            return delegate.getBottom(density);
        }
        return 0;
    }

    @Override
    public final int getLeft(DensityFactor density, HorizontalDirection layout) {
        // With sides 9 in Ltr the flag is 8 and 9&8 is nonzero, so the left inset passes through;
        // in Rtl the flag is 2, so it returns 0.
        int sideFlag = layout == HorizontalDirection.Ltr ? 8 : 2;
        if ((sides & sideFlag) != 0) {
            return delegate.getLeft(density, layout);
        }
        return 0;
    }

    /**
     * Two filters are equal when their delegates are equal and their masks match exactly.
     */
    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof WindowInsetsSideFilter) {
                WindowInsetsSideFilter other = (WindowInsetsSideFilter) object;
                if (delegate.equals(other.delegate)) {
                    if (sides == other.sides) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines the same two fields equals compares, so equal filters get equal hashes.
     */
    @Override
    public final int hashCode() {
        int hash = delegate.hashCode();
        int sideHash = Integer.hashCode(sides);
        return hash * 31 + sideHash;
    }

    @Override
    public final String toString() {

        StringBuilder sb = new StringBuilder();
        // Names are checked per overlapping bit pair, so sides 15 lists Start, Left, End and Right
        // together.
        if ((sides & 9) == 9) {
            TextJoiner.appendItem(sb, "Start");
        }
        if ((sides & 10) == 10) {
            TextJoiner.appendItem(sb, "Left");
        }
        if ((sides & 16) == 16) {
            TextJoiner.appendItem(sb, "Top");
        }
        // 6 is 4|2, the right bit in Ltr plus the left bit in Rtl, that is, the end side.
        if ((sides & 6) == 6) {
            TextJoiner.appendItem(sb, "End");
        }
        if ((sides & 5) == 5) {
            TextJoiner.appendItem(sb, "Right");
        }
        if ((sides & 32) == 32) {
            TextJoiner.appendItem(sb, "Bottom");
        }

        // The side names come from the mask, while the delegate is shown through its own toString.
        String string = "WindowInsetsSides(" + sb.toString() + ")";
        return "(" + delegate + " only " + string + ")";
    }
}
