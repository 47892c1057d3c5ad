/*
 * Tracks a bound custom tabs service. On bind it keeps the connection, asks the service to prepare
 * and opens a session whose callbacks go to ResultCallbackAdapter; on disconnect both the
 * connection and the session are dropped.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ResultDispatcher extends ClientServiceConnection {
    public final AtomicBoolean bound = new AtomicBoolean(false);
    public Context context;
    public ConfigService serviceStub;
    public CustomTabsConnection connection;
    public GeoAppController subscription;

    @Override
    public final void onBind(CustomTabsConnection customTabsClient) {
        this.connection = customTabsClient;
        // A RemoteException from prepare is ignored, so a session is still opened.
        try {
            ((TabsService) customTabsClient.service).prepare();
        } catch (RemoteException e) {
        }
        this.subscription = customTabsClient.newSession(new ResultCallbackAdapter(this));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.connection = null;
        this.subscription = null;
    }
}
