/*
 * Pointer input handler holding a listener, an attached flag and a lifecycle controller built
 * around itself; getTouchHandler requires the touch handler to be set first.
 */
package unnamed;

public final class TouchHandlerHolder implements PointerInputHandler {
    public boolean attached;
    public PointerListener listener;
    public final GeoAppController lifecycle = new GeoAppController(this);
    public TouchEventHandler touchHandler;

    public final UnaryFunction getTouchHandler() {
        TouchEventHandler handler = this.touchHandler;
        if (handler != null) {
            return handler;
        }
        // A null handler throws through the uninitialized-field helper, reported under the name
        // onTouchEvent.
        NullChecks.throwUninitialized("onTouchEvent");
        throw null;
    }
}
