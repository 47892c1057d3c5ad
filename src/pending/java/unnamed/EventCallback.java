package unnamed;

/**
 * Receives connection status updates.
 */
public interface EventCallback {
    void onStatus(ConnectionStatus status);
}
