/*
 * Adds no behaviour of its own; it only forwards the parent record and the active flag to
 * AbstractCoroutine.
 */
package unnamed;

public final class FilteredRequestWrapper extends AbstractCoroutine {
    public FilteredRequestWrapper(MapCacheRecord parent, boolean active) {
        super(parent, active);
    }
}
