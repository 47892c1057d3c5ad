/*
 * Main-thread handler that keeps a coordinate TextView in step with the map. Each qualifying
 * message finds a geo position, either under the stored screen point or at the map center. It
 * writes that position to the view only when it differs from the last one shown, then schedules
 * itself again 250 ms later. Once started by a message with bit 1 of what set, it keeps polling
 * for as long as those messages are not removed.
 */
package unnamed;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.miberen.mapapp.ScreenTileMapView2;

public final class MessageHandler extends Handler {
    public final ScreenTileMapView2 mapView;
    public final MapState mapState;
    public final TextView coordinateView;
    public LocationFix formatter;
    public final GeoPoint4 lastPosition;
    public final GeoPoint4 currentPosition;
    public final Point scratchPoint;

    public MessageHandler(ScreenTileMapView2 mapView, MapState mapState, LocationFix formatter, TextView coordinateView) {
        super(Looper.getMainLooper());
        this.mapView = mapView;
        this.mapState = mapState;
        this.formatter = formatter;
        this.coordinateView = coordinateView;
        this.lastPosition = new GeoPoint4();
        this.currentPosition = new GeoPoint4();
        this.scratchPoint = new Point();
    }

    @Override
    public final void handleMessage(Message msg) {
        msg.getClass();
        // Only the low bit of what is tested, so a what of 1 or 3 both qualify. A null map or view
        // means no repost is made.
        if (this.mapView != null && this.coordinateView != null && (msg.what & 1) == 1) {
            if (this.mapState.hasScreenPoint) {
                int screenX = (int) this.mapState.screenX;
                int screenY = (int) this.mapState.screenY;
                Point point = this.scratchPoint;
                if (point == null) {
                    point = new Point();
                }
                point.set(screenX, screenY);
                this.mapView.screenToGeo(point.x, point.y, this.currentPosition);
            } else {
                this.mapView.getMapCenter(this.currentPosition);
            }

            double currentLat = this.currentPosition.latitude;
            double currentLon = this.currentPosition.longitude;
            // Skipping unchanged positions avoids a redundant setText call at every tick.
            if (currentLat != this.lastPosition.latitude || currentLon != this.lastPosition.longitude) {
                LocationFix fmt = this.formatter;
                CharSequence formatted = null;
                if (fmt != null) {
                    formatted = fmt.format(currentLat, currentLon, " ");
                }
                // With no formatter, null is set and the view shows empty text.
                this.coordinateView.setText(formatted);
                this.lastPosition.latitude = currentLat;
                this.lastPosition.longitude = currentLon;
            }
            this.sendEmptyMessageDelayed(1, 250);
        }
    }
}
