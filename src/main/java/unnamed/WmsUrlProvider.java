/*
 * Builds WMS GetMap URLs for map tiles. The constructor validates the LayerContext and appends the
 * query parameters in the order of requestParams to form baseUrl. It also picks a MapProjection2
 * from the CRS code. getTileUrl and updateBounds turn a tile index into a bounding box kept in the
 * shared bbox and corners fields. buildTileUrl instead projects a geographic rectangle into a
 * fresh box. Both paths end in buildGetMapUrl, which appends BBOX, WIDTH, HEIGHT and the optional
 * suffix to baseUrl.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;

public class WmsUrlProvider implements TileUrlProvider {

    /**
     * Lists every parameter kind that the constructor's switch handles.
     */
    public static final WmsParam[] allRequestParams;
    public static final WmsParam[] defaultParams;

    static {
        allRequestParams = new WmsParam[]{
                WmsParam.Service,
                WmsParam.Request,
                WmsParam.Version,
                WmsParam.SRS,
                WmsParam.Layers,
                WmsParam.Styles,
                WmsParam.Exceptions,
                WmsParam.Format,
                WmsParam.Transparent
        };

        // The constructor compares this array with requestParams using Arrays.equals, so only the
        // same seven entries in this exact order count as the default.
        defaultParams = new WmsParam[] {
                WmsParam.Layers,
                WmsParam.Format,
                WmsParam.Service,
                WmsParam.Version,
                WmsParam.Request,
                WmsParam.Styles,
                WmsParam.SRS
        };
    }

    public final LayerContext params;
    public final TypedHolder buffer;
    public final TileCorners corners;
    public final String serviceName;
    public final BoundingBox bbox;
    public final String baseUrl;
    /**
     * The constructor does not assign this field, so getVersion returns 0 unless some other code
     * sets it.
     */
    public int version;
    public final MapProjection2 projection;

    // Every parameter except the first is preceded by '?' or '&'.
    public static void appendSeparator(int index, StringBuilder sb) {
        if (index <= 0) {
            return;
        }
        if (sb.indexOf("?") == -1) {
            sb.append("?");
        } else {
            sb.append("&");
        }
    }

    @Override
    public final int getVersion() {
        return this.version;
    }

    @Override
    public final String getBaseUrl() {
        return this.params.serviceBase;
    }

    @Override
    public final int getXOffset(int zoom) {
        // Tile columns and rows are used without shifting, here and in getYOffset.
        return 0;
    }

    @Override
    public String getUrlSuffix() {
        return this.params.urlSuffix;
    }

    @Override
    public String getTileUrl(int z, long x, long y) {
        // Tiles are requested as squares, with the layer's tile size used for both WIDTH and
        // HEIGHT.
        return updateBounds(z, params.tileSize, params.tileSize, x, y);
    }

    @Override
    public final int getYOffset(int zoom) {
        return 0;
    }

    @Override
    public String getServiceName() {
        return this.serviceName;
    }

    /**
     * The constructor throws IllegalArgumentException on a blank service base, a blank image
     * format or an unlisted CRS. It throws IllegalStateException when no projection matches the
     * CRS.
     */
    public WmsUrlProvider(LayerContext javaInfo) {
        this.params = javaInfo;
        TypedHolder typedHolder = new TypedHolder((byte) 24);
        this.buffer = typedHolder;
        this.corners = new TileCorners();
        this.serviceName = "WMS";
        this.bbox = new BoundingBox();
        String base = javaInfo.serviceBase;

        String imgType = javaInfo.imageFormat;
        if (base == null || base.isBlank()) {
            throw new IllegalArgumentException("service base must not be blank !!");
        } else if (imgType == null || imgType.isBlank()) {
            throw new IllegalArgumentException("image format must be given !!");
        } else {
            // Only the six listed codes and 432623857 get past this check. Every other code,
            // including 4326 and 3395, throws here.
            switch (javaInfo.crs) {
                case 3785:
                case 3857:
                case 41001:
                case 54004:
                case 102113:
                case 900913:
                    break;
                default:
                    if (javaInfo.crs != 432623857) {
                        throw new IllegalArgumentException("For CRS != 3857 a map tile projection must be given !!");
                    }
                    break;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(base);
            // When requestParams is the default array, the code only makes sure the base ends with
            // '&'. Otherwise it adds '?' when the base has no query yet and '&' when it already
            // has one, unless the base already ends with either character.
            if (Arrays.equals(javaInfo.requestParams, defaultParams)) {
                if (!base.endsWith("&")) {
                    sb.append("&");
                }
            } else if (!base.endsWith("?") && !base.endsWith("&")) {
                if (base.contains("?")) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }
            }
            WmsParam[] javaPorceInfoes = javaInfo.requestParams;
            for (int i = 0; i < javaPorceInfoes.length; i++) {
                switch (javaPorceInfoes[i]) {
                    case Layers:
                        appendSeparator(i, sb);
                        sb.append("LAYERS=" + javaInfo.layers);
                        break;
                    case Format:
                        appendSeparator(i, sb);
                        sb.append("FORMAT=".concat(imgType));
                        break;
                    case Service: {
                        // The check is case-insensitive over everything built so far, so a base
                        // that already contains "SERVICE=WMS" in any case does not get a second
                        // copy. When the parameter is skipped, no separator is added for it
                        // either.
                        String lowerCase = sb.toString().toLowerCase(Locale.ROOT);

                        if (!lowerCase.contains("service=wms")) {
                            appendSeparator(i, sb);
                            sb.append("SERVICE=WMS");
                        }
                        break;
                    }
                    case Version:
                        appendSeparator(i, sb);
                        sb.append("VERSION=".concat(javaInfo.wmsVersion.versionString));
                        break;
                    case Request:
                        appendSeparator(i, sb);
                        sb.append("REQUEST=GetMap");
                        break;
                    case Styles:
                        appendSeparator(i, sb);
                        sb.append("STYLES=" + javaInfo.styles);
                        break;
                    case SRS: {
                        appendSeparator(i, sb);
                        LayerContext layerContext = this.params;
                        WmsVersion version = layerContext.wmsVersion;
                        int ordinal = version.ordinal();
                        // The WMS version's ordinal picks the parameter name: 0 writes SRS= and 1
                        // writes CRS=. Any other ordinal reaches Unreachable.fail.
                        if (ordinal == 0) {
                            sb.append("SRS=");
                        } else if (ordinal == 1) {
                            sb.append("CRS=");
                        } else {
                            Unreachable.fail();
                            throw null;
                        }

                        int crs = layerContext.crs;
                        switch (crs) {
                            case 3857:
                                sb.append("EPSG:3857");
                                break;
                            case 4326:
                            case 432623857:
                                // For codes 4326 and 432623857, version 1.3.0 writes "CRS:84", the
                                // WMS longitude/latitude identifier. Other versions write
                                // "EPSG:4326".
                                if (version == WmsVersion.V1_3_0) {
                                    sb.append("CRS:84");
                                } else {
                                    sb.append("EPSG:4326");
                                }
                                break;
                            case 102100:
                                sb.append("EPSG:102100");
                                break;
                            case 102113:
                                sb.append("EPSG:102113");
                                break;
                            case 900913:
                                sb.append("EPSG:900913");
                                break;
                            default:
                                // Codes without their own case are written as numbers, so 41001
                                // becomes "EPSG:41001".
                                sb.append("EPSG:" + crs);
                                break;
                        }
                        break;
                    }
                    case Exceptions:
                        // This kind appends nothing, even when it is listed in requestParams.
                        break;
                    case Transparent:
                        // Both the separator and the parameter are written only when the layer is
                        // marked transparent.
                        if (javaInfo.transparent) {
                            appendSeparator(i, sb);
                            sb.append("transparent=TRUE");
                        }
                        break;
                    default:
                        Unreachable.fail();
                        throw null;
                }
            }
            // baseUrl never includes a bounding box or size; buildGetMapUrl adds those for each
            // request after a literal '&'.
            this.baseUrl = sb.toString();
            int crs = this.params.crs;
            MapProjection2 projection;
            // Codes 432623857, 3857 and 900913 use WebMercatorProjection, 3395 uses
            // WorldMercatorProjection with symmetric bounds, and 4326 uses LatLonProjection. Any
            // other code leaves projection null.
            if (crs == 432623857) {
                projection = new WebMercatorProjection();
            } else if (crs == 3395) {
                projection = new WorldMercatorProjection(new BoundingBox(-20037508.342789244d, 20037508.342789244d, 20037508.342789244d, -20037508.342789244d, 3395));
            } else if (crs != 4326) {
                projection = (crs == 3857 || crs == 900913) ? new WebMercatorProjection() : null;
            } else {
                projection = new LatLonProjection();
            }
            if (projection != null) {
                this.projection = projection;
            } else {
                throw new IllegalStateException("No projection found for " + crs);
            }
        }
    }

    /**
     * Fills the shared bbox with the extent of tile (x, y) at zoom z. It reuses the mutable
     * bbox and corners fields, so concurrent calls would overwrite each other.
     */
    public final String updateBounds(int z, int width, int height, long x, long y) {
        LayerContext params = this.params;
        int crs = params.crs;
        short tileSize = params.tileSize;
        BoundingBox bb = this.bbox;
        MapProjection2 tileProjection = this.projection;
        TileCorners corner = this.corners;
        // For 432623857 the bounds run from the tile's own corner to the corner of tile (x+1,
        // y+1), as returned by tileToPoint.
        if (crs == 432623857) {
            LatLonPoint end = corner.end;
            LatLonPoint start = corner.start;
            tileProjection.longPixelToLatLon(x, y, z, tileSize, start);
            tileProjection.longPixelToLatLon(x + 1L, y + 1L, z, tileSize, end);
            bb.minX = start.x;
            bb.minY = start.y;
            bb.maxX = end.x;
            bb.maxY = end.y;
        } else {
            // Every code other than 432623857 delegates to TileCorners.computeBounds, which writes
            // the tile extent into bb, the same object as this.bbox.
            corner.computeBounds(x, y, z, tileProjection, bb, tileSize);
        }
        // this.bbox is bb, so the box that was just filled is the one formatted into the URL.
        return buildGetMapUrl(this.bbox, width, height);
    }

    /**
     * Projects the south-west and north-east corners and builds a new BoundingBox in the order
     * left, top, right, bottom, tagged with the projection's EPSG code. Because the box is new,
     * this path does not touch the shared bbox.
     */
    public final String buildTileUrl(GeoBounds geoBounds, int width, int height) {
        MapProjection2 projection = this.projection;
        LatLonPoint lowerLeft = new LatLonPoint();
        projection.toProjected(geoBounds.west, geoBounds.south, lowerLeft);
        LatLonPoint upperRight = new LatLonPoint();
        projection.toProjected(geoBounds.east, geoBounds.north, upperRight);
        return buildGetMapUrl(new BoundingBox(lowerLeft.x, upperRight.y, upperRight.x, lowerLeft.y, projection.getEpsgCode()), width, height);
    }

    public final String buildGetMapUrl(BoundingBox box, int width, int height) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.baseUrl);
        sb.append("&");
        sb.append("BBOX=");
        TypedHolder typedHolder = this.buffer;
        AxisOrder axisOrder = this.params.axisOrder;
        // The shared 24-typed buffer formats the coordinates in the layer's axis order, so the
        // same box can produce differently ordered BBOX values for different layers.
        sb.append(typedHolder.formatBounds(box, axisOrder));
        sb.append("&WIDTH=" + width + "&HEIGHT=" + height);
        // A non-null suffix is appended as it stands, with no separator, so it must bring its own
        // leading '&'.
        if (getUrlSuffix() != null) {
            sb.append(getUrlSuffix());
        }
        return sb.toString();
    }
}
