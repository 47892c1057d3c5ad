/*
 * Forwards each input event, with its state and both callbacks unchanged, to the single
 * TextDelegate this object creates and owns.
 */
package unnamed;

public final class TextInputDelegate extends CoroutineScopes {
	public final TextDelegate textDelegate = new TextDelegate();

	public final void dispatchInputEvent(InputEvent event, InputState state, WaypointActionCallback callback, InputCallback inputCallback) {
		this.textDelegate.dispatch(event, state, callback, inputCallback);
	}
}
