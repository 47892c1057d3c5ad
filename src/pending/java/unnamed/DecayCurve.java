/*
 * Describes a one-dimensional decay animation by its value, its velocity and its duration in
 * nanoseconds, given a start value, end value and start velocity. It can also turn itself into a
 * vectorized spec.
 */
package unnamed;

public interface DecayCurve extends AnimationSpecBase {
    @Override
    default VectorizedSpec vectorize(VectorConverter converter) {
        return new ValuesHolder(this);
    }

    // Evaluates valueAt at the end of the animation's duration.
    default float valueAtEnd(float startValue, float endValue, float startVelocity) {
        return valueAt(durationNanos(startValue, endValue, startVelocity), startValue, endValue, startVelocity);
    }

    float valueAt(long playTime, float startValue, float endValue, float startVelocity);

    long durationNanos(float startValue, float endValue, float startVelocity);

    float velocityAt(long playTime, float startValue, float endValue, float startVelocity);
}
