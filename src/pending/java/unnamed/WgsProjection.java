/*
 * Maps longitude and latitude in degrees linearly onto a square pixel grid whose side is tileSize
 * shifted left by zoom, and back again. Longitude -180..180 spans the full width and latitude
 * 90..-90 the full height, so one pixel covers twice as many degrees horizontally as vertically.
 * The two point-copy methods return their first two inputs unchanged.
 */
package unnamed;

/**
 * The implementation of the WGS84_EPSG4326 coordinate system.
 *
 */
public final class WgsProjection extends ModifierUtils {

	public static final BoundingBox WORLD_BOUNDS;	

	public final LatLonPoint scratchPoint = new LatLonPoint();
	public final BoundingBox bounds;
	
	static {
		BoundingBox bb =  new BoundingBox(-180, -90, 180, 90, 4326);
		// The geo bounds keep latitude within 85 and -85 while the box itself spans -90 to 90.
		bb.geoBounds = new GeoBounds(85, 180, -85, -180);
		WORLD_BOUNDS = bb;
	}

	public WgsProjection() {
		super();
		this.bounds = WORLD_BOUNDS;
	}
	
	@Override
	public final int getEpsgCode() {
		return 4326;
	}

	@Override
	public final BoundingBox getBounds() {
		return bounds;
	}

	@Override
	public final LatLonPoint toGeoPoint(double x, double y, LatLonPoint outGeoPoint) {
		outGeoPoint.x = x;
		outGeoPoint.y = y;
		return outGeoPoint;
	}

	@Override
	public final double getMetersPerPixel(double lat, int zoom, float scaleFactor, int tileSize) {
		// 0.017453292519943295 turns degrees into radians, so the result shrinks with cos(lat); at
		// lat 0, zoom 0, tileSize 256 and scaleFactor 1 it gives about 156543.
		return Math.cos(lat * 0.017453292519943295) * 4.007501668557849E07 / (((long) tileSize << zoom) * scaleFactor);
	}

	@Override
	public final LatLonPoint fromGeoPoint(double zoom, double floatTileSize, LatLonPoint outGeoPoint, boolean usingInts) {
		outGeoPoint.x = zoom;
		outGeoPoint.y = floatTileSize;
		return outGeoPoint;
	}

	@Override
	public final LatLonPoint tilePixelToGeo(double tileX, double tileY, int zoom, int floatTileSize,
                         LatLonPoint outGeoPoint) {

		double scale = (long) floatTileSize << zoom;
		outGeoPoint.x = 360.0 / scale * tileX - 180.0;
		outGeoPoint.y = 90.0 - tileY / scale * 180.0;
		return outGeoPoint;
	}

	@Override
	public final LatLonPoint pixelToGeo(double px, double py, int zoom, int floatTileSize,
                         LatLonPoint outGeoPoint) {

		double scale = (long) floatTileSize << zoom;
		outGeoPoint.x = ((px / (double) scale) - 0.5) * 360;
		outGeoPoint.y = -(((py / (double) scale) - 0.5) * 180);
		return outGeoPoint;
	}

	@Override
	public final LatLonPoint globalPixelToGeo(long pixelX, long pixelY, int zoom, int floatTileSize, LatLonPoint outGeoPoint) {
		// The lock keeps concurrent callers on one instance from overwriting the shared
		// scratchPoint between pixelToPoint and pixelToGeo.
		synchronized (scratchPoint) {
			pixelToPoint(pixelX, pixelY, floatTileSize, scratchPoint);
			LatLonPoint gp = scratchPoint;
			return pixelToGeo(gp.x, gp.y, zoom, floatTileSize, outGeoPoint);
		}
	}

	@Override
	public final LatLonPoint pixelPositionToGeo(long px, long py, int zoom, int floatTileSize, LatLonPoint outGeoPoint) {
		return globalPixelToGeo(px, py, zoom, floatTileSize, outGeoPoint);
	}

	@Override
	public final TileIndex2 geoToTileIndex(double x, double y, int zoom,
                                                     int _tileSize, TileIndex2 outTilePoint, boolean absolute) {
		geoToTile(x, y, zoom, _tileSize, outTilePoint, absolute);
		return outTilePoint;
	}

	@Override
	public final LatLonPoint geoToPixel(double x, double y, int zoom, int _tileSize, LatLonPoint outGeoPoint) {
		// Example: zoom 0, tile 256, point (0, 0) gives x = 180/360*256 = 128 and y = 256 -
		// 90/180*256 = 128, the grid centre; pixelToGeo maps 128, 128 back to (0, 0).
		double scale = (long) _tileSize << zoom;
		outGeoPoint.x = ((x + 180) / 360.0) * scale;
		outGeoPoint.y = scale - ((y + 90) / 180.0) * scale;
		return outGeoPoint;
	}

	@Override
	public final TileIndex2 geoToTile(double x, double y, int zoom, int _tileSize, TileIndex2 outTilePoint, boolean absolute) {
		// Tile counts use 1 << zoom and ignore _tileSize and absolute; at zoom 1 the point (0, 0)
		// lands on tile (1, 1) after truncation.
		double scale = 1L << zoom;
		outTilePoint.x = (long) (((x + 180) / 360.0) * scale);
		outTilePoint.y = (long) (scale - ((y + 90) / 180.0) * scale);
		return outTilePoint;
	}
}
