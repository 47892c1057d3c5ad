/*
 * Wraps another Transition, answering getStartValue and getEndValue from its own fixed values
 * while forwarding canAnimate and apply unchanged to the delegate.
 */
package unnamed;

public final class DelegatingTransition implements Transition {
    public final Transition delegate;
    public final Object startValue;
    public final Object endValue;

    public DelegatingTransition(Transition delegate, Object startValue, Object endValue) {
        this.delegate = delegate;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final Object getStartValue() {
        return this.startValue;
    }

    @Override
    public final Object getEndValue() {
        return this.endValue;
    }

    @Override
    public final boolean canAnimate(Object from, Object to) {
        // The delegate receives the caller's from and to values, not this wrapper's startValue and
        // endValue.
        return this.delegate.canAnimate(from, to);
    }

    @Override
    public final TransitionValues apply(TransitionValues targetState, SizeTransform reusedSize) {
        return this.delegate.apply(targetState, reusedSize);
    }
}
