package unnamed;

/**
 * Told by NetworkReceiver when the connection gets worse, gets better, or is lost.
 */
public interface NetworkStateListener {
    void onNetworkChanged();

    void onNetworkAvailable();

    void onNetworkLost();
}
