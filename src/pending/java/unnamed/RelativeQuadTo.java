/*
 * Stores four float offsets as an immutable value, with equals, hashCode and toString built from
 * all four fields.
 */
package unnamed;

public final class RelativeQuadTo extends ArityBase {

    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;

    public RelativeQuadTo(float dx1, float dy1, float dx2, float dy2) {
        super(1);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeQuadTo)) {
            return false;
        }
        RelativeQuadTo relativeQuadTo = (RelativeQuadTo) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        return Float.compare(this.dx1, relativeQuadTo.dx1) == 0 && Float.compare(this.dy1, relativeQuadTo.dy1) == 0 && Float.compare(this.dx2, relativeQuadTo.dx2) == 0 && Float.compare(this.dy2, relativeQuadTo.dy2) == 0;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in the order dx1, dy1, dx2, dy2 with multiplier 31 through
        // Helpers.combineHash, and the hash of dy2 is added last without a further multiply.
        int hash = Helpers.combineHash(Float.hashCode(this.dx1) * 31, this.dy1, 31);
        return Float.hashCode(this.dy2) + Helpers.combineHash(hash, this.dx2, 31);
    }

    @Override
    public final String toString() {
        // Helpers.buildMixedFloat supplies the label and the first fields; the last two fields and
        // the closing parenthesis are appended here.
        StringBuilder builder = Helpers.buildMixedFloat("RelativeQuadTo(dx1=", this.dx1, ", dy1=", this.dy1, ", dx2=");
        builder.append(this.dx2);
        builder.append(", dy2=");
        builder.append(this.dy2);
        builder.append(")");
        return builder.toString();
    }
}
