/*
 * Evaluates a damped spring in closed form: from a start value, a start velocity and an elapsed
 * time it computes the new value and velocity, working relative to the rest point held in
 * position. dampingRatio selects the overdamped, critically damped or underdamped formula. The two
 * floats come back packed into one long, so callers must split it into its high and low 32 bits.
 */
package unnamed;

public final class SpringSolver {
    public double angularFrequency;
    public float position;
    public float dampingRatio;

    /**
     * Time t is playTimeNanos divided by 1000, e.g. 16,000,000 gives t = 16,000, and that t feeds
     * every exponent and angle, so angularFrequency is taken per that unit. Masking the low half
     * stops a negative velocity's sign-extended bits from overwriting the position bits.
     */
    public final long solveState(float initialValue, float initialVelocity, long playTimeNanos) {
        double newVelocity;
        double newPosition;
        float displacement = initialValue - this.position;
        double playTime = playTimeNanos / 1000.0;
        double zeta = this.dampingRatio;
        double zetaSquared = zeta * zeta;
        double dampingTerm = (-zeta) * this.angularFrequency;
        // Overdamped: two real roots r± = -zeta·w ± w·sqrt(zeta²-1), with A and B fitted so that
        // x(0) equals displacement and x'(0) equals initialVelocity.
        if (zeta > 1.0d) {
            double rootPlus = dampingTerm + (Math.sqrt(zetaSquared - 1.0d) * this.angularFrequency);
            double rootMinus = dampingTerm - (Math.sqrt(zetaSquared - 1.0d) * this.angularFrequency);
            double coeffB = ((rootMinus * displacement) - initialVelocity) / (rootMinus - rootPlus);
            double coeffA = displacement - coeffB;
            newPosition = (coeffA * Math.exp(rootMinus * playTime)) + (coeffB * Math.exp(rootPlus * playTime));
            newVelocity = (coeffA * rootMinus * Math.exp(rootMinus * playTime)) + (coeffB * rootPlus * Math.exp(rootPlus * playTime));
        } else if (zeta == 1.0d) {
            double coeffB = (this.angularFrequency * displacement) + initialVelocity;
            double exp = Math.exp((-this.angularFrequency) * playTime);
            newVelocity = playTime * coeffB;
            newPosition = (newVelocity + displacement) * exp;
            newVelocity = ((exp * ((coeffB * playTime) + displacement) * (-this.angularFrequency)) + (exp * coeffB));
        } else {
            // Underdamped: oscillation at w·sqrt(1-zeta²) inside an e^(-zeta·w·t) envelope. With
            // zeta = 0 this gives d·cos(w·t) + (v/w)·sin(w·t), e.g. d = 1 and v = 0 yields
            // cos(w·t).
            double dampedFrequency = Math.sqrt(1.0d - zetaSquared) * this.angularFrequency;
            double sinCoeff = ((-dampingTerm * displacement) + initialVelocity) * (1.0d / dampedFrequency);
            double decayExponent = playTime * dampingTerm;
            newPosition = ((displacement * Math.cos(dampedFrequency * playTime)) + (Math.sin(playTime * dampedFrequency) * sinCoeff)) * Math.exp(decayExponent);
            // Adding dampingTerm·newPosition supplies the envelope's derivative (product rule).
            newVelocity = (((-dampedFrequency) * displacement * Math.sin(dampedFrequency * playTime)) + (Math.cos(dampedFrequency * playTime) * (dampedFrequency * sinCoeff))) * Math.exp(decayExponent) + (dampingTerm * newPosition);
        }
        // position in the high 32 bits, velocity in the low 32 bits
        return ((long) Float.floatToRawIntBits((float) (newPosition + this.position)) << 32)
                | (Float.floatToRawIntBits((float) newVelocity) & 0xffffffffL);
    }
}
