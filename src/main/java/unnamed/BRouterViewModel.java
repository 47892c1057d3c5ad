package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * State of the routing engine test screen: whether the routing app's service is bound
 * (connected), whether a request runs (busy), the summary of the last answer (result) and its
 * text (answer). The service is bound while the view model lives.
 */
public final class BRouterViewModel extends AndroidViewModel {
    /** The test request: a short route between two points, car profile. */
    static final double[] TEST_LATS = {45.6770, 45.6800, 45.6850};
    static final double[] TEST_LONS = {-111.0429, -111.0300, -111.0300};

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

    /** Sends the test request on a background thread; the answer is posted to result and answer. */
    public final void requestRoute() {
        IBRouterService service = routerService;
        if (service == null) {
            return;
        }
        busy.setValue(Boolean.TRUE);
        new Thread(() -> {
            Bundle bundle = new Bundle();
            bundle.putDoubleArray("lats", TEST_LATS);
            bundle.putDoubleArray("lons", TEST_LONS);
            bundle.putString("profile", "car-eco");
            bundle.putInt("timode", 3);
            try {
                String gpx = service.getTrack(bundle);
                Object route = gpx != null ? new ProductsResponse(null).parse(gpx).primary : null;
                if (route != null) {
                    RouteOption option = (RouteOption) route;
                    result.postValue(option.contour.size() + " points, " + Math.round(option.item.distance) + " m, "
                            + option.instructions.size() + " instructions");
                } else {
                    result.postValue("no route");
                }
                answer.postValue(gpx != null ? gpx : "");
            } catch (Exception e) {
                result.postValue(String.valueOf(e));
            }
            busy.postValue(Boolean.FALSE);
        }).start();
    }

    @Override
    protected void onCleared() {
        try {
            getApplication().unbindService(connection);
        } catch (Exception ignored) {
        }
    }
}
