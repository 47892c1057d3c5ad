/*
 * Tracks connectivity for a listener by ranking the active network and comparing ranks across
 * broadcasts. The constructor takes an initial snapshot of the active network and its rank. Each
 * onReceive call queries the current network and tells the listener about a loss, a downgrade or
 * an upgrade, then replaces the snapshot. describe turns the stored snapshot, plus a live metered
 * check, into a localized label.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.miberen.northamerica.free.R;

public final class NetworkReceiver extends BroadcastReceiver {

    /**
     * Rank for no usable connection; roaming, disconnected, null and unrecognized networks all get
     * it.
     */
    public static final int TYPE_NONE = 0;

    /**
     * Receives onNetworkLost, onNetworkChanged or onNetworkAvailable from onReceive.
     */
    public final NetworkStateListener listener;

    public final Context context;

    public final ConnectivityManager connectivityManager;

    /**
     * Snapshot from the constructor or the last onReceive; it is null when the manager reports no
     * active network.
     */
    public NetworkInfo activeNetwork;

    /**
     * Rank of activeNetwork as computed by connectionTypeOf; onReceive compares each new rank
     * against it.
     */
    public int connectionType;

    public NetworkReceiver(BaseActivity2 activity, NetworkStateListener listener) {
        this.listener = listener;
        Context applicationContext = activity.getApplicationContext();
        // getClass() fails fast with a NullPointerException when the value is null; the same idiom
        // recurs below.
        applicationContext.getClass();
        this.context = applicationContext;
        // The "connectivity" name is the ConnectivityManager system service.
        Object systemService = activity.getSystemService("connectivity");
        systemService.getClass();
        this.connectivityManager = (ConnectivityManager) systemService;
        this.activeNetwork = this.connectivityManager.getActiveNetworkInfo();
        this.connectionType = connectionTypeOf(this.activeNetwork);
    }

    // Ranks the connection; a higher value is a better connection, roaming counts as none.
    public static int connectionTypeOf(NetworkInfo activeNetwork) {
        // Example: a connected, non-roaming Wi-Fi network ranks 8, while the same network ranks
        // TYPE_NONE when roaming.
        int connectionType;
        if (activeNetwork != null && activeNetwork.isConnected() && !activeNetwork.isRoaming()) {
            switch (activeNetwork.getType()) {
                case ConnectivityManager.TYPE_ETHERNET:
                    connectionType = 10;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    connectionType = 4;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                // WiMAX ranks with Wi-Fi, though describe gives it the unknown-type label.
                case ConnectivityManager.TYPE_WIMAX:
                    connectionType = 8;
                    break;
                default:
                    connectionType = TYPE_NONE;
                    break;
            }
        } else {
            connectionType = TYPE_NONE;
        }
        return connectionType;
    }

    public String describe(Context context) {
        String label;
        // The metered label takes precedence over the connection type, and metering is asked of
        // the manager live rather than read from the snapshot.
        if (this.activeNetwork != null && this.activeNetwork.isConnected()
                && this.connectivityManager.isActiveNetworkMetered()) {
            label = context.getString(R.string.metered);
        } else {
            NetworkInfo activeNetwork = this.activeNetwork;
            // A null or disconnected snapshot yields the offline label, even if connectivity has
            // changed since the last onReceive.
            if (activeNetwork == null || !activeNetwork.isConnected()) {
                label = context.getString(R.string.offline);
            } else {
                NetworkInfo network = this.activeNetwork;
                network.getClass();
                switch (network.getType()) {
                    case ConnectivityManager.TYPE_ETHERNET:
                        label = context.getString(R.string.ethernet);
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        label = context.getString(R.string.mobile);
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        label = context.getString(R.string.wifi);
                        break;
                    // WiMAX and every other type not listed above fall through to the unknown-type
                    // label.
                    default:
                        label = context.getString(R.string.unknown_type);
                        break;
                }
            }
        }

        label.getClass();
        return label;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        // The live network is read here rather than from the intent, but the noConnectivity extra
        // still overrides the rank comparison.
        NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
        int newType = connectionTypeOf(networkInfo);
        boolean noConnectivity = intent.getBooleanExtra("noConnectivity", false);
        NetworkStateListener listener = this.listener;
        // When the extra is absent it defaults to false, so only the ranks decide.
        if (noConnectivity) {
            listener.onNetworkLost();
        } else {
            // Example: moving from Wi-Fi (8) to mobile (4) calls onNetworkChanged, and mobile to
            // Ethernet (10) calls onNetworkAvailable; equal ranks notify nothing.
            if (newType < this.connectionType) {
                listener.onNetworkChanged();
            }

            if (newType > this.connectionType) {
                listener.onNetworkAvailable();
            }
        }

        // The snapshot is replaced on every broadcast, including the noConnectivity case, so the
        // next comparison starts from this broadcast's rank.
        this.activeNetwork = networkInfo;
        this.connectionType = newType;
    }
}
