/*
 * Static helpers turn geographic coordinates into web-mercator pixels and tiles and back, measure
 * paths, build Android Paint objects and write map features as a KML file. Instances also
 * implement several callback interfaces, several of which do nothing or return their argument. The
 * kind byte set at construction decides which JCA engine createCryptoInstance returns. exportKml
 * builds a DOM tree and fills each feature's coordinates through toKmlCoordinates, which uses
 * formatDegrees and formatCoord; a Transformer then writes the tree to the file. Checked
 * exceptions from the crypto and XML calls are rethrown unchecked through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.util.Base64;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.Signature;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Geographic, paint and KML export helpers; instances also serve several callback interfaces.
 */
public final class GeoUtils implements CryptoEngineFactory, AltitudeInterpolator, FeatureExporter, IndexMapping,
        FinishListener, MessageListener, AssetListener, StreamCallback {

    // Selects the engine created by createCryptoInstance: 0 Cipher, 1 KeyPairGenerator, else Signature
    public final byte kind;

    /**
     * The string argument is ignored; kind is fixed at 11, which createCryptoInstance handles in
     * its default case and so yields a Signature.
     */
    public GeoUtils(String s) {
        kind = 11;
    }

    /**
     * Any value other than 0 or 1 makes createCryptoInstance return a Signature.
     */
    public GeoUtils(byte b) {
        kind = b;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void closeStream(AsyncCall asyncInstance, ClosableSource src) {
        // Closing the source is the only work done here; the async call argument is not used.
        src.close();
    }

    @Override
    public final void onError(AsyncCall asyncInstance, IOException exception) {
    }

    @Override
    public final void onMessage(int msgId, Serializable message) {
    }

    @Override
    public final Object createCryptoInstance(String algorithm, Provider provider) {
        // A null provider means the algorithm is looked up among the installed JCA providers;
        // otherwise only the given Provider object is asked.
        try {
            switch (kind) {
                case 0:
                    return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
                case 1:
                    return provider == null ? KeyPairGenerator.getInstance(algorithm)
                            : KeyPairGenerator.getInstance(algorithm, provider);
                default:
                    return provider == null ? Signature.getInstance(algorithm)
                            : Signature.getInstance(algorithm, provider);
            }
        } catch (Throwable thrown) {
            // The checked lookup exceptions, such as NoSuchAlgorithmException, leave this method
            // unwrapped and keep their own type, even though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final double interpolate(GeoPoint4 geoPoint, GeoPoint2 from, GeoPoint2 to, double fraction, double delta) {
        // Altitude is interpolated linearly only when both endpoints have one, e.g. from 100, to
        // 200 and fraction 0.25 give 125. Otherwise the result is 0.0 rather than either known
        // altitude. geoPoint and delta are not read.
        if (from.hasAltitude() && to.hasAltitude()) {
            return (to.getAltitude() - from.getAltitude()) * fraction + from.getAltitude();
        }
        return 0.0;
    }

    @Override
    public final int invoke(int v1) {
        // Identity mapping: the index comes back unchanged.
        return v1;
    }

    /**
     * Writes the layer and its polylines, polygons and points as KML into {@code outFile}.
     */
    @Override
    public final File exportKml(Context ctx, File outFile, FeatureStore featureStore) {
        try {
            // Each call builds a fresh tree shaped kml > Document, holding an optional layer name
            // and uuid and then one Placemark per supported feature.
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

            Node kmlNode = doc.createElement("kml");
            doc.appendChild(kmlNode);
            Node topDocNode = doc.createElement("Document");
            kmlNode.appendChild(topDocNode);

            // The layer is optional; without it the Document gets neither a name nor the uuid
            // data.
            LayerInfo fstoreLayer = featureStore.layer;
            if (fstoreLayer != null) {
                if (!TextChecks.isBlank(fstoreLayer.name)) {
                    Node nameElm = doc.createElement("name");
                    nameElm.appendChild(doc.createTextNode(fstoreLayer.name));
                    topDocNode.appendChild(nameElm);
                }

                String layerUuid = fstoreLayer.uuid;
                // The uuid is carried as ExtendedData/Data name="uuid"/value, the KML form for
                // custom fields, so a reader of the file can match it back to the layer.
                if (layerUuid != null && !TextChecks.isBlank(layerUuid)) {
                    Node dataValueNode = doc.createElement("value");
                    dataValueNode.appendChild(doc.createTextNode(layerUuid));
                    Element dataElm = doc.createElement("Data");
                    dataElm.setAttribute("name", "uuid");
                    dataElm.appendChild(dataValueNode);
                    Node extendedDataNode = doc.createElement("ExtendedData");
                    extendedDataNode.appendChild(dataElm);
                    topDocNode.appendChild(extendedDataNode);
                }
            }

            // Each feature is tested as PolylineShape, then PolygonFeature, then PointFeature, and
            // the continue statements stop at the first match. A feature of any other type
            // produces no Placemark.
            Iterator iterator = featureStore.allFeatures().iterator();
            while (iterator.hasNext()) {
                MapFeature feature = (MapFeature) iterator.next();
                if (feature instanceof PolylineShape) {
                    PolylineShape polyline = (PolylineShape) feature;
                    Node currTrkNode = doc.createElement("Placemark");
                    topDocNode.appendChild(currTrkNode);

                    String fname = polyline.name;
                    if (fname != null && !TextChecks.isBlank(fname)) {
                        // Name of the feature
                        Node nameElm = doc.createElement("name");
                        nameElm.appendChild(doc.createTextNode(fname));
                        currTrkNode.appendChild(nameElm);
                    }

                    Node elmLineString = doc.createElement("LineString");
                    Node coordinatesNode = doc.createElement("coordinates");
                    // toKmlCoordinates only reads the list, so the read-only view is enough.
                    List points = Collections.unmodifiableList(polyline.points);
                    coordinatesNode.appendChild(doc.createTextNode(toKmlCoordinates(points)));
                    elmLineString.appendChild(coordinatesNode);
                    currTrkNode.appendChild(elmLineString);
                    continue;
                }
                if (feature instanceof PolygonFeature) {
                    PolygonFeature polygon = (PolygonFeature) feature;
                    Node currPmNode = doc.createElement("Placemark");
                    topDocNode.appendChild(currPmNode);

                    String fname = polygon.name;
                    if (fname != null && !TextChecks.isBlank(fname)) {
                        // Name of the feature
                        Node nameElm = doc.createElement("name");
                        nameElm.appendChild(doc.createTextNode(fname));
                        currPmNode.appendChild(nameElm);
                    }

                    // tessellate 1 asks KML viewers to drape the edges on the terrain. The ring
                    // gets the polygon's points exactly as stored, with no point added.
                    Node polynode = doc.createElement("Polygon");
                    Node tessellateNode = doc.createElement("tessellate");
                    tessellateNode.appendChild(doc.createTextNode("1"));
                    polynode.appendChild(tessellateNode);
                    Node outerBoundaryNode = doc.createElement("outerBoundaryIs");
                    polynode.appendChild(outerBoundaryNode);
                    Node linearRingNode = doc.createElement("LinearRing");
                    outerBoundaryNode.appendChild(linearRingNode);
                    Node coordinatesNode = doc.createElement("coordinates");
                    coordinatesNode.appendChild(doc.createTextNode(toKmlCoordinates(polygon.points)));
                    linearRingNode.appendChild(coordinatesNode);
                    currPmNode.appendChild(polynode);
                    continue;
                }
                if (feature instanceof PointFeature) {
                    PointFeature pointFeature = (PointFeature) feature;
                    Node currPnode = doc.createElement("Placemark");
                    topDocNode.appendChild(currPnode);

                    String fname = pointFeature.name;
                    if (fname != null && !TextChecks.isBlank(fname)) {
                        // Name of the feature
                        Node nameElm = doc.createElement("name");
                        nameElm.appendChild(doc.createTextNode(fname));
                        currPnode.appendChild(nameElm);
                    }

                    Node pointNode = doc.createElement("Point");
                    Node coordinatesNode = doc.createElement("coordinates");
                    // The single point is wrapped in a one-element list so the same formatter
                    // yields one "lon,lat,alt " entry.
                    coordinatesNode.appendChild(
                            doc.createTextNode(toKmlCoordinates(ListHelpers.listOf(pointFeature.point))));
                    pointNode.appendChild(coordinatesNode);
                    currPnode.appendChild(pointNode);
                }
            }

            DOMSource src = new DOMSource(doc);
            StreamResult kmlFileStream = new StreamResult(outFile);
            // The default Transformer copies the tree unchanged; the encoding property names the
            // charset used for the written XML.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty("encoding", "utf8");
            transformer.transform(src, kmlFileStream);
            return outFile;
        } catch (Throwable thrown) {
            // Parser, transformer and I/O failures all reach the caller unchecked.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int identityValue(int value) {
        return value;
    }

    /**
     * Formats the points as KML coordinates: "lon,lat,alt " per point.
     */
    public static String toKmlCoordinates(List pl) {
        // Every point is followed by a space, so the text ends with one, and an empty list gives
        // an empty string. Longitude comes before latitude, as KML requires; the digits shown
        // depend on the GeodesyDefaults formats.
        StringBuilder sb = new StringBuilder();
        for (GeoPoint2 loc : (List<GeoPoint2>) pl) {
            GeoCalculator calculator = GeodesyDefaults.geoCalculator;
            sb.append(formatDegrees(loc.getLongitude()));
            sb.append(",");
            sb.append(formatDegrees(loc.getLatitude()));
            sb.append(",");
            sb.append(formatCoord(loc.getAltitude()));
            sb.append(" ");
        }
        return sb.toString();
    }

    public static String formatDegrees(double deg) {
        return GeodesyDefaults.degreesFormat.format(deg);
    }

    public static String formatCoord(double coord) {
        return GeodesyDefaults.altitudeFormat.format(coord);
    }

    public static double tileLongitude(int zoom, int tileSize, long x) {
        long size = tileSize;
        // x * size / (size << zoom) is the tile's left edge as a fraction of the world width. For
        // example, zoom 1, tileSize 256 and x 1 give 256 / 512 = 0.5, which maps to longitude 0; x
        // 0 maps to -180.
        return ((double) (x * size) / (size << zoom) - 0.5) * 360.0;
    }

    public static double tileLatitude(int zoom, int tileSize, long y) {
        long size = tileSize;
        // This inverts the mercator projection for the tile's top edge. At zoom 1, y 1 gives
        // exp(0) = 1, atan = π/4, and 90 - 90 = 0. y 0 gives about 85.05, the map's top edge.
        return 90.0 - Math.atan(Math.exp(-(0.5 - (double) (y * size) / (size << zoom)) * 6.283185307179586)) * 360.0
                / 3.141592653589793;
    }

    // Random id: the 16 UUID bytes as URL-safe base64, version nibble 7 in front
    public static String randomId() {
        UUID uuid = UUID.randomUUID();
        // The buffer holds the 16 UUID bytes plus one spare byte for the copy below.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = buffer.array();
        // Keep the original first byte in the spare last byte
        bytes[16] = bytes[0];
        bytes[0] = (byte) (0x0F & bytes[0] | 0x70); // Insert version flag
        // 11 = URL_SAFE | NO_WRAP | NO_PADDING
        String b64 = new String(Base64.encode(bytes, 11), Charset.defaultCharset());
        // 17 unpadded bytes encode to 23 characters. The first 22 carry 132 bits: all of bytes 0
        // to 15 plus the high nibble of byte 16, which is the original high nibble that the
        // version flag replaced, so no UUID bit is lost. The first character is always c, d, e or
        // f, because the top six bits of byte 0 are 011100 to 011111.
        return b64.substring(0, 22);
    }

    /**
     * This is the Cohen-Sutherland outcode. For example, a point above and east of the box gets
     * TOP | RIGHT = 10. A point that the box contains gets 0.
     */
    public static int computeOutCode(double lon, double lat, GeoBounds gb) {
        final int INSIDE = 0; // 0000
        final int LEFT = 1;   // 0001
        final int RIGHT = 2;  // 0010
        final int BOTTOM = 4; // 0100
        final int TOP = 8;    // 1000
        int code = INSIDE;
        if (gb.contains(lat, lon)) { // a point is inside the bounding box
            code |= INSIDE;
        } else {
            if (lat > gb.north) { // above the bounding box
                code |= TOP;
            } else if (lat < gb.south) { // below bounding box
                code |= BOTTOM;
            }
            if (lon > gb.east) { // to the right of bounding box
                code |= RIGHT;
            } else if (lon < gb.west) { // to the left of bounding box
                code |= LEFT;
            }
        }
        return code;
    }

    public static double wrapCoordinate(double v, double minValue, double maxValue) {
        double range = maxValue - minValue;
        if (v < minValue) {
            // A value is shifted by whole ranges. For example, v -190 on [-180, 180] gives
            // int((190 + 180) / 360) = 1, and 360 - 190 = 170. Values already inside the range
            // come back unchanged.
            return (int) ((Math.rint(Math.abs(v)) + maxValue) / range) * range + v;
        }
        // For example, v 190 gives int(370 / 360) = 1, and 190 - 360 = -170.
        return v > maxValue ? v - (int) ((Math.rint(Math.abs(v)) + maxValue) / range) * range : v;
    }

    public static String convertHtmlTag(ObjectPool2 node) {
        // items holds the tag name. br becomes a newline, and img becomes its alt text or else
        // U+FFFC, the object replacement character. iframe becomes a no-break space, and any other
        // tag returns null.
        String c = (String) node.items;
        if ("br".equals(c)) {
            return "\n";
        }
        if ("img".equals(c)) {
            String alt = (String) node.asMap().get("alt");
            if (alt != null && alt.length() != 0) {
                return alt;
            }
            return "\uFFFC";
        }
        if ("iframe".equals(c)) {
            return "\u00A0";
        }
        return null;
    }

    public static double pathLength(List list) {
        double length = 0.0;
        // A null list or one with fewer than two points gives 0.0. Otherwise the distances between
        // consecutive points are summed, using the shared calculator.
        if (list != null && list.size() >= 2) {
            GeoPoint2 prev = (GeoPoint2) list.get(0);
            int size = list.size();
            int i = 1;
            while (i < size) {
                GeoPoint2 next = (GeoPoint2) list.get(i);
                length += GeodesyDefaults.geoCalculator.distance(prev, next);
                i++;
                prev = next;
            }
        }
        return length;
    }

    public static Paint fillPaint(int color) {
        // Each call returns a new antialiased fill Paint.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    /**
     * Returns the highest zoom level, starting at {@code maxZoom}, at which the bounds fit into
     * a view of the given pixel size, or -1.
     */
    public static int findZoomLevel(GeoBounds bounds, int width, int height, float scale, int maxZoom, int tileSize) {
        double widthMeters = bounds.getWidthInMeters();
        GeoPoint4 northWest = bounds.northWest;
        bounds.getNorthWest(northWest);
        GeoPoint4 northEast = bounds.northEast;
        bounds.getNorthEast(northEast);
        GeoPoint4 southWest = bounds.southWest;
        bounds.getSouthWest(southWest);
        GeoPoint4 southEast = bounds.southEast;
        bounds.getSouthEast(southEast);
        GeoCalculator calculator = (GeoCalculator) bounds.geoCalculator.getValue();
        // Height is the longer of the west and east edges; width comes from the bounds' own
        // measurement above.
        double heightMeters = Math.max(calculator.distance(northWest, southWest),
                calculator.distance(northEast, southEast));
        double latitude = GeoBounds.centerOf(bounds).latitude;
        for (int zoom = maxZoom; zoom > 0; zoom--) {
            // 0.0174532… is π/180, and 4.0075…E07 is the Earth's equatorial circumference in
            // meters, shrunk by cos(latitude). For example, latitude 0, zoom 1, tileSize 256 and
            // scale 1 give 40075016.7 / 512, about 78271.5 m per pixel.
            double metersPerPixel = Math.cos(0.017453292519943295 * latitude) * 4.007501668557849E07
                    / (((long) tileSize << zoom) * scale);
            // Both comparisons are strict, so bounds that exactly fill the view drop to the next
            // lower zoom. The loop stops at zoom 1, and a maxZoom of 0 or less returns -1 at once.
            if (width * metersPerPixel > widthMeters && metersPerPixel * height > heightMeters) {
                return zoom;
            }
        }
        return -1;
    }

    // Bit 8 of mask selects the default scale 1
    public static int findZoomLevelWithDefaults(GeoBounds bounds, int width, int height, float scale, int mask) {
        // maxZoom is fixed at 19 and tileSize at 256. When bit value 8 is set in mask, the
        // caller's scale is replaced by 1.
        return findZoomLevel(bounds, width, height, (mask & 8) != 0 ? 1.0F : scale, 19, 256);
    }

    public static double metersPerPixel(double latitude, int zoom, float scale) {
        // This is the same ground resolution as in findZoomLevel, with tiles fixed at 256 px.
        return Math.cos(latitude * 0.017453292519943295) * 4.007501668557849E07 / ((256L << zoom) * scale);
    }

    public static Paint strokePaint(Context context, int color, float width, Paint.Cap cap) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        // A null cap leaves the Paint's default stroke cap in place.
        if (cap != null) {
            paint.setStrokeCap(cap);
        }
        return paint;
    }

    // Bit 4 of mask selects the default stroke width
    public static Paint strokePaintWithDefaults(Context context, int color, float width, int mask) {
        // When bit value 4 is set, the width becomes R.dimen.dp2 resolved to pixels by
        // getDimension. The cap is always left at its default.
        return strokePaint(context, color,
                (mask & 4) != 0 ? context.getResources().getDimension(R.dimen.dp2) : width, null);
    }

    public static double latitudeToPixelY(double latitude, int zoom, int tileSize) {
        double sin = Math.sin(latitude * 0.017453292519943295);
        // 12.566… is 4π. For example, latitude 0, zoom 0 and tileSize 256 give log(1) = 0, so y is
        // 0.5 * 256 = 128. No clamping is applied, so at ±90 the log's argument is zero or
        // infinite.
        return (0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / 12.566370614359172) * ((long) tileSize << zoom);
    }

    public static double longitudeToPixelX(double longitude, int zoom, int tileSize) {
        // For example, longitude 0 at zoom 1 with 256 px tiles gives 0.5 * 512 = 256.
        return (longitude + 180.0) / 360.0 * ((long) tileSize << zoom);
    }

    public static long longitudeToTileX(GeoUtils utils, double longitude, int zoom, int tileSize) {
        // The tile index is clamped to [0, 2^zoom - 1]. For example, longitude 180 at zoom 1 gives
        // 512 / 256 = 2, which is clamped to 1.
        return (long) Math.min(Math.max(longitudeToPixelX(longitude, zoom, tileSize) / tileSize, 0.0),
                Math.pow(2.0, zoom) - 1.0);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so no throws clause is required.
        // The erased cast rethrows the original throwable as it is, and the return type lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
