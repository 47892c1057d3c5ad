/*
 * Navigable that is already finished: isDone always reports true and getState returns the route
 * given at construction, while getParent, cancel, getResult and getError each throw
 * IllegalStateException, so callers must check isDone before asking for anything else.
 */
package unnamed;

public final class ConnectedExchangeFinder implements Navigable {
    public final zb5 route;

    public ConnectedExchangeFinder(zb5 route) {
        // getClass() throws NullPointerException for a null route, so a finder never exists
        // without one.
        route.getClass();
        this.route = route;
    }

    @Override
    public final Navigable getParent() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public final zb5 getState() {
        return this.route;
    }

    @Override
    public final boolean isDone() {
        return true;
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public final sm5 getResult() {
        throw new IllegalStateException("already connected");
    }

    @Override
    public final sm5 getError() {
        throw new IllegalStateException("already connected");
    }
}
