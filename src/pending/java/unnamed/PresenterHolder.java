package unnamed;

/**
 * Holds the disposables list and the current navigator.
 */
public final class PresenterHolder extends CloseableRegistry {
    public final StateItemList disposables = new StateItemList();
    public WaypointStore navigator;
}
