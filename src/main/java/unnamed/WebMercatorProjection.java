package unnamed;

/**
 * Web Mercator (EPSG 3857) projection for square tiles; pixel space spans tileSize << zoom per
 * axis with y growing downward from the top edge.
 */
public final class WebMercatorProjection extends MapProjection2 {
    public static final BoundingBox EPSG_3857_CRS;

    public final LatLonPoint scratchPoint;

    public final double originX, spanX;
    public final double originY, spanY;
    public final double metersPerDegree;
    public final BoundingBox crsBounds;

    static {
        // Bounds are plus and minus about 20037508 meters on both axes; latitude is limited to
        // plus and minus 85 degrees.
        BoundingBox boundingBox = new BoundingBox(-2.003750834E7d, -2.003750834E7d, 2.003750834E7d, 2.003750834E7d, 3857);
        GeoBounds geoBounds = new GeoBounds(85.0d, 180.0d, -85.0d, -180.0d);
        boundingBox.latLonBounds = geoBounds;
        EPSG_3857_CRS = boundingBox;
    }

    public WebMercatorProjection() {
        this.scratchPoint = new LatLonPoint();
        BoundingBox bounds = EPSG_3857_CRS;
        this.originX = bounds.minX;
        // Span is the full width, about 40075017 meters; min and max guard against swapped bounds.
        this.spanX = Math.max(bounds.maxX, this.originX) - Math.min(bounds.maxX, bounds.minX);
        // Y origin is the top edge, so pixel y increases as projected y decreases.
        this.originY = bounds.maxY;
        this.spanY = Math.max(bounds.minY, this.originY) - Math.min(bounds.minY, bounds.maxY);
        // Meters per degree of longitude at the equator: 40075016.686 / 360.
        this.metersPerDegree = 111319.49077777777d;
        this.crsBounds = bounds;
    }

    @Override
    public final LatLonPoint pixelToProjected(double d, double d2, int i, int i2, LatLonPoint resultPoint) {
        resultPoint.getClass();
        // World size in pixels; for tile size 256 at zoom 2 it is 1024.
        double d3 = (long) i2 << i;
        resultPoint.x = this.spanX / d3 * d + this.originX;
        double d6 = d2 / d3 * this.spanY;
        resultPoint.y = this.originY - d6;
        return resultPoint;
    }

    public final double latToMercatorY(double lat, int zoom, int tileSize) {
        double sinLat = Math.sin(lat * 0.017453292519943295d);
        // Normalized Mercator y from 0 at the top to 1 at the bottom, scaled to world pixels;
        // equator gives 0.5 times the world size. Latitude of plus or minus 90 makes the log
        // infinite.
        return (0.5d - Math.log((1.0d + sinLat) / (1.0d - sinLat)) / 12.566370614359172d) * ((long) tileSize << zoom);
    }

    @Override
    public final BoundingBox getBounds() {
        return this.crsBounds;
    }

    @Override
    public final double metersPerPixel(double d, int i, float f, int i2) {
        // Ground resolution shrinks by the cosine of latitude; at the equator, zoom 0, tile size
        // 256 and scale 1 this is about 156543 meters per pixel.
        return Math.cos(d * 0.017453292519943295d) * 4.007501668557849E7d / (((long) i2 << i) * f);
    }

    @Override
    public final LatLonPoint toProjected(double d, double d2, LatLonPoint latLonPoint) {
        double d3 = this.metersPerDegree;
        latLonPoint.x = d * d3;
        // Mercator y in degrees, (lat + 90) times pi / 360 inside the tangent, then scaled to
        // meters.
        latLonPoint.y = Math.log(Math.tan((d2 + 90.0d) * 0.008726646259971648d)) / 0.017453292519943295d * d3;
        return latLonPoint;
    }

    @Override
    public final LatLonPoint pixelToLatLon(double d, double d2, int i, int i2, LatLonPoint resultPoint) {
        resultPoint.getClass();
        double d3 = (long) i2 << i;
        resultPoint.x = (d / d3 - 0.5d) * 360.0d;
        resultPoint.y = 90.0d - Math.atan(Math.exp(-(0.5d - d2 / d3) * 6.283185307179586d)) * 360.0d / 3.141592653589793d;
        return resultPoint;
    }

    @Override
    public final LatLonPoint longPixelToLatLon(long j, long j2, int i, int i2, LatLonPoint resultPoint) {
        // The shared scratch point is locked so concurrent callers do not overwrite each other's
        // intermediate pixel values.
        synchronized (this.scratchPoint) {
            MapProjection2.toPixelPoint(j, j2, i2, this.scratchPoint);
            LatLonPoint latLonPoint = this.scratchPoint;
            pixelToLatLon(latLonPoint.x, latLonPoint.y, i, i2, resultPoint);
        }
        return resultPoint;
    }

    @Override
    public final int getEpsgCode() {
        return 3857;
    }

    @Override
    public final TileIndex2 latLonToTile(double d, double d2, int i, int i2, TileIndex2 tileIndex, boolean z) {
        tileIndex.getClass();
        double d3 = i2;
        // Tile column as a fraction of the tile grid; longitude 0 at zoom 1 gives 1.0.
        double dMax = (d + 180.0d) / 360.0d * ((long) i2 << i) / d3;
        if (z) {
            // Clamping keeps the index within 0 to 2^zoom - 1; otherwise negatives are moved down
            // by one so the long cast floors instead of truncating toward zero.
            dMax = Math.min(Math.max(dMax, 0.0d), Math.pow(2.0d, i) - 1.0d);
        } else if (dMax < 0.0d) {
            dMax -= 1.0d;
        }
        tileIndex.x = (long) dMax;
        double dLatToMercatorY = latToMercatorY(d2, i, i2) / d3;
        tileIndex.y = z ? (long) Math.min(Math.max(dLatToMercatorY, 0.0d), Math.pow(2.0d, i) - 1.0d) : (long) (dLatToMercatorY < 0.0d ? dLatToMercatorY - 1.0d : dLatToMercatorY);
        return tileIndex;
    }

    @Override
    public final LatLonPoint projectedToLatLon(double d, double d2, LatLonPoint latLonPoint, boolean z) {
        latLonPoint.getClass();
        double d3 = this.metersPerDegree;
        double d4 = d / d3;
        // Inverse of the forward projection: y in meters back to latitude through atan of e to the
        // power.
        double dAtan = Math.atan(Math.pow(2.718281828459045d, d2 / d3 * 0.017453292519943295d)) / 0.008726646259971648d - 90.0d;
        if (z) {
            // With clamping, results stay within plus or minus 180 longitude and plus or minus 90
            // latitude.
            latLonPoint.x = Math.min(Math.max(-180.0d, d4), 180.0d);
            latLonPoint.y = Math.min(Math.max(-90.0d, dAtan), 90.0d);
            return latLonPoint;
        }
        latLonPoint.x = d4;
        latLonPoint.y = dAtan;
        return latLonPoint;
    }

    @Override
    public final LatLonPoint longPixelToProjected(long j, long j2, int i, int i2, LatLonPoint resultPoint) {
        synchronized (this.scratchPoint) {
            MapProjection2.toPixelPoint(j, j2, i2, this.scratchPoint);
            LatLonPoint latLonPoint = this.scratchPoint;
            pixelToProjected(latLonPoint.x, latLonPoint.y, i, i2, resultPoint);
        }
        return resultPoint;
    }

    @Override
    public final LatLonPoint latLonToPixel(double d, double d2, int i, int i2, LatLonPoint latLonPoint) {
        latLonPoint.getClass();
        latLonPoint.x = (d + 180.0d) / 360.0d * ((long) i2 << i);
        latLonPoint.y = latToMercatorY(d2, i, i2);
        return latLonPoint;
    }

    @Override
    public final TileIndex2 projectedToTile(double d, double d2, int i, int i2, TileIndex2 tileIndex, boolean z) {
        tileIndex.getClass();
        synchronized (this.scratchPoint) {
            LatLonPoint latLonPoint = this.scratchPoint;
            double d3 = (long) i2 << i;
            double d4 = this.spanY / d3;
            // Projected meters become world pixels, with y flipped because pixel y runs down from
            // the top origin.
            latLonPoint.x = (d - this.originX) / (this.spanX / d3);
            latLonPoint.y = -((d2 - this.originY) / d4);
            pixelToTile(latLonPoint.x, latLonPoint.y, i, i2, tileIndex, z);
        }
        return tileIndex;
    }

    @Override
    public final String toString() {
        return "3857";
    }
}
