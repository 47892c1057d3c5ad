/*
 * Checks that a NetworkCallback built on an activity flips the offline flag of the map view shown
 * in that activity: losing the network sets it and a new network clears it.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkCallbackTest {
    @Test
    public void mapGoesOfflineWhenTheNetworkIsLostAndBackOnlineWhenOneComes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScreenTileMapView2 mapView = new ScreenTileMapView2(activity);
        // The map gets the R.id.mapview id and becomes the content view, because the callback is
        // handed only the activity.
        mapView.setId(R.id.mapview);
        activity.setContentView(mapView);
        NetworkCallback callback = new NetworkCallback(activity, (byte) 1);

        callback.onLost(null);
        // The flag changes only after work queued on the main looper runs, so the looper is
        // drained before each check.
        ShadowLooper.idleMainLooper();
        assertTrue(mapView.offline);

        callback.onAvailable(null);
        ShadowLooper.idleMainLooper();
        assertFalse(mapView.offline);
    }
}
