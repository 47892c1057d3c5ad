package unnamed;

/** The route point after the current one (value), or done when the route has none. */
public final class NextPointResult {
    public final boolean done;
    public Object value;

    public NextPointResult(boolean done) {
        this.done = done;
    }
}
