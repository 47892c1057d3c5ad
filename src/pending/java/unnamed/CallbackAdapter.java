/*
 * Resumes the wrapped continuation with the unit value when the lifecycle source reports the
 * awaited state.
 */
package unnamed;

public final class CallbackAdapter implements LifecycleCallback {
	public final Continuation2 emitter;

	public CallbackAdapter(Continuation2 emitter) {
		this.emitter = emitter;
	}

	@Override
	public final void onStateReached(LifecycleSource source) {
		this.emitter.resume(UnitValue.INSTANCE);
	}
}
