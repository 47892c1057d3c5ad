package unnamed;

/**
 * Told when an action started from the map screen has completed; code says which one.
 */
public interface ActionResultListener {
    void onActionCompleted(int code);
}
