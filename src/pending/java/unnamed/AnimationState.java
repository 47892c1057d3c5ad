/*
 * Snapshot of one animation: the current value is kept in valueState, the velocity in an
 * AnimationVector, plus frame timestamps and a running flag. typeConverter converts between the
 * value type and its vector form in both directions. The velocity is therefore stored as a vector
 * but read back as a value.
 */
package unnamed;

public final class AnimationState implements State {
    public final TwoWayConverter typeConverter;
    public AnimationVector velocityVector;
    public final ow4 valueState;
    public long lastFrameTimeNanos;
    public long finishedTimeNanos;
    public boolean isRunning;

    public AnimationState(TwoWayConverter typeConverter, Object initialValue, AnimationVector initialVelocityVector, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning) {
        this.typeConverter = typeConverter;
        // valueState is built from initialValue by j23.w and is the only source for both getValue
        // and toString.
        this.valueState = j23.w(initialValue);
        AnimationVector vector;
        if (initialVelocityVector != null) {
            // A given velocity vector goes through q27.p before it is stored; without one, a
            // vector is made from initialValue by the converter and d() is called on it.
            vector = q27.p(initialVelocityVector);
        } else {
            vector = (AnimationVector) typeConverter.getConvertToVector().invoke(initialValue);
            vector.d();
        }
        this.velocityVector = vector;
        this.lastFrameTimeNanos = lastFrameTimeNanos;
        this.finishedTimeNanos = finishedTimeNanos;
        this.isRunning = isRunning;
    }

    public final Object getVelocity() {
        // Converts on every call, so a replaced velocityVector shows at once.
        return this.typeConverter.getConvertFromVector().invoke(this.velocityVector);
    }

    @Override // unnamed.State
    public final Object getValue() {
        return this.valueState.getValue();
    }

    @Override // java.lang.Object
    public final String toString() {
        Object value = this.valueState.getValue();
        Object velocity = getVelocity();
        boolean running = this.isRunning;
        long lastFrame = this.lastFrameTimeNanos;
        long finished = this.finishedTimeNanos;
        StringBuilder sb = new StringBuilder("AnimationState(value=");
        sb.append(value);
        sb.append(", velocity=");
        sb.append(velocity);
        sb.append(", isRunning=");
        sb.append(running);
        sb.append(", lastFrameTimeNanos=");
        sb.append(lastFrame);
        sb.append(", finishedTimeNanos=");
        sb.append(finished);
        sb.append(")");
        return sb.toString();
    }

    // bit 4 of the mask means no velocity vector was given
    public AnimationState(TwoWayConverter typeConverter, Object initialValue, AnimationVector initialVelocityVector, int mask) {
        // Both timestamps start at Long.MIN_VALUE and isRunning starts at false; only (mask & 4)
        // is tested, so a mask of 5 also drops the given velocity.
        this(typeConverter, initialValue, (mask & 4) != 0 ? null : initialVelocityVector, Long.MIN_VALUE, Long.MIN_VALUE, false);
    }
}
