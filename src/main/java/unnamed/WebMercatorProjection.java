/*
 * Converts between longitude/latitude, EPSG:3857 meters, global pixel coordinates and tile indices
 * for spherical Web Mercator. Pixel space is a square of tileSize << zoom pixels, with its origin
 * at the north-west corner. Projected space spans ±20037508.34 m on both axes. The long-pixel
 * conversions and projectedToTile write intermediate values into one shared scratch point, and
 * they synchronize on that point while doing so. Callers pass in the result objects, which are
 * filled and returned.
 */
package unnamed;

public final class WebMercatorProjection extends MapProjection2 {
    /**
     * Holds the CRS bounds in meters, with a lat/lon box limited to ±85 degrees latitude; every
     * instance shares it.
     */
    public static final BoundingBox EPSG_3857_CRS;

    public final LatLonPoint scratchPoint;

    /**
     * originX is the west edge; spanX is the full width, 40075016.68 m for these bounds.
     */
    public final double originX, spanX;
    /**
     * originY is the north edge, maxY, because pixel y grows southward while projected y grows
     * northward.
     */
    public final double originY, spanY;
    /**
     * Meters per degree of longitude at the equator: 20037508.34 / 180.
     */
    public final double metersPerDegree;
    public final BoundingBox crsBounds;

    static {
        BoundingBox boundingBox = new BoundingBox(-2.003750834E7d, -2.003750834E7d, 2.003750834E7d, 2.003750834E7d, 3857);
        GeoBounds geoBounds = new GeoBounds(85.0d, 180.0d, -85.0d, -180.0d);
        boundingBox.latLonBounds = geoBounds;
        EPSG_3857_CRS = boundingBox;
    }

    public WebMercatorProjection() {
        this.scratchPoint = new LatLonPoint();
        BoundingBox bounds = EPSG_3857_CRS;
        this.originX = bounds.minX;
        // Taking max minus min gives a positive width even if minX and maxX were supplied in
        // reverse order.
        this.spanX = Math.max(bounds.maxX, this.originX) - Math.min(bounds.maxX, bounds.minX);
        this.originY = bounds.maxY;
        this.spanY = Math.max(bounds.minY, this.originY) - Math.min(bounds.minY, bounds.maxY);
        this.metersPerDegree = 111319.49077777777d;
        this.crsBounds = bounds;
    }

    @Override
    public final LatLonPoint pixelToProjected(double x, double y, int zoom, int tileSize, LatLonPoint resultPoint) {
        resultPoint.getClass();
        // The world's width in pixels is computed as a long to avoid int overflow; for example,
        // tileSize 256 at zoom 24 is 2^32.
        double worldSize = (long) tileSize << zoom;
        resultPoint.x = this.spanX / worldSize * x + this.originX;
        // Subtracted because pixel y grows downward; pixel y 0 maps to originY.
        resultPoint.y = this.originY - y / worldSize * this.spanY;
        return resultPoint;
    }

    public final double latToMercatorY(double lat, int zoom, int tileSize) {
        double sinLat = Math.sin(lat * 0.017453292519943295d);
        // Computes Mercator y as 0.5 - ln((1+s)/(1-s))/(4π) and scales it by the world size; at
        // latitude 0 this gives half the world, for example 128 for tileSize 256 at zoom 0.
        return (0.5d - Math.log((1.0d + sinLat) / (1.0d - sinLat)) / 12.566370614359172d) * ((long) tileSize << zoom);
    }

    @Override
    public final BoundingBox getBounds() {
        return this.crsBounds;
    }

    @Override
    public final double metersPerPixel(double lat, int zoom, float scale, int tileSize) {
        // Divides the equatorial circumference, reduced by cos(lat), by the scaled world width;
        // latitude 0, zoom 0, tileSize 256 and scale 1 give about 156543 m per pixel.
        return Math.cos(lat * 0.017453292519943295d) * 4.007501668557849E7d / (((long) tileSize << zoom) * scale);
    }

    @Override
    public final LatLonPoint toProjected(double lon, double lat, LatLonPoint latLonPoint) {
        double metersPerDegree = this.metersPerDegree;
        latLonPoint.x = lon * metersPerDegree;
        // Converts ln(tan((lat+90)·π/360)) to degrees, then to meters; latitude 0 gives tan(π/4) =
        // 1, so y is 0.
        latLonPoint.y = Math.log(Math.tan((lat + 90.0d) * 0.008726646259971648d)) / 0.017453292519943295d * metersPerDegree;
        return latLonPoint;
    }

    @Override
    public final LatLonPoint pixelToLatLon(double x, double y, int zoom, int tileSize, LatLonPoint resultPoint) {
        resultPoint.getClass();
        double worldSize = (long) tileSize << zoom;
        resultPoint.x = (x / worldSize - 0.5d) * 360.0d;
        // Inverts latToMercatorY; a y at the middle of the world gives atan(e^0)·360/π = 90, so
        // the latitude is 0.
        resultPoint.y = 90.0d - Math.atan(Math.exp(-(0.5d - y / worldSize) * 6.283185307179586d)) * 360.0d / 3.141592653589793d;
        return resultPoint;
    }

    @Override
    public final LatLonPoint longPixelToLatLon(long x, long y, int zoom, int tileSize, LatLonPoint resultPoint) {
        synchronized (this.scratchPoint) {
            // Splits the long pixel pair into the scratch point; the lock keeps concurrent callers
            // from overwriting it before pixelToLatLon reads it.
            MapProjection2.toPixelPoint(x, y, tileSize, this.scratchPoint);
            LatLonPoint latLonPoint = this.scratchPoint;
            pixelToLatLon(latLonPoint.x, latLonPoint.y, zoom, tileSize, resultPoint);
        }
        return resultPoint;
    }

    @Override
    public final int getEpsgCode() {
        return 3857;
    }

    @Override
    public final TileIndex2 latLonToTile(double lon, double lat, int zoom, int tileSize, TileIndex2 tileIndex, boolean clamp) {
        tileIndex.getClass();
        double tilePixels = tileSize;
        // Tile column as a fraction: longitude scaled to world pixels, then divided by the tile
        // width.
        double tileX = (lon + 180.0d) / 360.0d * ((long) tileSize << zoom) / tilePixels;
        if (clamp) {
            // Clamping keeps the column within 0 to 2^zoom - 1.
            tileX = Math.min(Math.max(tileX, 0.0d), Math.pow(2.0d, zoom) - 1.0d);
        } else if (tileX < 0.0d) {
            // Moves negative values down one so the truncating long cast lands on the tile to the
            // west; for example, -0.3 becomes -1.3 and then -1.
            tileX -= 1.0d;
        }
        tileIndex.x = (long) tileX;
        double tileY = latToMercatorY(lat, zoom, tileSize) / tilePixels;
        // Row uses the same clamp, or the same step down for negatives, as the column.
        tileIndex.y = clamp ? (long) Math.min(Math.max(tileY, 0.0d), Math.pow(2.0d, zoom) - 1.0d) : (long) (tileY < 0.0d ? tileY - 1.0d : tileY);
        return tileIndex;
    }

    @Override
    public final LatLonPoint projectedToLatLon(double x, double y, LatLonPoint latLonPoint, boolean clamp) {
        latLonPoint.getClass();
        double metersPerDegree = this.metersPerDegree;
        double lon = x / metersPerDegree;
        // Inverts toProjected; y 0 gives atan(1)/(π/360) - 90 = 0.
        double lat = Math.atan(Math.pow(2.718281828459045d, y / metersPerDegree * 0.017453292519943295d)) / 0.008726646259971648d - 90.0d;
        if (clamp) {
            // Clamping limits longitude to ±180 and latitude to ±90.
            latLonPoint.x = Math.min(Math.max(-180.0d, lon), 180.0d);
            latLonPoint.y = Math.min(Math.max(-90.0d, lat), 90.0d);
            return latLonPoint;
        }
        latLonPoint.x = lon;
        latLonPoint.y = lat;
        return latLonPoint;
    }

    @Override
    public final LatLonPoint longPixelToProjected(long x, long y, int zoom, int tileSize, LatLonPoint resultPoint) {
        synchronized (this.scratchPoint) {
            MapProjection2.toPixelPoint(x, y, tileSize, this.scratchPoint);
            LatLonPoint latLonPoint = this.scratchPoint;
            pixelToProjected(latLonPoint.x, latLonPoint.y, zoom, tileSize, resultPoint);
        }
        return resultPoint;
    }

    @Override
    public final LatLonPoint latLonToPixel(double lon, double lat, int zoom, int tileSize, LatLonPoint latLonPoint) {
        latLonPoint.getClass();
        latLonPoint.x = (lon + 180.0d) / 360.0d * ((long) tileSize << zoom);
        latLonPoint.y = latToMercatorY(lat, zoom, tileSize);
        return latLonPoint;
    }

    @Override
    public final TileIndex2 projectedToTile(double x, double y, int zoom, int tileSize, TileIndex2 tileIndex, boolean clamp) {
        tileIndex.getClass();
        synchronized (this.scratchPoint) {
            LatLonPoint latLonPoint = this.scratchPoint;
            double worldSize = (long) tileSize << zoom;
            // Inverts pixelToProjected: the offset from the origin is divided by meters per pixel,
            // and y is negated because pixel y runs downward.
            double metersPerPixelY = this.spanY / worldSize;
            latLonPoint.x = (x - this.originX) / (this.spanX / worldSize);
            latLonPoint.y = -((y - this.originY) / metersPerPixelY);
            pixelToTile(latLonPoint.x, latLonPoint.y, zoom, tileSize, tileIndex, clamp);
        }
        return tileIndex;
    }

    @Override
    public final String toString() {
        // Returns the EPSG code as text.
        return "3857";
    }
}
