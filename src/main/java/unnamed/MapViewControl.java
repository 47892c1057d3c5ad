package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.List;

/**
 * The tile map view as its tile loading sees it (told of every finished tile request), and the
 * view's own forms of the MapView3 calls.
 */
public interface MapViewControl {
    void onTileEvent(RequestMeta event, CacheKey4 key);

    void onTilesChanged();

    boolean isOffline();

    boolean isInitialized();

    boolean isTouching();

    void refresh();

    CursorPoint geoToScreen(double lat, double lon, CursorPoint out, boolean applyMatrix);

    boolean clipLineToScreen(double lat1, double lon1, double lat2, double lon2, CursorPoint start, CursorPoint end, boolean orderByDistance);

    int getZoomLevelToFit(GeoBounds bounds);

    void getViewBounds(Rect rect);

    void drawToBitmap(Bitmap bitmap, int x, int y, List list);

    void addMapOverlay(MapOverlay2 overlay, OverlayLevel level);

    void addOverlay(MapOverlay2 overlay);
}
