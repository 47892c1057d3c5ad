/*
 * A function whose behavior is chosen by mode. Each call takes a SessionState2 and moves
 * state.value, a running record of how much has been applied, toward the value in the session.
 * Deltas go on to next, and the session is deactivated once the motion should stop. Every call
 * returns VoidResult.INSTANCE.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class SpringStepLambda implements UnaryFunction {
    public final byte mode;
    public final float target;
    public final LayerNode state;
    public final OpacityCurve stepper;
    public final UnaryFunction next;

    public SpringStepLambda(float target, LayerNode state, OpacityCurve stepper, UnaryFunction next, byte mode) {
        this.mode = mode;
        this.target = target;
        this.state = state;
        this.stepper = stepper;
        this.next = next;
    }

    @Override
    public final Object invoke(Object arg) {
        byte mode = this.mode;
        VoidResult unit = VoidResult.INSTANCE;
        UnaryFunction next = this.next;
        OpacityCurve stepper = this.stepper;
        LayerNode state = this.state;
        float target = this.target;
        switch (mode) {
            case 0: {
                DeltaSink sink = (DeltaSink) next;
                SessionState2 session = (SessionState2) arg;
                float current = Math.abs(((Number) session.value.getValue()).floatValue());
                float limit = Math.abs(target);
                ValueHolder value = session.value;
                // Magnitudes are compared, so a target of -10 with a session value of -12 takes
                // this branch, since 12 >= 10.
                if (current >= limit) {
                    float stepped = AnimationSteps.stepToward(((Number) value.getValue()).floatValue(), target);
                    // At or beyond the limit, only the step from state.value to the stepped value
                    // is applied, and then the session stops.
                    AnimationSteps.applyDelta(session, stepper, sink, stepped - state.value);
                    session.deactivate();
                    state.value = stepped;
                } else {
                    AnimationSteps.applyDelta(session, stepper, sink, ((Number) value.getValue()).floatValue() - state.value);
                    state.value = ((Number) value.getValue()).floatValue();
                }

                return unit;
            }
            default: {
                SessionState2 session = (SessionState2) arg;
                float stepped = AnimationSteps.stepToward(((Number) session.value.getValue()).floatValue(), target);
                float delta = stepped - state.value;
                float consumed;

                try {
                    consumed = stepper.evaluate(delta);
                } catch (CancellationException e) {
                    session.deactivate();
                    consumed = 0.0F;
                }

                next.invoke(consumed);
                // For example, a delta of 3 with 2 consumed leaves a gap of 1, which is over 0.5,
                // so the session stops. It also stops when stepToward changed the session value.
                if (Math.abs(delta - consumed) > 0.5F || stepped != ((Number) session.value.getValue()).floatValue()) {
                    session.deactivate();
                }

                // Only the consumed amount is added, so state.value tracks what was actually
                // applied.
                state.value += consumed;
                return unit;
            }
        }
    }
}
