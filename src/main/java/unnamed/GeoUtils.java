package unnamed;

/**
 * PARTIAL: only the static members this part calls, copied from the first-commit class that waits
 * in src/pending/java/unnamed/GeoUtils.java, and kind 12's KML export of a shape.
 */
public final class GeoUtils {

    // Selects the engine created by createCryptoInstance: 0 Cipher, 1 KeyPairGenerator, else Signature
    public final byte kind;

    public GeoUtils(byte b) {
        kind = b;
    }

    /**
     * Writes the layer and its polylines, polygons and points as KML into {@code outFile} (kind 12,
     * a shape's export). The built FeatureStore keeps its shapes as the map overlay's features, so
     * the feature's geometry type picks the placemark, and the shape is the store's entry.
     */
    public final java.io.File exportKml(android.content.Context ctx, java.io.File outFile, FeatureStore featureStore) {
        try {
            org.w3c.dom.Document doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

            org.w3c.dom.Node kmlNode = doc.createElement("kml");
            doc.appendChild(kmlNode);
            org.w3c.dom.Node topDocNode = doc.createElement("Document");
            kmlNode.appendChild(topDocNode);

            ShapeEntry fstoreLayer = featureStore.entry;
            if (fstoreLayer != null) {
                if (!StringUtils.isBlank(fstoreLayer.name)) {
                    org.w3c.dom.Node nameElm = doc.createElement("name");
                    nameElm.appendChild(doc.createTextNode(fstoreLayer.name));
                    topDocNode.appendChild(nameElm);
                }

                String layerUuid = fstoreLayer.uuid;
                if (layerUuid != null && !StringUtils.isBlank(layerUuid)) {
                    org.w3c.dom.Node dataValueNode = doc.createElement("value");
                    dataValueNode.appendChild(doc.createTextNode(layerUuid));
                    org.w3c.dom.Element dataElm = doc.createElement("Data");
                    dataElm.setAttribute("name", "uuid");
                    dataElm.appendChild(dataValueNode);
                    org.w3c.dom.Node extendedDataNode = doc.createElement("ExtendedData");
                    extendedDataNode.appendChild(dataElm);
                    topDocNode.appendChild(extendedDataNode);
                }
            }

            for (ShapeOverlay.Feature feature : featureStore.features) {
                org.w3c.dom.Node currPmNode = doc.createElement("Placemark");
                topDocNode.appendChild(currPmNode);

                String fname = feature.name;
                if (fname != null && !StringUtils.isBlank(fname)) {
                    // Name of the feature
                    org.w3c.dom.Node nameElm = doc.createElement("name");
                    nameElm.appendChild(doc.createTextNode(fname));
                    currPmNode.appendChild(nameElm);
                }

                org.w3c.dom.Node coordinatesNode = doc.createElement("coordinates");
                // The export reads the points through a read-only view, so the feature's list
                // is not changed here.
                coordinatesNode.appendChild(doc.createTextNode(toKmlCoordinates(java.util.Collections.unmodifiableList(feature.points))));
                if (feature.type == GeometryType.Path) {
                    org.w3c.dom.Node elmLineString = doc.createElement("LineString");
                    elmLineString.appendChild(coordinatesNode);
                    currPmNode.appendChild(elmLineString);
                } else if (feature.type == GeometryType.Polygon) {
                    org.w3c.dom.Node polynode = doc.createElement("Polygon");
                    org.w3c.dom.Node tessellateNode = doc.createElement("tessellate");
                    // Tessellate 1 lets KML viewers drape the polygon edges over terrain.
                    tessellateNode.appendChild(doc.createTextNode("1"));
                    polynode.appendChild(tessellateNode);
                    org.w3c.dom.Node outerBoundaryNode = doc.createElement("outerBoundaryIs");
                    polynode.appendChild(outerBoundaryNode);
                    org.w3c.dom.Node linearRingNode = doc.createElement("LinearRing");
                    outerBoundaryNode.appendChild(linearRingNode);
                    // The points are written as they are; the ring is closed only if the first
                    // point is already repeated at the end.
                    linearRingNode.appendChild(coordinatesNode);
                    currPmNode.appendChild(polynode);
                } else {
                    org.w3c.dom.Node pointNode = doc.createElement("Point");
                    pointNode.appendChild(coordinatesNode);
                    currPmNode.appendChild(pointNode);
                }
            }

            javax.xml.transform.dom.DOMSource src = new javax.xml.transform.dom.DOMSource(doc);
            javax.xml.transform.stream.StreamResult kmlFileStream = new javax.xml.transform.stream.StreamResult(outFile);
            javax.xml.transform.Transformer transformer = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
            // Fixes the XML declaration and output bytes to UTF-8, whatever the platform default
            // is.
            transformer.setOutputProperty("encoding", "utf8");
            transformer.transform(src, kmlFileStream);
            return outFile;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Formats the points as KML coordinates: "lon,lat,alt " per point.
     */
    public static String toKmlCoordinates(java.util.List pl) {
        StringBuilder sb = new StringBuilder();
        // KML wants longitude before latitude; each tuple, including the last, is followed by a
        // space.
        for (GeoPoint2 loc : (java.util.List<GeoPoint2>) pl) {
            sb.append(formatDegrees(loc.getLongitude()));
            sb.append(",");
            sb.append(formatDegrees(loc.getLatitude2()));
            sb.append(",");
            sb.append(formatCoord(loc.getAltitude()));
            sb.append(" ");
        }
        return sb.toString();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of generic erasure, this cast is not checked at run time, so any throwable
        // passes through; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    public static String formatDegrees(double deg) {
        return GeodesyDefaults.degreesFormat.format(deg);
    }

    public static String formatCoord(double coord) {
        return GeodesyDefaults.altitudeFormat.format(coord);
    }

    public static double wrapCoordinate(double v, double minValue, double maxValue) {
        double range = maxValue - minValue;
        if (v < minValue) {
            // Shifts by whole ranges; with -180..180, v=-190 gives (190+180)/360 = 1 range, so
            // -190+360 = 170.
            return (int) ((Math.rint(Math.abs(v)) + maxValue) / range) * range + v;
        }
        // With -180..180, v=190 gives one range, so 190-360 = -170; values inside the range are
        // returned unchanged.
        return v > maxValue ? v - (int) ((Math.rint(Math.abs(v)) + maxValue) / range) * range : v;
    }

    public static double pathLength(java.util.List list) {
        double length = 0.0;
        // A null list or one with fewer than two points has length 0.
        if (list != null && list.size() >= 2) {
            GeoPoint4 prev = (GeoPoint4) list.get(0);
            int size = list.size();
            int i = 1;
            // Sums each consecutive pair once, so n points give n-1 segment distances.
            while (i < size) {
                GeoPoint4 next = (GeoPoint4) list.get(i);
                length += DistanceCalculator.distance(prev.latitude, prev.longitude, next.latitude, next.longitude);
                i++;
                prev = next;
            }
        }
        return length;
    }

    /** The location's position and, when it has one, its altitude. */
    public static GeoPoint toGeoPoint(android.location.Location location) {
        GeoPoint point = new GeoPoint(location.getLatitude(), location.getLongitude());
        if (location.hasAltitude()) {
            point.altitude = (float) location.getAltitude();
        }
        return point;
    }

    /**
     * The highest web-mercator zoom level (256 px tiles, 0 to 22) at which the bounds fit in a
     * width x height pixel box.
     */
    public static int zoomLevelToFit(GeoBounds bounds, int width, int height) {
        double dx = (bounds.east - bounds.west) / 360.0;
        double dy = mercatorY(bounds.south) - mercatorY(bounds.north);
        for (int zoom = 22; zoom > 0; zoom--) {
            double size = 256.0 * (1 << zoom);
            if (dx * size <= width && dy * size <= height) {
                return zoom;
            }
        }
        return 0;
    }

    /** Latitude to the mercator y of the world square, 0 at the top edge and 1 at the bottom. */
    private static double mercatorY(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /**
     * The highest zoom from maxZoom down to 1 at which the bounds fit strictly inside width x
     * height pixels of tileSize tiles drawn at scale; -1 when none does.
     */
    /** The Web Mercator tile column of the longitude at the zoom level. */
    public static long lonToTileX(double lon, int zoom, int tileSize) {
        double pixel = (lon + 180.0) / 360.0 * ((long) tileSize << zoom);
        return (long) Math.floor(pixel / tileSize);
    }

    public static int findZoomLevel(GeoBounds bounds, int width, int height, float scale, int maxZoom, int tileSize) {
        LatLon northWest = new LatLon();
        bounds.writeNorthWest(northWest);
        LatLon northEast = new LatLon();
        bounds.writeNorthEast(northEast);
        LatLon southWest = new LatLon();
        bounds.writeSouthWest(southWest);
        LatLon southEast = new LatLon();
        bounds.writeSouthEast(southEast);
        GeoDistance calculator = GeodesyDefaults.DEFAULT;
        // The wider and the taller of the opposite edges are used.
        double widthMeters = Math.max(calculator.distanceBetween(northWest, northEast),
                calculator.distanceBetween(southWest, southEast));
        double heightMeters = Math.max(calculator.distanceBetween(northWest, southWest),
                calculator.distanceBetween(northEast, southEast));
        double latitude = GeoBounds.computeCenter(bounds).lat;
        for (int zoom = maxZoom; zoom > 0; zoom--) {
            double metersPerPixel = Math.cos(0.017453292519943295 * latitude) * 4.007501668557849E07
                    / (((long) tileSize << zoom) * scale);
            if (width * metersPerPixel > widthMeters && metersPerPixel * height > heightMeters) {
                return zoom;
            }
        }
        return -1;
    }

    // Bit 8 of mask selects the default scale 1
    public static int findZoomLevelWithDefaults(GeoBounds bounds, int width, int height, float scale, int mask) {
        return findZoomLevel(bounds, width, height, (mask & 8) != 0 ? 1.0F : scale, 19, 256);
    }

    public static double tileLongitude(int zoom, int tileSize, long x) {
        long size = tileSize;
        // Fraction across the world width, shifted to -180..180; zoom 1, tileSize 256 and x=1 give
        // 256/512 - 0.5 = 0, so longitude 0.
        return ((double) (x * size) / (size << zoom) - 0.5) * 360.0;
    }

    public static double tileLatitude(int zoom, int tileSize, long y) {
        long size = tileSize;
        // Inverse Web Mercator for the tile's top edge; y=0 gives 90 - atan(e^-π)·360/π ≈ 85.05
        // degrees.
        return 90.0 - Math.atan(Math.exp(-(0.5 - (double) (y * size) / (size << zoom)) * 6.283185307179586)) * 360.0
                / 3.141592653589793;
    }
}
