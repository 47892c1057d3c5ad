package unnamed;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * State of the routing engine test screen: whether the routing app's service is bound
 * (connected), whether a request runs (busy), the message of a failed request (result) and the
 * answer's text (answer). The request is DispatchTask kind 9 (RouteTask). The service is bound while the view model lives.
 */
public final class BRouterViewModel extends AndroidViewModel {
    public IBRouterService routerService;
    public final MutableLiveData connected = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData busy = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData result = new MutableLiveData();
    public final MutableLiveData answer = new MutableLiveData();
    public final ServiceConnectionImpl connection = new ServiceConnectionImpl(this, (byte) 1);

    public BRouterViewModel(Application app) {
        super(app);
        try {
            Intent intent = new Intent();
            intent.setClassName("btools.routingapp", "btools.routingapp.BRouterService");
            app.bindService(intent, connection, 1);
        } catch (Exception ex) {
            // the routing app is not installed: connected stays false
        }
    }

    @Override
    protected void onCleared() {
        try {
            getApplication().unbindService(connection);
        } catch (Exception ignored) {
        }
    }
}
