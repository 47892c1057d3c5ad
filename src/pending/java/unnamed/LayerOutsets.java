/*
 * Zero-valued outsets exposed through DEFAULT, with equality, hashing and a text form that match
 * four zero sides.
 */
package unnamed;

public final class LayerOutsets {
    public static final LayerOutsets DEFAULT;

    static {
        LayerOutsets outsets = new LayerOutsets();
        // Every side is 0.0, so none compares below zero and the non-negative check never throws
        // while DEFAULT is built.
        if (ZoomLevel.compare(0.0f, 0.0f) < 0 || ZoomLevel.compare(0.0f, 0.0f) < 0 || ZoomLevel.compare(0.0f, 0.0f) < 0 || ZoomLevel.compare(0.0f, 0.0f) < 0) {
            Preconditions2.throwIllegalArgument("Layer outsets must be non-negative");
        }
        DEFAULT = outsets;
    }

    @Override
    public final boolean equals(Object object) {
        // Any two instances compare equal, which keeps the constant 0 hash code consistent with
        // equals.
        return this == object || object instanceof LayerOutsets && ZoomLevel.isEqual(0.0f, 0.0f) && ZoomLevel.isEqual(0.0f, 0.0f) && ZoomLevel.isEqual(0.0f, 0.0f) && ZoomLevel.isEqual(0.0f, 0.0f);
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        String ex = ZoomLevel.format(0.0f);
        String ey = ZoomLevel.format(0.0f);
        String ez = ZoomLevel.format(0.0f);
        String ew = ZoomLevel.format(0.0f);
        // Yields LayerOutsets(left=…, top=…, right=…, bottom=…) from the four formatted zeros.
        return NodeInsertion.concatFiveStrings(NodeInsertion.buildFourStrings("LayerOutsets(left=", ex, ", top=", ey, ", right="), ez, ", bottom=", ew, ")");
    }
}
