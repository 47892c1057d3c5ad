package unnamed;

/**
 * Collects the errors of a load or init step (a layer looked up or set up) so the caller can check
 * them afterwards instead of catching exceptions; the collected messages can be shown as a
 * MapCallback.
 */
public final class ErrorCollector extends MapCallback {
    public void add(String error) {
        items.add(error);
    }

    public boolean hasErrors() {
        return !items.isEmpty();
    }
}
