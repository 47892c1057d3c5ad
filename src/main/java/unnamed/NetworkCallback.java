package unnamed;

import android.app.Activity;
import android.net.Network;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

/**
 * Default-network callback of a screen, by kind: 1 keeps the map view's offline state in step with
 * the network (online once a network is available, offline when it is lost), switched on the UI
 * thread.
 */
public final class NetworkCallback extends NetworkCallbackHandler {
    public final Activity activity;
    public final byte kind;

    public NetworkCallback(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        setOffline(false);
    }

    @Override
    public void onLost(Network network) {
        setOffline(true);
    }

    private void setOffline(boolean offline) {
        if (kind != 1) {
            return;
        }
        activity.runOnUiThread(() -> {
            ScreenTileMapView2 mapView = activity.findViewById(R.id.mapview);
            if (mapView != null && mapView.offline != offline) {
                mapView.setOffline(offline);
            }
        });
    }
}
