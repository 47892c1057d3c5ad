/*
 * Projects latitude/longitude onto a fixed 256 by 256 pixel viewport around a stored center, using
 * an integer zoom level, with a base scale for distance math; most drawing, overlay and tile
 * methods are empty or return fixed values. geoToPixels, toPixelPoint and locationToPixels all go
 * through projectToPixels, and clipSegment projects both ends and then uses computeOutcode to cut
 * the segment at the viewport edges. Every projection reads center and zoomLevel, so set them
 * before converting. Corner, scratch and clip points are reused between calls, so copy results
 * before calling again.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public final class MapView implements MapView3 {
    /**
     * Read by every projection and by getMetersPerPixel; setZoomLevel stores any int without a
     * range check.
     */
    public int zoomLevel;
    public final GeoDistance distanceCalc;
    /**
     * The four corner fields are scratch holders refilled by each getZoomForBounds call.
     */
    public final GeoPoint4 topLeft;
    public final GeoPoint4 topRight;
    public final GeoPoint4 bottomLeft;
    public final GeoPoint4 bottomRight;
    public final GeoAppController viewState;
    public final GeoBounds fullBounds;
    /**
     * Half the viewport width: projectToPixels subtracts it from the center's pixel X, so a point
     * at the center lands at x = 128, mid viewport; offsetY does the same vertically.
     */
    public final int offsetX;
    public final int offsetY;
    /**
     * Must agree with the 0 to 256 edges that computeOutcode tests by hand; changing one without
     * the other breaks clipping.
     */
    public final RectF viewport;
    /**
     * Edge endpoints that computeOutcode overwrites for each edge test instead of creating new
     * points.
     */
    public final CursorPoint scratchStart;
    public final CursorPoint scratchEnd;
    public final GeoPoint4 center;
    /**
     * Starts at 1 and is passed to metersPerPixel in getMetersPerPixel and getZoomForBounds; the
     * pixel projection does not use it.
     */
    public float baseScale;

    public MapView(GeoAppController viewState) {
        this.viewState = viewState;
        new CrossMarker();
        this.distanceCalc = new GeoDistance();
        this.topLeft = new GeoPoint4();
        this.topRight = new GeoPoint4();
        this.bottomLeft = new GeoPoint4();
        this.bottomRight = new GeoPoint4();
        // expandToFullBounds copies this constant into its argument, so the reported extent never
        // depends on the center or zoom.
        this.fullBounds = GeoBounds.WORLD;
        this.offsetX = 128;
        this.offsetY = 128;
        this.viewport = new RectF(0.0F, 0.0F, 256.0F, 256.0F);
        this.center = new GeoPoint4();
        this.baseScale = 1.0F;
        this.scratchStart = new CursorPoint();
        this.scratchEnd = new CursorPoint();
    }




    /**
     * Sets the map center to the given point.
     */
    @Override
    public final void setMapCenter(GeoPoint2 geoPoint) {
        center.setCoordinates(geoPoint);
    }
    @Override
    public final void setCenterCoordinates(double latitude, double longitude) {
        // Writes the center fields in place; the next projection and getMetersPerPixel see the new
        // position.
        GeoPoint4 point = this.center;
        point.latitude = latitude;
        point.longitude = longitude;
    }


    @Override
    public final void setBaseScale(float baseScale) {
        this.baseScale = baseScale;
    }

    @Override
    public final float getBaseScale() {
        return baseScale;
    }

    @Override
    public final boolean isReady() {
        return true;
    }
    @Override
    public final boolean isAnimating() {
        return false;
    }
    @Override
    public final GeoPoint4 copyCenterTo(GeoPoint4 target) {
        // getClass throws NullPointerException on a null target before anything is copied; the
        // other getClass calls here serve the same null check.
        target.getClass();
        target.copyFrom(this.center);
        return target;
    }
    @Override
    public final double getMetersPerPixel() {
        GeoPoint4 centerPoint = this.center;
        // Computed at the center's latitude, with the current zoomLevel and baseScale.
        return GeoUtils.metersPerPixel(centerPoint.latitude, zoomLevel, baseScale);
    }
    @Override
    public final void updateVisibleRect(Rect rect) {
        rect.getClass();
    }
    @Override
    public final GeoBounds expandToFullBounds(GeoBounds bounds) {
        bounds.getClass();
        // Overwrites whatever the caller passed with the full bounds and returns the same object.
        bounds.set(this.fullBounds);
        return bounds;
    }
    @Override
    public final GeoPoint4 fromPixels(float x, float y, GeoPoint4 reuse) {
        return null;
    }
    @Override
    public final CursorPoint geoToPixels(GeoPoint2 geoPoint, CursorPoint out) {
        geoPoint.getClass();
        out.getClass();
        this.projectToPixels(geoPoint.getLatitude(), geoPoint.getLongitude(), out);
        return out;
    }
    @Override
    public final CursorPoint toPixelPoint(double latitude, double longitude, CursorPoint out, boolean flag) {
        out.getClass();
        this.projectToPixels(latitude, longitude, out);
        return out;
    }
    @Override
    public final CursorPoint locationToPixels(Location location, CursorPoint out) {
        location.getClass();
        out.getClass();
        this.projectToPixels(location.getLatitude(), location.getLongitude(), out);
        return out;
    }
    @Override
    public final void setDoDraw(boolean doDraw) {
    }
    @Override
    public final void onPause() {
    }
    @Override
    public final void invalidate() {
    }
    @Override
    public final void addOverlay(MapOverlay2 overlay, MapEventListener listener) {
        overlay.getClass();
    }
    @Override
    public final void removeOverlay(MapOverlay2 overlay) {
    }
    @Override
    public final List getMapOverlays() {
        return new ArrayList();
    }
    @Override
    public final List getViewOverlays() {
        return new ArrayList();
    }
    @Override
    public final boolean isOverlayVisible(MapOverlay2 overlay) {
        overlay.getClass();
        return false;
    }
    @Override
    public final void setTiledMapLayer(TiledMapLayer layer) {
    }
    @Override
    public final TiledMapLayer getTiledMapLayer() {
        return null;
    }
    @Override
    public final void setTiledOverlay(TiledMapLayer overlay) {
        throw null;
    }
    @Override
    public final TiledMapLayer getTiledOverlay() {
        return null;
    }
    @Override
    public final boolean hasPendingTiles() {
        return false;
    }
    @Override
    public final int getPendingRequestsCount() {
        throw null;
    }
    @Override
    public final float getMapRotation() {
        return 0.0F;
    }
    @Override
    public final float getHeading() {
        return 0.0F;
    }
    @Override
    public final void handleOverlayTap(MapOverlay2 overlay) {
        overlay.getClass();
    }
    @Override
    public final void drawTile(Bitmap bitmap, int x, int y, List items) {
    }
    @Override
    public final void clearCache() {
    }
    @Override
    public final boolean setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
        return true;
    }
    @Override
    public final int getZoomLevel() {
        return this.zoomLevel;
    }
    @Override
    public final int getZoomLevelAdjustedToESPGS3857() {
        return this.zoomLevel;
    }
    @Override
    public final int getUniqueTileZoomLevel() {
        return 0;
    }
    @Override
    public final float getOverZoomFactor() {
        return 1.0F;
    }
    @Override
    public final int getZoomForBounds(GeoBounds bounds) {
        bounds.getClass();
        GeoPoint4 topLeft = this.topLeft;
        bounds.getTopLeft(topLeft);
        GeoPoint4 topRight = this.topRight;
        bounds.getTopRight(topRight);
        GeoPoint4 bottomLeft = this.bottomLeft;
        bounds.getBottomLeft(bottomLeft);
        GeoPoint4 bottomRight = this.bottomRight;
        bounds.getBottomRight(bottomRight);
        GeoDistance distance = this.distanceCalc;
        // Width is the longer of the top and bottom edges and height the longer of the left and
        // right edges, so bounds whose opposite edges differ in length are sized by the larger
        // span.
        float width = (float)Math.max(distance.distance(topLeft, topRight), distance.distance(bottomLeft, bottomRight));
        float height = (float)Math.max(distance.distance(topLeft, bottomLeft), distance.distance(topRight, bottomRight));
        int zoom = 23;

        // Highest zoom at which one 256px tile spans both the width and the height
        while(zoom > 0) {
            // Meters per pixel is taken at the current map center's latitude, not the latitude of
            // the bounds being fitted.
            GeoPoint4 centerPoint = this.center;
            double span = (double)256 * GeoUtils.metersPerPixel(centerPoint.latitude, zoom, baseScale);
            if (!(span > (double)width && span > (double)height)) {
                --zoom;
                continue;
            }
            break;
        }

        // Zoom 0 is never returned: if no level from 23 down to 1 gives a span larger than both
        // width and height, the loop ends at 0 and -1 signals no fit.
        if (zoom > 0) {
            return zoom;
        } else {
            return -1;
        }
    }
    public final CursorPoint projectToPixels(double latitude, double longitude, CursorPoint out) {
        GeoPoint4 centerForX = this.center;
        int zoomForX = this.zoomLevel;
        // Origin is the center's world pixel X minus offsetX; e.g. a center at world x 1000 gives
        // origin 872, so a point at world x 1000 projects to 128.
        double originX = GeoUtils.lonToPixelX(centerForX.longitude, zoomForX, 256) - this.offsetX;
        GeoPoint4 centerForY = this.center;
        int zoom = this.zoomLevel;
        double originY = GeoUtils.latToPixelY(centerForY.latitude, zoom, 256) - this.offsetY;
        double startX = originX;
        out.x = (float)(GeoUtils.lonToPixelX(longitude, zoom, 256) - startX);
        // Y uses the same origin shift but is never wrapped.
        out.y = (float)(GeoUtils.latToPixelY(latitude, zoom, 256) - originY);
        float x = out.x;
        RectF viewport = this.viewport;
        // Shift by one world width when that brings the point closer to the viewport
        if (x < viewport.left) {
            // World width in pixels is 256 times 2^zoom; at zoom 2 it is 1024. With x = -900 and
            // viewport left 0, the distance is 900 before and 124 after wrapping to 124, so x
            // becomes 124. Only one wrap is tried.
            double worldWidth = (double)((int)Math.pow((double)2.0F, this.zoomLevel) << 8);
            double distanceBefore = Math.abs(out.x - viewport.left);
            double wrappedX = (double)out.x + worldWidth;
            double distanceAfter = Math.abs(wrappedX - (double)viewport.left);
            if (distanceBefore > distanceAfter) {
                out.x = (float)wrappedX;
            }
        } else if (x > viewport.right) {
            double worldWidth = (double)((int)Math.pow((double)2.0F, this.zoomLevel) << 8);
            double distanceBefore = Math.abs(out.x - viewport.right);
            double wrappedX = (double)out.x - worldWidth;
            double distanceAfter = Math.abs(wrappedX - (double)viewport.right);
            if (distanceBefore > distanceAfter) {
                out.x = (float)wrappedX;
            }
        }

        return out;
    }
    @Override
    public final boolean clipSegment(double lat1, double lon1, double lat2, double lon2, CursorPoint start, CursorPoint end, boolean orderByDistance) {
        GeoAppController v = this.viewState;
        // Clip results are written into the controller's tertiary and quaternary points, and start
        // and end are then set from them.
        CursorPoint clipStart = (CursorPoint) v.tertiary;
        CursorPoint clipEnd = (CursorPoint) v.quaternary;
        start.getClass();
        end.getClass();
        this.projectToPixels(lat1, lon1, start);
        this.projectToPixels(lat2, lon2, end);
        RectF viewport = this.viewport;
        // start and end now hold projected pixels, so the caller gets pixel coordinates back even
        // when the method returns false.
        boolean startInside = CrossMarker.contains(viewport, start);
        boolean endInside = CrossMarker.contains(viewport, end);
        boolean result;
        finished: {
            byte firstEdge;
            int edge;
            noClip: {
                if (startInside) {
                    if (endInside) {
                        // Both ends visible: nothing is clipped and the projected points are
                        // returned as they are.
                        result = true;
                    } else {
                        if (endInside) {
                            break noClip;
                        }

                        // Start visible, end outside: the crossing with a viewport edge becomes
                        // the new end.
                        edge = 0;
                        this.computeOutcode(edge, start, end, clipEnd);
                        end.set(clipEnd);
                        result = true;
                    }
                } else if (endInside) {
                    firstEdge = 0;
                    this.computeOutcode(firstEdge, start, end, clipStart);
                    start.set(clipStart);
                    result = true;
                } else {
                    if (endInside) {
                        break noClip;
                    }

                    // Both ends outside: the segment is kept only if it passes through the
                    // viewport.
                    boolean crosses = CrossMarker.intersectsRect(start, end, viewport);
                    if (!crosses) {
                        break noClip;
                    }

                    edge = 0;
                    // skipEdge 0 matches no edge code, so the first call tests all four edges; its
                    // returned code is then skipped so that the second crossing lies on a
                    // different edge.
                    edge = this.computeOutcode(edge, start, end, clipStart);
                    this.computeOutcode(edge, start, end, clipEnd);
                    // Crossings come out in top, bottom, left, right test order, not along the
                    // segment. E.g. from (300,128) to (-50,128): clipStart is (0,128), 300 from
                    // start, and clipEnd is (256,128), 44 from start, so they are swapped to keep
                    // the original direction.
                    if (orderByDistance) {
                        float distanceToClipStart = CrossMarker.distance(start, clipStart);
                        float distanceToClipEnd = CrossMarker.distance(start, clipEnd);
                        if (distanceToClipStart > distanceToClipEnd) {
                            start.set(clipEnd);
                            end.set(clipStart);
                            result = true;
                            break finished;
                        }

                        start.set(clipStart);
                        end.set(clipEnd);
                        result = true;
                    } else {
                        start.set(clipStart);
                        end.set(clipEnd);
                        result = true;
                    }
                }

                return result;
            }

            // Reached when both ends are outside and the segment misses the viewport; start and
            // end keep their unclipped projections.
            result = false;
        }

        return result;
    }
    /**
     * Tests the viewport edges top (y 0), bottom (y 256), left (x 0), right (x 256) in that order
     * and returns the code of the first edge the segment crosses: 8, 4, 1 or 2, or -1 when none is
     * hit. skipEdge leaves out one edge; any other value, such as 0, tests all four. Callers read
     * the crossing point from out.
     */
    public final int computeOutcode(int skipEdge, CursorPoint start, CursorPoint end, CursorPoint out) {
        CursorPoint edgeEnd = this.scratchEnd;
        CursorPoint edgeStart = this.scratchStart;
        if (skipEdge != 8) {
            edgeStart.x = (float)0;
            edgeStart.y = (float)0;
            edgeEnd.x = (float)256;
            edgeEnd.y = (float)0;
            if (CrossMarker.intersect(edgeStart, edgeEnd, start, end, out)) {
                byte topEdge = 8;
                return (int)topEdge;
            }
        }

        if (skipEdge != 4) {
            edgeStart.x = (float)0;
            edgeStart.y = (float)256;
            edgeEnd.x = (float)256;
            edgeEnd.y = (float)256;
            if (CrossMarker.intersect(edgeStart, edgeEnd, start, end, out)) {
                return 4;
            }
        }

        if (skipEdge != 1) {
            edgeStart.x = (float)0;
            edgeStart.y = (float)0;
            edgeEnd.x = (float)0;
            edgeEnd.y = (float)256;
            if (CrossMarker.intersect(edgeStart, edgeEnd, start, end, out)) {
                return 1;
            }
        }

        if (skipEdge != 2) {
            edgeStart.x = (float)256;
            edgeStart.y = (float)0;
            edgeEnd.x = (float)256;
            edgeEnd.y = (float)256;
            if (CrossMarker.intersect(edgeStart, edgeEnd, start, end, out)) {
                return 2;
            }
        }

        return -1;
    }
}
