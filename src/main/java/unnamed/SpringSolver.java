package unnamed;

public final class SpringSolver {
    public double angularFrequency;
    public float position;
    public float dampingRatio;

    /**
     * Moves a damped spring toward its rest point and returns the new position and velocity packed
     * into one long.
     */
    public final long solveState(float velocity, float value, long playTimeNanos) {
        double newVelocity;
        double newPosition;
        float newPosition2 = velocity - this.position;
        // Nanoseconds divided by 1000, giving microseconds.
        double playTime = playTimeNanos / 1000.0;
        float c3 = newPosition2;
        // The damping ratio selects the branch: above 1 overdamped, exactly 1 critically damped,
        // below 1 underdamped.
        double c1 = this.dampingRatio;
        double c2 = c1 * c1;
        double c4 = (-c1) * this.angularFrequency;
        if (c1 > 1.0d) {
            // Overdamped: the two real roots are -zeta*w plus or minus w*sqrt(zeta^2-1).
            double r0 = c4 + (Math.sqrt(c2 - 1.0d) * this.angularFrequency);
            double r2 = c4 - (Math.sqrt(c2 - 1.0d) * this.angularFrequency);
            double c7 = ((r2 * c3) - value) / (r2 - r0);
            double c6 = c3 - c7;
            newPosition = (c6 * Math.exp(r2 * playTime)) + (c7 * Math.exp(r0 * playTime));
            newVelocity = (c6 * r2 * Math.exp(r2 * playTime)) + (c7 * r0 * Math.exp(r0 * playTime));
        } else if (c1 == 1.0d) {
            double c8 = (this.angularFrequency * c3) + value;
            double exp = Math.exp((-this.angularFrequency) * playTime);
            newVelocity = playTime * c8;
            newPosition = (newVelocity + c3) * exp;
            newVelocity = ((exp * ((c8 * playTime) + c3) * (-this.angularFrequency)) + (exp * c8));
        } else {
            // Underdamped: oscillates at the damped frequency w*sqrt(1-zeta^2).
            double c82 = Math.sqrt(1.0d - c2) * this.angularFrequency;
            double c9 = ((-c4 * c3) + value) * (1.0d / c82);
            double c10 = playTime * c4;
            newPosition = ((c3 * Math.cos(c82 * playTime)) + (Math.sin(playTime * c82) * c9)) * Math.exp(c10);
            newVelocity = (((-c82) * c3 * Math.sin(c82 * playTime)) + (Math.cos(c82 * playTime) * (c82 * c9))) * Math.exp(c10) + (c4 * newPosition);
        }
        // position in the high 32 bits, velocity in the low 32 bits
        return ((long) Float.floatToRawIntBits((float) (newPosition + this.position)) << 32)
                | (Float.floatToRawIntBits((float) newVelocity) & 0xffffffffL);
    }
}
