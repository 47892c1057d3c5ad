/*
 * Immutable value for a fling that holds start velocity, distance and duration, with field-wise
 * equality, a matching hash and a readable string.
 */
package unnamed;

public final class FlingInfo {
    public final float initialVelocity;
    public final float distance;
    public final long duration;

    public FlingInfo(float initialVelocity, float distance, long duration) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.duration = duration;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlingInfo)) {
            return false;
        }
        FlingInfo flingInfo = (FlingInfo) obj;
        // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
        return Float.compare(this.initialVelocity, flingInfo.initialVelocity) == 0 && Float.compare(this.distance, flingInfo.distance) == 0 && this.duration == flingInfo.duration;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int iHashCode = Float.hashCode(this.initialVelocity);
        // The hash is built from the same three fields that equals compares, so equal instances
        // hash alike.
        return Long.hashCode(this.duration) + Helpers.combineHash(iHashCode * 31, this.distance, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The builder starts from the labels and the two float fields passed in; duration and the
        // closing parenthesis are appended after them.
        StringBuilder sbBuildMixedFloat = Helpers.buildMixedFloat("FlingInfo(initialVelocity=", this.initialVelocity, ", distance=", this.distance, ", duration=");
        sbBuildMixedFloat.append(this.duration);
        sbBuildMixedFloat.append(')');
        return sbBuildMixedFloat.toString();
    }
}
