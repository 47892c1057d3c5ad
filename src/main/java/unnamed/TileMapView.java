/*
 * Projects between latitude/longitude and screen pixels for a fixed-size, non-rotating view
 * centered on centerPoint at zoomLevel, using a Web Mercator projection and the tile size of the
 * attached layer. The center and zoom are mutable state that every projection reads. A screen
 * position is found by taking the center's world pixel, subtracting half the view size to reach
 * the view's top-left corner, and offsetting from there. Segments are clipped against the view
 * rectangle, and renderToBitmap paints the overlay lists onto a bitmap. Many interface queries
 * return fixed values such as zero heading and no animation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public final class TileMapView implements MapView3 {
    public final int adjustedZoomLevel;
    /**
     * View rectangle from (0,0) to (width,height), used for inside tests in clipSegment and for
     * world-wrap decisions in projectToScreen.
     */
    public final RectF bounds;
    /**
     * Scale factor that fitZoomLevel feeds into metersPerPixel; starts at 1.
     */
    public float baseScale;
    public final GeoDistance distanceCalc;
    /**
     * Pixel size of one tile; it is 256 until setTiledMapLayer copies the layer's value, and every
     * projection call uses it.
     */
    public int tileSize;
    public TiledMapLayer tiledMapLayer;
    public int zoomLevel;
    public final int width;
    public final int height;

    /**
     * Live map center; getMapCenter returns this very instance, so writes to it move the view.
     */
    public final GeoPoint4 centerPoint;
    public final GeoBounds visibleRect = new GeoBounds(0.0, 0.0, 0.0, 0.0);
    public final LatLon northWest;
    public final LatLon northEast;
    public final LatLon southWest;
    public final LatLon southEast;
    /**
     * Reused by screenToGeo and projectToScreen for intermediate world-pixel and lat/lon values;
     * every call overwrites its contents.
     */
    public final LatLonPoint scratchPoint = new LatLonPoint();
    /**
     * Receive edge crossings from clipLineToBounds inside clipSegment before they are copied into
     * the caller's points.
     */
    public final CursorPoint clipScratchA = new CursorPoint();
    public final CursorPoint clipScratchB = new CursorPoint();

    public final float widthF;
    public final float heightF;
    /**
     * Integer halves of the view size, rounded down for odd sizes: width 401 gives 200.
     */
    public final int halfWidth;
    public final int halfHeight;

    public final WebMercatorProjection projection = new WebMercatorProjection();

    /**
     * Filled by addMapOverlay and addOverlay; addOverlay inserts GROUND overlays at index 0 and
     * appends the rest.
     */
    public final ArrayList<MapOverlay2> topOverlays = new ArrayList<>();
    public final ArrayList<MapOverlay2> viewOverlays = new ArrayList<>();

    public final CursorPoint lineStart = new CursorPoint();
    public final CursorPoint lineEnd = new CursorPoint();

    public TileMapView(int w, int h) {
        this.baseScale = 1.f;
        this.width = w;
        this.height = h;
        this.widthF = w;
        this.heightF = h;
        this.halfWidth = w / 2;
        this.halfHeight = h / 2;
        this.bounds = new RectF(0f, 0f, widthF, heightF);
        this.tileSize = 256;
        this.centerPoint = new GeoPoint4();
        this.northWest = new LatLon();
        this.northEast = new LatLon();
        this.southWest = new LatLon();
        this.southEast = new LatLon();
        this.distanceCalc = new GeoDistance();
        new CrossMarker();
        // zoomLevel is still 0 at this point, so this field stays 0; later setZoomLevel calls do
        // not change it, and getZoomLevelAdjustedToESPGS3857 reads zoomLevel instead.
        this.adjustedZoomLevel = this.zoomLevel;
    }

    @Override
    public List<MapOverlay2> getViewOverlays() {
        return viewOverlays;
    }

    @Override
    public GeoBounds getVisibleBounds(GeoBounds out) {
        // Copies into the caller's object rather than handing out visibleRect, so callers cannot
        // alter the internal bounds through the result.
        out.copyFrom(visibleRect);
        return out;
    }

    @Override
    public int fitZoomLevel(GeoBounds b) {
        // The four corners go into shared fields that serve only as scratch for this measurement.
        b.writeNorthWest(northWest);
        b.writeNorthEast(northEast);
        b.writeSouthWest(southWest);
        b.writeSouthEast(southEast);
        // Ground width is the longer of the north and south edges, and ground height is the longer
        // of the west and east edges, so the fitted zoom covers the wider side of the box.
        final float wGrnd = (float) Math.max(distanceCalc.distanceBetween(northWest, northEast), distanceCalc.distanceBetween(southWest, southEast));
        final float hGrnd = (float) Math.max(distanceCalc.distanceBetween(northWest, southWest), distanceCalc.distanceBetween(northEast, southEast));

        final TiledMapLayer ts = tiledMapLayer;
        // The zoom range comes from the tile source's max and min zoom; with no source it
        // is 20 down to 0.
        final int maxZoom = ts != null ? ts.getMaxZoom() : 20;
        final int minZoom = ts != null ? ts.getMinZoom() : 0;

        // Scanning from the most detailed zoom downwards returns the highest zoom at which the
        // view spans more ground than the box in both directions. For a 500x400 view and a box
        // 1000 m wide and 600 m tall, a zoom qualifies only once metersPerPixel exceeds 2, because
        // the test is strict (500*2 = 1000 fails).
        for (int z = maxZoom; z >= minZoom; z--) {
            final double groundResolution = projection.metersPerPixel(centerPoint.latitude, z, baseScale * 1.0F, tileSize);

            if (width * groundResolution > wGrnd && groundResolution * height > hGrnd) {
                return z;
            }
        }

        // No zoom in the range is coarse enough to contain the box.
        return -1;
    }

    @Override
    public GeoPoint4 screenToGeo(float x, float y, GeoPoint4 point) {
        // A null output point is replaced by a new one; with a zero-size view the method returns
        // null instead.
        if (point == null) {
            point = new GeoPoint4();
        }
        if (widthF <= 0 || heightF <= 0) {
            return null;
        }

        projection.latLonToPixel(centerPoint.longitude, centerPoint.latitude, zoomLevel, tileSize, scratchPoint);
        // World-pixel coordinates of the view's top-left corner, found as the center pixel minus
        // half the view. With the center at world pixel (1000, 800) in a 400x300 view this is
        // (800, 650), so a tap at (10, 20) maps to world pixel (810, 670).
        double mapAbsoluteX = scratchPoint.x - halfWidth;
        double mapAbsoluteY = scratchPoint.y - halfHeight;

        scratchPoint.x = (mapAbsoluteX + x);
        scratchPoint.y = (mapAbsoluteY + y);

        scratchPoint.toString();

        // pixelToLatLon writes back into scratchPoint with longitude in x and latitude in y, which
        // the next two lines unpack.
        projection.pixelToLatLon(scratchPoint.x, scratchPoint.y, zoomLevel, tileSize, scratchPoint);
        point.latitude = scratchPoint.y;
        point.longitude = scratchPoint.x;

        return point;
    }

    @Override
    public GeoPoint4 getMapCenter(GeoPoint4 out) {
        // The argument is ignored and the live center instance is returned; setMapCenter and
        // setCenter rely on this to update the center in place.
        return centerPoint;
    }

    @Override
    public void setMapCenter(GeoPoint2 point) {
        getMapCenter(centerPoint).setFrom(point);
    }

    @Override
    public void setCenter(double lat, double lon) {
        final GeoPoint4 c = getMapCenter(centerPoint);

        c.latitude = lat;
        c.longitude = lon;
    }

    @Override
    public void flush() {
    }

    @Override
    public float getBaseScale() {
        return baseScale;
    }

    @Override
    public void setBaseScale(float scale) {
        baseScale = scale;
    }

    @Override
    public float getHeading() {
        return 0;
    }

    @Override
    public List<MapOverlay2> getMapOverlays() {
        return topOverlays;
    }

    @Override
    public boolean isInteracting() {
        return false;
    }

    @Override
    public boolean isAnimating() {
        return false;
    }

    @Override
    public float getOverZoomFactor() {
        return 1.f;
    }

    @Override
    public float getMapRotation() {
        return 0;
    }

    @Override
    public int getUniqueTileZoomLevel() {
        return -1;
    }

    @Override
    public int getPendingRequestsCount() {
        throw null;
    }

    @Override
    public boolean hasPendingTiles() {
        return false;
    }

    @Override
    public double getMetersPerPixel() {
        return 0;
    }

    @Override
    public int getZoomLevel() {
        return zoomLevel;
    }

    @Override
    public int getZoomLevelAdjustedToESPGS3857() {
        return zoomLevel;
    }

    @Override
    public boolean setZoomLevel(int zoomLevel) {
        // Any value is accepted without a range check, true is always returned, and each
        // projection uses the new zoom on its next call.
        this.zoomLevel = zoomLevel;
        return true;
    }

    @Override
    public void addMapOverlay(MapOverlay2 overlay) {
        topOverlays.add(overlay);
    }

    @Override
    public void addViewOverlay(MapOverlay2 overlay) {
        viewOverlays.add(overlay);
    }

    @Override
    public void addOverlay(MapOverlay2 overlay, OverlayLevel layer) {
        // GROUND overlays are drawn first, below the others.
        if (layer == OverlayLevel.GROUND) {
            topOverlays.add(0, overlay);
        } else {
            topOverlays.add(overlay);
        }
    }

    @Override
    public boolean removeOverlay(MapOverlay2 overlay) {
        // An overlay found in topOverlays is removed from there only; otherwise viewOverlays is
        // tried, and false means it was in neither list.
        if (topOverlays.contains(overlay)) {
            return topOverlays.remove(overlay);
        } else {
            return viewOverlays.remove(overlay);
        }
    }

    @Override
    public CursorPoint pointToScreen(GeoPoint2 geoPoint, CursorPoint out) {
        return toScreen(geoPoint.getLatitude2(), geoPoint.getLongitude(), out, false);
    }

    @Override
    public CursorPoint locationToScreen(Location location, CursorPoint out) {
        return toScreen(location.getLatitude(), location.getLongitude(), out, false);
    }

    @Override
    public CursorPoint toScreen(double lat, double lon, CursorPoint out, boolean clip) {
        // The clip flag is not used: projection is the same either way, and a zero-size view
        // yields null.
        return projectToScreen(lat, lon, out);
    }

    @Override
    public void setDoDraw(boolean draw) {
    }

    @Override
    public boolean clipSegment(double lat0, double lon0, double lat1, double lon1, CursorPoint outPoint0, CursorPoint outPoint1, boolean allowRotation) {
        // Both endpoints are first projected into the caller's points; the branches below then
        // replace outside ends with edge crossings.
        projectToScreen(lat0, lon0, outPoint0);
        projectToScreen(lat1, lon1, outPoint1);

        final var b0_inside = CrossMarker.contains(bounds, outPoint0);
        final var b1_inside = CrossMarker.contains(bounds, outPoint1);

        // Both ends inside: the projected segment is kept as is.
        if (b0_inside) {
            if (b1_inside) {
                return true;
            } else if (!b1_inside) {
                // Start inside, end outside: side 0 makes clipLineToBounds test all four edges,
                // and the crossing replaces the end.
                clipLineToBounds(0, outPoint0, outPoint1, clipScratchA);
                outPoint1.set(clipScratchA);
                return true;
            }
        } else if (b1_inside) {
            // End inside, start outside: the crossing becomes the new start.
            clipLineToBounds(0, outPoint0, outPoint1, clipScratchB);
            outPoint0.set(clipScratchB);
            return true;
        } else if (!b1_inside && CrossMarker.lineIntersects(outPoint0, outPoint1, bounds)) {
            // Both ends outside, but the line passes through the view: the first call finds one
            // crossing and reports its edge, and the second call skips that edge to find the other
            // crossing.
            final var b0_cross = clipLineToBounds(0, outPoint0, outPoint1, clipScratchB);
            clipLineToBounds(b0_cross, outPoint0, outPoint1, clipScratchA);

            if (!allowRotation) {
                outPoint0.set(clipScratchB);
                outPoint1.set(clipScratchA);
            } else {
                // Distances are measured from the original start before outPoint0 is overwritten,
                // so the start receives whichever crossing lies nearer to it and the segment keeps
                // its direction.
                final var dist0 = CrossMarker.distance(outPoint0, clipScratchB);
                final var dist1 = CrossMarker.distance(outPoint0, clipScratchA);

                if (dist0 > dist1) {
                    outPoint0.set(clipScratchA);
                    outPoint1.set(clipScratchB);
                } else {
                    outPoint0.set(clipScratchB);
                    outPoint1.set(clipScratchA);
                }
            }
            return true;
        }

        // Both ends are outside and the line misses the view, so the caller's points still hold
        // the unclipped projections.
        return false;
    }

    /**
     * Tests the view edges in the order top, bottom, left, right, skipping the edge coded
     * currSide. It returns the code of the first edge the segment crosses, with the crossing
     * written to intersection, or -1 if no edge is crossed. lineStart and lineEnd are overwritten
     * with each tested edge.
     */
    public final int clipLineToBounds(int currSide, CursorPoint p0, CursorPoint p1, CursorPoint intersection) {
        // 8 = top, 4 = bottom, 1 = left, 2 = right
        if (currSide != 8) {
            lineStart.x = 0.0F;
            lineStart.y = 0.0F;
            lineEnd.x = widthF;
            lineEnd.y = 0.0F;

            if (CrossMarker.intersect(lineStart, lineEnd, p0, p1, intersection)) {
                return 8;
            }
        }

        if (currSide != 4) {
            lineStart.x = 0.0F;
            lineStart.y = heightF;
            lineEnd.x = width;
            lineEnd.y = heightF;

            if (CrossMarker.intersect(lineStart, lineEnd, p0, p1, intersection)) {
                return 4;
            }
        }

        if (currSide != 1) {
            lineStart.x = 0.0F;
            lineStart.y = 0.0F;
            lineEnd.x = 0.0F;
            lineEnd.y = heightF;

            if (CrossMarker.intersect(lineStart, lineEnd, p0, p1, intersection)) {
                return 1;
            }
        }

        if (currSide != 2) {
            lineStart.x = widthF;
            lineStart.y = 0.0F;
            lineEnd.x = widthF;
            lineEnd.y = heightF;

            if (CrossMarker.intersect(lineStart, lineEnd, p0, p1, intersection)) {
                return 2;
            }
        }

        return -1;
    }

    public final CursorPoint projectToScreen(double lat, double lon, CursorPoint point) {
        // A zero-size view gives null and leaves point untouched.
        if (width <= 0 || height <= 0) {
            return null;
        }
        projection.latLonToPixel(centerPoint.longitude, centerPoint.latitude, zoomLevel, tileSize, scratchPoint);

        // As in screenToGeo, this is the view's top-left corner in world pixels; subtracting it
        // from the target's world pixel gives the screen position.
        final double mapAbsoluteX = scratchPoint.x - halfWidth;
        final double mapAbsoluteY = scratchPoint.y - halfHeight;
        projection.latLonToPixel(lon, lat, zoomLevel, tileSize, scratchPoint);

        point.x = (float) (scratchPoint.x - mapAbsoluteX);
        point.y = (float) (scratchPoint.y - mapAbsoluteY);

        // Shift by one world width when that brings a point outside the left or right edge closer to the view
        if (point.x < bounds.left) {
            // One world width is 2^zoom tiles. At zoom 2 with 256-pixel tiles that is 1024, so a
            // point at x = -900 moves to 124, which lies nearer the left edge.
            int diff = (int) Math.pow(2, zoomLevel);
            diff *= tileSize;

            final double distance = Math.abs(point.x - bounds.left);
            final double shiftedDistance = Math.abs(point.x + (double) diff - bounds.left);

            if (shiftedDistance < distance) {
                point.x = (float) (point.x + (double) diff);
            }
        } else if (point.x > bounds.right) {
            // Mirror of the left case: in a 400-wide view at zoom 2, x = 1500 is 1100 past the
            // right edge, while 1500 - 1024 = 476 is only 76 past, so it is shifted. At most one
            // shift applies per call.
            int diff = (int) Math.pow(2, zoomLevel);
            diff *= tileSize;

            final double distance = Math.abs(point.x - bounds.right);
            final double shiftedDistance = Math.abs(point.x - (double) diff - bounds.right);

            if (shiftedDistance < distance) {
                point.x = (float) (point.x - (double) diff);
            }
        }

        return point;
    }

    @Override
    public void getScreenRect(Rect out) {
        // Reports the view as the rectangle from the origin to the fixed width and height.
        out.set(0, 0, width, height);
    }

    @Override
    public TiledMapLayer getTiledOverlay() {
        return null;
    }

    @Override
    public void setTiledOverlay(TiledMapLayer tileSource) {
        throw null;
    }

    @Override
    public TiledMapLayer getTiledMapLayer() {
        return tiledMapLayer;
    }

    @Override
    public void setTiledMapLayer(TiledMapLayer layer) {
        // The layer must be non-null, because its tileSize is read right after the assignment; all
        // later projections use that size.
        tiledMapLayer = layer;
        tileSize = tiledMapLayer.tileSize;
    }

    @Override
    public void renderToBitmap(Bitmap bitmap, int bitmapWidth, int bitmapHeight, List layers) {
        // The bitmap dimensions and layer list are not used; only the overlays are drawn, at this
        // view's own size and projection.
        drawOverlays(bitmap);
    }

    public final void drawOverlays(Bitmap bitmap) {
        final var canvas = new Canvas(bitmap);
        // Each list is locked while it is iterated, and topOverlays are painted before
        // viewOverlays, so view overlays end up on top.
        synchronized (topOverlays) {
            for (var o : topOverlays) {
                o.drawIfVisible(canvas, this, DrawContext.Spot, null);
            }
        }
        synchronized (viewOverlays) {
            for (final var o : viewOverlays) {
                o.drawIfVisible(canvas, this, DrawContext.Spot, null);
            }
        }
    }

    @Override
    public void invalidate() {
    }

    @Override
    public void reset() {
    }
}
