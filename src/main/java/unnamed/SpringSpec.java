/*
 * Implements a spring-based FloatAnimationSpec on top of a single SpringSolver held in a field.
 * The constructor stores the damping ratio and the square root of the stiffness in the solver.
 * Value and velocity queries overwrite the solver's position with the target and unpack one half
 * of the long returned by solveState. getDurationNanos estimates the settling time in closed form,
 * refined by Newton steps where needed.
 */
package unnamed;

import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.PreconditionsKt;

public final class SpringSpec implements FloatAnimationSpec {
    public final SpringSolver solver;
    /**
     * Divides both the displacement and the start velocity in getDurationNanos, so the spring
     * counts as settled once it is within this distance of the target. The two-argument
     * constructor uses 0.01.
     */
    public final float dampingScale;

    public SpringSpec(float dampingRatio, float stiffness, float scale) {
        dampingScale = scale;
        SpringSolver solver = new SpringSolver();
        solver.position = 1.0f;
        solver.angularFrequency = 7.0710678118654755;
        solver.dampingRatio = 1.0f;
        if (dampingRatio < 0.0f) {
            PreconditionsKt.throwIllegalArgumentException("Damping ratio must be non-negative");
        }
        solver.dampingRatio = dampingRatio;
        double omega = solver.angularFrequency;
        if ((float) (omega * omega) <= 0.0f) {
            PreconditionsKt.throwIllegalArgumentException("Spring stiffness constant must be positive.");
        }
        // Only the square root of stiffness is stored, so getDurationNanos squares it back. For
        // stiffness 100 the stored frequency is 10.
        solver.angularFrequency = Math.sqrt(stiffness);
        this.solver = solver;
    }

    public SpringSpec(float dampingRatio, float stiffness) {
        this(dampingRatio, stiffness, 0.01f);
    }

    @Override
    public final float getValueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        // Play time is truncated to whole milliseconds before solving, so sub-millisecond
        // differences give the same result.
        long playTime = playTimeNanos / 1000000L;
        SpringSolver solver = this.solver;
        solver.position = targetValue;
        // The high 32 bits of the packed state hold the value as float bits.
        return Float.intBitsToFloat((int) ((solver.solveState(initialValue, initialVelocity, playTime) >> 32) & 4294967295L));
    }

    @Override
    public final float getVelocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long playTime = playTimeNanos / 1000000L;
        SpringSolver solver = this.solver;
        solver.position = targetValue;
        // The low 32 bits hold the velocity.
        return Float.intBitsToFloat((int) (solver.solveState(initialValue, initialVelocity, playTime) & 4294967295L));
    }

    @Override
    public final long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        SpringSolver solver = this.solver;
        double omega = solver.angularFrequency;
        float w2 = (float) (omega * omega);
        float zeta = solver.dampingRatio;
        float scale = dampingScale;
        // Example: going from 0 to 100 with scale 0.01 makes ui -10000, and the sign flip below
        // turns p0 into 10000.
        float ui = (initialValue - targetValue) / scale;
        float vi = initialVelocity / scale;
        long durMS;

        if (zeta == 0f) {
            // Without damping the spring never settles. The largest millisecond count is chosen so
            // that the final multiplication by 1000000 cannot overflow a long.
            durMS = Long.MAX_VALUE / 1000000L;
        } else {
            double stiffness = w2;
            double ratio = zeta;
            double v0 = vi;
            double x0 = ui;
            // The variable discriminant holds 2·ratio·sqrt(stiffness), the linear coefficient of
            // the characteristic polynomial. disc is its square minus 4·stiffness, and r1, r2 and
            // c1i below are the real parts of the roots and half the imaginary part.
            double discriminant = Math.sqrt(stiffness) * (ratio * 2.0);
            double disc = discriminant * discriminant - stiffness * 4.0;
            double imaginary;
            double real;
            if (disc < 0.0) {
                imaginary = Math.sqrt(Math.abs(disc));
                real = 0.0;
            } else {
                real = Math.sqrt(disc);
                imaginary = 0.0;
            }
            double negated = -discriminant;
            double r1 = (negated + real) * 0.5;
            double c1i = imaginary * 0.5;
            double r2 = (negated - real) * 0.5;
            if (x0 == 0.0 && v0 == 0.0) {
                durMS = 0L;
            } else {
                // Mirroring a negative displacement keeps p0 positive, and negating the velocity
                // with it keeps the motion the same.
                if (x0 < 0.0) {
                    v0 = -v0;
                }
                double p0 = Math.abs(x0);
                double overOffset = 1.0;
                double criticalOffset = -1.0;
                double delta = Double.MAX_VALUE;
                double td;
                if (ratio > 1.0) {
                    // over damped
                    double rootDiff = r1 - r2;
                    // c1 and c2 weight the two decaying exponentials so that their sum is p0 at
                    // time zero and their slope is v0.
                    double c2 = (r1 * p0 - v0) / rootDiff;
                    double c1 = p0 - c2;
                    // Each candidate is the time one exponential needs to fall to 1. The
                    // bit-pattern tests keep the larger of the two when both pass, and take t2
                    // when td fails.
                    td = Math.log(Math.abs(1.0 / c1)) / r1;
                    double t2 = Math.log(Math.abs(1.0 / c2)) / r2;
                    if ((Double.doubleToRawLongBits(td) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(t2) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                            td = Math.max(td, t2);
                        }
                    } else {
                        td = t2;
                    }
                    double c1r1 = c1 * r1;
                    // This is the time at which the derivative c1·r1·e^(r1 t) + c2·r2·e^(r2 t) is
                    // zero, the turning point of the curve.
                    double tInflection = Math.log(c1r1 / (-c2 * r2)) / (r2 - r1);
                    if (!Double.isNaN(tInflection) && !(tInflection <= 0.0)) {
                        if (tInflection > 0.0) {
                            double term = Math.exp(r1 * tInflection) * c1;
                            // If the swing past the target stays within 1, Newton solves for the
                            // curve reaching +1 (overOffset -1). Otherwise it starts from the
                            // point where the second derivative vanishes and solves for -1.
                            if (-(Math.exp(tInflection * r2) * c2 + term) < 1.0) {
                                td = c2 > 0.0 && c1 < 0.0 ? 0.0 : td;
                                overOffset = -1.0;
                            } else {
                                td = Math.log(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDiff;
                            }
                        } else {
                            td = Math.log(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDiff;
                        }
                    } else {
                        overOffset = -1.0;
                    }
                    double speed1 = Math.exp(r1 * td) * c1r1;
                    double c2r2 = c2 * r2;
                    // Newton steps are skipped when the slope at the starting guess is already
                    // below 0.0001, since each step divides by that slope.
                    if (!(Math.abs(Math.exp(r2 * td) * c2r2 + speed1) < 0.0001)) {
                        // Newton iteration towards the settling time
                        int i = 0;
                        // Each step moves td by value divided by slope. The loop stops once a step
                        // is under 0.001 seconds or after 100 steps.
                        while (delta > 0.001 && i < 100) {
                            i++;
                            double e1 = r1 * td;
                            double p1 = Math.exp(e1) * c1;
                            double e2 = r2 * td;
                            double value = Math.exp(e2) * c2 + p1 + overOffset;
                            double slope1 = Math.exp(e1) * c1r1;
                            double next = td - value / (Math.exp(e2) * c2r2 + slope1);
                            delta = Math.abs(td - next);
                            td = next;
                        }
                    }
                } else if (!(ratio < 1.0)) {
                    // critically damped
                    double r1p0 = r1 * p0;
                    // The critically damped curve is (p0 + c2·t)·e^(r1 t), where c2 comes from
                    // matching the start velocity.
                    double c2 = v0 - r1p0;
                    td = Math.log(Math.abs(1.0 / p0)) / r1;
                    double log;
                    double logC2 = log = Math.log(Math.abs(1.0 / c2));
                    int i = 0;
                    double t2;
                    while (true) {
                        // Fixed-point iteration for |c2·t|·e^(r1 t) = 1: t2 is evaluated seven
                        // times and the logarithm is refined six times.
                        t2 = log / r1;
                        if (i >= 6) {
                            break;
                        }
                        log = logC2 - Math.log(Math.abs(t2));
                        i++;
                    }
                    if ((Double.doubleToRawLongBits(td) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(t2) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                            td = Math.max(td, t2);
                        }
                    } else {
                        td = t2;
                    }
                    // Turning point of the critically damped curve, where r1·(p0 + c2·t) + c2 is
                    // zero. valueAtInflection is the curve's value at that point.
                    double tInflection = -(r1p0 + c2) / (r1 * c2);
                    double exponent = r1 * tInflection;
                    double term = Math.exp(exponent) * p0;
                    double valueAtInflection = Math.exp(exponent) * (c2 * tInflection) + term;
                    if (!Double.isNaN(tInflection) && !(tInflection <= 0.0)) {
                        if (tInflection > 0.0 && -valueAtInflection < 1.0) {
                            td = c2 < 0.0 && p0 > 0.0 ? 0.0 : td;
                        } else {
                            // When the swing past the target reaches 1, Newton starts from the
                            // point where the second derivative vanishes. A criticalOffset of 1
                            // then makes it solve for -1 instead of +1.
                            td = -(2.0 / r1) - p0 / c2;
                            criticalOffset = 1.0;
                        }
                    }
                    // Newton iteration towards the settling time
                    int i1 = 0;
                    while (delta > 0.001 && i1 < 100) {
                        i1++;
                        double e1 = r1 * td;
                        double next = td - (Math.exp(e1) * (c2 * td + p0) + criticalOffset)
                                / (Math.exp(e1) * ((e1 + 1.0) * c2 + r1p0));
                        delta = Math.abs(td - next);
                        td = next;
                    }
                } else {
                    // under damped
                    double c2 = (v0 - r1 * p0) / c1i;
                    // The oscillation's envelope is sqrt(c2² + p0²)·e^(r1 t), so this is the time
                    // it drops to 1. Example: stiffness 100, ratio 0.5, p0 10000 and v0 0 give r1
                    // -5, c2 about 5773.5 and td about 1.871 s, which is 1870 ms.
                    td = Math.log(1.0 / Math.sqrt(c2 * c2 + p0 * p0)) / r1;
                }
                durMS = (long) (td * 1000.0);
            }
        }
        return durMS * 1000000L;
    }

    @Override
    public final float getEndVelocity(float initialValue, float targetValue, float initialVelocity) {
        return 0f;
    }
}
