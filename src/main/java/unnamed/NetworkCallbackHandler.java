package unnamed;

import android.net.ConnectivityManager;

/**
 * A default-network callback a screen registers while it lives and unregisters when it is
 * destroyed.
 */
public abstract class NetworkCallbackHandler extends ConnectivityManager.NetworkCallback {
}
