package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Location;

import java.util.List;

/**
 * A map view as overlays and the map screen see it: centre, zoom, base scale and rotation, the
 * projection between geographic and screen points, the overlays, and the tiled base layer and
 * overlay it draws.
 */
public interface MapView3 {
    List<MapOverlay2> getViewOverlays();

    GeoBounds getVisibleBounds(GeoBounds out);

    int fitZoomLevel(GeoBounds bounds);

    GeoPoint4 screenToGeo(float x, float y, GeoPoint4 reuse);

    GeoPoint4 getMapCenter(GeoPoint4 out);

    void setMapCenter(GeoPoint2 point);

    void setCenter(double lat, double lon);

    void flush();

    float getBaseScale();

    void setBaseScale(float scale);

    float getHeading();

    List<MapOverlay2> getMapOverlays();

    boolean isInteracting();

    boolean isAnimating();

    float getOverZoomFactor();

    float getMapRotation();

    int getUniqueTileZoomLevel();

    int getPendingRequestsCount();

    boolean hasPendingTiles();

    double getMetersPerPixel();

    int getZoomLevel();

    int getZoomLevelAdjustedToESPGS3857();

    boolean setZoomLevel(int zoomLevel);

    void addMapOverlay(MapOverlay2 overlay);

    void addViewOverlay(MapOverlay2 overlay);

    void addOverlay(MapOverlay2 overlay, OverlayLevel level);

    boolean removeOverlay(MapOverlay2 overlay);

    CursorPoint pointToScreen(GeoPoint2 point, CursorPoint out);

    CursorPoint locationToScreen(Location location, CursorPoint out);

    CursorPoint toScreen(double lat, double lon, CursorPoint out, boolean applyMatrix);

    void setDoDraw(boolean draw);

    /** Projects both ends and clips the segment to the view; false when it lies wholly outside. */
    boolean clipSegment(double lat0, double lon0, double lat1, double lon1, CursorPoint out0, CursorPoint out1, boolean orderByDistance);

    void getScreenRect(Rect out);

    TiledMapLayer getTiledOverlay();

    void setTiledOverlay(TiledMapLayer layer);

    TiledMapLayer getTiledMapLayer();

    void setTiledMapLayer(TiledMapLayer layer);

    /** Draws the map (tiles of the given area and the overlays) into the bitmap. */
    void renderToBitmap(Bitmap bitmap, int left, int top, List overlays);

    void invalidate();

    void reset();

    /** A copy of the view's centre. */
    static GeoPoint4 getCenter(MapView3 view) {
        GeoPoint4 center = view.getMapCenter(new GeoPoint4());
        return new GeoPoint4(center.latitude, center.longitude);
    }

    /** The geographic box the view shows. */
    static GeoBounds getBounds(MapView3 view) {
        return view.getVisibleBounds(new GeoBounds(0.0, 0.0, 0.0, 0.0));
    }
}
