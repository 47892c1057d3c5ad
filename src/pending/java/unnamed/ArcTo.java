/*
 * Immutable path command for an elliptical arc that stores two radii, a rotation theta, two
 * arc-choice flags and the arc's start point, and passes 3 to its ArityBase constructor. equals,
 * hashCode and toString all cover the same seven fields, in declaration order.
 */
package unnamed;

public final class ArcTo extends ArityBase {
    public final float horizontalEllipseRadius;
    public final float verticalEllipseRadius;
    public final float theta;
    public final boolean isMoreThanHalf;
    public final boolean isPositiveArc;
    public final float arcStartX;
    public final float arcStartY;

    public ArcTo(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean isMoreThanHalf, boolean isPositiveArc, float arcStartX, float arcStartY) {
        super(3);
        this.horizontalEllipseRadius = horizontalEllipseRadius;
        this.verticalEllipseRadius = verticalEllipseRadius;
        this.theta = theta;
        this.isMoreThanHalf = isMoreThanHalf;
        this.isPositiveArc = isPositiveArc;
        this.arcStartX = arcStartX;
        this.arcStartY = arcStartY;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ArcTo) {
                ArcTo arc = (ArcTo) other;
                // Floats are compared with Float.compare, so NaN equals NaN while 0.0f and -0.0f
                // differ; this matches the Float.hashCode used in hashCode.
                if (Float.compare(this.horizontalEllipseRadius, arc.horizontalEllipseRadius) == 0 && Float.compare(this.verticalEllipseRadius, arc.verticalEllipseRadius) == 0 && Float.compare(this.theta, arc.theta) == 0 && this.isMoreThanHalf == arc.isMoreThanHalf && this.isPositiveArc == arc.isPositiveArc && Float.compare(this.arcStartX, arc.arcStartX) == 0 && Float.compare(this.arcStartY, arc.arcStartY) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The fields are folded in declaration order: the horizontal radius hash times 31 starts
        // the chain, each Helpers.hashFloat or HashUtils.hashBoolean call gets the running result,
        // the next field and 31, and arcStartY's Float.hashCode is added last.
        int result = Helpers.hashFloat(HashUtils.hashBoolean(HashUtils.hashBoolean(Helpers.hashFloat(Helpers.hashFloat(Float.hashCode(this.horizontalEllipseRadius) * 31, this.verticalEllipseRadius, 31), this.theta, 31), 31, this.isMoreThanHalf), 31, this.isPositiveArc), this.arcStartX, 31);
        return Float.hashCode(this.arcStartY) + result;
    }

    @Override
    public final String toString() {
        // Builds a string in the form "ArcTo(horizontalEllipseRadius=…, …, arcStartY=…)":
        // Helpers.buildMixedFloat takes the first labels and both radii, and the remaining fields
        // are appended in order.
        return Helpers.buildMixedFloat("ArcTo(horizontalEllipseRadius=", this.horizontalEllipseRadius, ", verticalEllipseRadius=", this.verticalEllipseRadius, ", theta=").append(this.theta).append(", isMoreThanHalf=").append(this.isMoreThanHalf).append(", isPositiveArc=").append(this.isPositiveArc).append(", arcStartX=").append(this.arcStartX).append(", arcStartY=").append(this.arcStartY).append(")").toString();
    }
}
