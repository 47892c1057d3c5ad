/*
 * Builds WMTS tile URLs for one layer and tile matrix set, taken from a WmtsLayerConfig and its
 * capabilities. The constructor resolves the matrix set and the layer, then picks a base URL from
 * either a resource template or key-value request parameters. It also precomputes the pixel offset
 * of each matrix origin for every zoom. getTileUrl converts a column and row to the matrix's own
 * indices by subtracting the tile index of that origin, then fills the template or appends query
 * parameters. The point and offset fields are scratch objects that the constructor and every
 * getTileUrl call overwrite.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class WmtsTileSource implements TileUrlProvider {
    /**
     * Request base without tile indices; stays null when neither encoding yields a URL, and
     * getTileUrl then returns null.
     */
    public String baseUrl;
    public final LayerInfo2 layer;
    /**
     * Pixel column offset of each matrix origin, keyed by zoom and read through getXOffset.
     */
    public final HashMap<Integer, Integer> tileColumns;
    /**
     * Pixel row offset of each matrix origin, keyed by zoom and read through getYOffset.
     */
    public final HashMap<Integer, Integer> tileRows;
    public final TileIndex2 offset;
    public final String serviceType;
    /**
     * Tile matrices keyed by zoom; a zoom inside the set's range but missing from this map yields
     * no URL.
     */
    public final HashMap<Integer, TileMatrixInfo> tiles;
    public final TileMatrixSetInfo tileMatrixSet;
    public final LatLonPoint point;
    public final WebMercatorProjection projection;
    public final WmtsLayerConfig request;
    public final short tileSize;
    /**
     * Optional text appended after the tile indices in both encodings; null appends nothing.
     */
    public String suffix;

    public WmtsTileSource(WmtsLayerConfig config) {
        ProviderRegistry registry = config.capabilities;
        this.request = config;
        this.point = new LatLonPoint();
        this.offset = new TileIndex2();
        this.tiles = new HashMap();
        this.tileColumns = new HashMap();
        this.tileRows = new HashMap();
        this.tileSize = config.tileSize;
        String tileMatrixSetId = config.tileMatrixSetId;
        if (tileMatrixSetId == null) {
            // A null set id stops construction: if argumentError returns, throw null raises a
            // NullPointerException.
            ErrorReporter.argumentError("tileMatrixSetId must not be null!");
            throw null;
        }
        this.projection = new WebMercatorProjection();
        this.suffix = null;
        // The matrix set must exist in the capabilities, and the same two-step throw applies, so
        // tileMatrixSet is never null once construction completes.
        this.tileMatrixSet = registry.findGroup(tileMatrixSetId);
        if (this.tileMatrixSet == null) {
            ErrorReporter.argumentError(ConcatHelpers.concat3Strings("TileMatrixSet with id ", tileMatrixSetId, " does not exist."));
            throw null;
        }
        String layerId = config.layerName;
        LayerInfo2 layer;
        // fall back to the first layer offering the tile matrix set
        if (layerId == null || StringUtils.isBlank(layerId) || (layer = registry.findEntry(layerId)) == null) {
            // An empty layer list is an error; if no layer links the set, the scan below leaves
            // layer null.
            ArrayList entries = registry.entries;
            if (entries.isEmpty()) {
                ErrorReporter.stateError("Layers list is empty.");
                throw null;
            }
            Iterator layerIt = entries.iterator();
            layerIt.getClass();
            do {
                if (!layerIt.hasNext()) {
                    layer = null;
                    break;
                }
                Object next = layerIt.next();
                next.getClass();
                layer = (LayerInfo2) next;
            } while (!layer.tileMatrixSetLinks.contains(tileMatrixSetId));
        }
        // A layer found by name is kept even when it does not link the requested matrix set.
        this.layer = layer;
        WmtsLayerConfig tileRequest = this.request;

        String matrixSetId = tileRequest.tileMatrixSetId;
        // Ordinal 1 takes the key-value request URL stored under KVP in the capabilities index,
        // ordinal 0 looks for a template in the layer's resource URLs, and any other ordinal
        // fails.
        int ordinal = tileRequest.encoding.ordinal();
        EncodingType kvp = EncodingType.KVP;
        if (ordinal != 0) {
            if (ordinal != 1) {
                Unreachable.fail();
                throw null;
            }
            String url = (String) this.request.capabilities.index.get(kvp);
            if (url != null) {
                this.baseUrl = buildUrl(this, url);
            }
        } else if (this.layer != null && matrixSetId != null) {
            WmtsLayerConfig layerRequest = this.request;
            ArrayList resources = this.layer.resourceUrls;
            Iterator resourceIterator = resources.iterator();
            resourceIterator.getClass();
            ResourceUrlInfo resource;
            // prefer a tile template in the requested format, else take any tile template
            while (true) {
                if (!resourceIterator.hasNext()) {
                    Iterator it = resources.iterator();
                    it.getClass();
                    do {
                        if (!it.hasNext()) {
                            resource = null;
                            break;
                        }
                        Object next = it.next();
                        next.getClass();
                        resource = (ResourceUrlInfo) next;
                    } while (!Objects2.areEqual(resource.resourceType, "tile"));
                    break;
                }
                Object next = resourceIterator.next();
                next.getClass();
                resource = (ResourceUrlInfo) next;
                if (Objects2.areEqual(resource.resourceType, "tile") && Objects2.areEqual(resource.format, layerRequest.format)) {
                    break;
                }
            }
            // With no tile resource, or with no layer or set id, baseUrl stays null and the KVP
            // fallback below runs.
            if (resource != null) {
                String template = resource.template;
                if (template != null) {
                    // Only {TileMatrixSet} and {Style} are filled here; {TileMatrix}, {TileCol},
                    // {TileRow} and the dimension placeholders are left for getTileUrl.
                    String newbase = StringTransforms.replace(template, "{TileMatrixSet}", matrixSetId);
                    String style = this.request.style;
                    if (style != null) {
                        newbase = StringTransforms.replace(newbase, "{Style}", style);
                    }
                    baseUrl = newbase;
                } else {
                    ErrorReporter.argumentError("Resource URL template is null!");
                    throw null;
                }
            }
        }
        // Runs when no base URL was found. It switches the shared request config to KVP so that
        // getTileUrl appends query parameters, and builds the URL from the registry description;
        // if that description is null too, baseUrl stays null.
        if (baseUrl == null) {
            this.request.encoding = kvp;
            String description = registry.description;
            if (description != null) {
                baseUrl = buildUrl(this, description);
            }
        }

        Iterator tileMatrixIt = tileMatrixSet.tileMatrices.iterator();
        tileMatrixIt.getClass();
        while (tileMatrixIt.hasNext()) {
            Object nextMatrix = tileMatrixIt.next();
            nextMatrix.getClass();
            TileMatrixInfo matrix = (TileMatrixInfo) nextMatrix;
            this.tiles.put(matrix.zoom, matrix);
            double[] llPoint = matrix.topLeftCorner;
            WebMercatorProjection proj = this.projection;
            // Each matrix origin is projected to pixels at its zoom level; the remainder modulo
            // the tile size is stored as its column and row pixel offset. For example, with
            // 256-pixel tiles, x = 1000 gives 1000 mod 256 = 232.
            proj.projectedToLatLon(llPoint[0], llPoint[1], this.point, true);
            LatLonPoint p = this.point;
            this.projection.latLonToPixel(p.x, p.y, matrix.zoom, this.tileSize, p);
            int tc = (int) (this.point.x % (double) this.tileSize);
            tileColumns.put(matrix.zoom, tc);
            int tr = (int) (this.point.y % (double) this.tileSize);
            tileRows.put(matrix.zoom, tr);
        }
        this.serviceType = "WMTS";
    }

    /**
     * Appends Service, Request and VERSION, then Layer, Style, Format and TileMatrixSet, to
     * urlBase. The result ends with & so that getTileUrl can append TileMatrix= directly. urlBase
     * is used as given, so any separator before Service= must already be part of it. Spaces in the
     * layer name become +, so a layer named Base Map gives Layer=Base+Map. A null field is
     * appended as the text null by string concatenation.
     */
    public static final String buildUrl(WmtsTileSource wmtsTileSource, String urlBase) {
        String layerPlus;
        WmtsLayerConfig request = wmtsTileSource.request;

        StringBuilder urlBuilder = new StringBuilder(urlBase).append("Service=WMTS&Request=GetTile&VERSION=1.0.0");
        String layer = request.layerName;
        if (layer != null) {
            layerPlus = layer.replace(' ', '+');
            layerPlus.getClass();
        } else {
            layerPlus = null;
        }
        String style = request.style;
        String format = request.format;
        String matrixSet = request.tileMatrixSetId;

        return urlBuilder.append("&Layer=" + layerPlus)
                .append("&Style=" + style)
                .append("&Format=" + format)
                .append("&TileMatrixSet=" + matrixSet)
                .append("&")
                .toString();
    }

    @Override
    public final int getMinZoom() {
        TileMatrixSetInfo matrixSet = this.tileMatrixSet;
        return matrixSet != null ? matrixSet.minZoom : 0;
    }

    public final String getAttribution() {
        return null;
    }

    @Override
    public final int getXOffset(int zoom) {
        HashMap map = this.tileColumns;
        Integer key = zoom;
        return map.containsKey(key) ? ((Number) map.get(key)).intValue() : 0;
    }

    @Override
    public final String getUrlSuffix() {
        return this.suffix;
    }

    /**
     * Returns null for a zoom outside the set's range, a zoom without a matrix, or a missing base
     * URL. The matrix origin is converted to latitude and longitude, then to the tile that
     * contains it at this zoom. Subtracting that tile index makes the indices relative to the
     * matrix: for example, column 10 and row 7 with an origin tile of (4, 2) become TileCol 6 and
     * TileRow 5.
     */
    @Override
    public final String getTileUrl(int zoom, long column, long row) {
        TileMatrixSetInfo matrixSet = this.tileMatrixSet;
        if (matrixSet == null || zoom < matrixSet.minZoom || zoom > matrixSet.maxZoom) {
            return null;
        }
        TileMatrixInfo matrix = this.tiles.get(zoom);
        if (matrix == null) {
            return null;
        }
        double[] llPoint = matrix.topLeftCorner;
        WebMercatorProjection proj = this.projection;
        LatLonPoint p = this.point;
        proj.projectedToLatLon(llPoint[0], llPoint[1], p, true);

        this.projection.latLonToTile(p.x, p.y, zoom, this.tileSize, this.offset, true);
        long col = column - this.offset.x;
        long shiftedRow = row - this.offset.y;
        String base = this.baseUrl;
        if (base == null) {
            return null;
        }

        switch (this.request.encoding.ordinal()) {
            case 0: {
                String matrixId = matrix.identifier;
                matrixId.getClass();
                // Template encoding fills {TileMatrix} with the matrix identifier and the indices
                // with the shifted values, then appends suffix.
                String step1 = StringTransforms.replace(base, "{TileMatrix}", matrixId);
                String step2 = StringTransforms.replace(step1, "{TileCol}", String.valueOf(col));
                String step3 = StringTransforms.replace(step2, "{TileRow}", String.valueOf(shiftedRow));
                StringBuilder builder = new StringBuilder(step3);
                String suffix = this.suffix;
                if (suffix != null) {
                    builder.append(suffix);
                }
                // Each layer dimension replaces {identifier} with its value, inside the appended
                // suffix as well; a dimension with a null value leaves its placeholder in place.
                String middle = builder.toString();
                LayerInfo2 layerInfo = this.layer;
                if (layerInfo != null) {
                    HashMap dims = layerInfo.dimensions;
                    if (!dims.isEmpty()) {
                        for (Object key : dims.keySet()) {
                            key.getClass();
                            String keyStr = (String) key;
                            DimensionInfo dimInfo = (DimensionInfo) dims.get(keyStr);
                            if (dimInfo != null) {
                                String placeholder = ConcatHelpers.concat3Strings("{", dimInfo.identifier, "}");
                                String replacement = dimInfo.value;
                                if (replacement != null) {
                                    middle = StringTransforms.replace(middle, placeholder, replacement);
                                }
                            }
                        }
                    }
                }
                return middle;
            }
            case 1: {
                // Key-value encoding relies on baseUrl ending with &, as buildUrl produces it; the
                // row parameter is appended before the column.
                StringBuilder url = new StringBuilder(base);
                url.append("TileMatrix=");
                url.append(matrix.identifier);

                String rowParam = "&TileRow=" + shiftedRow;
                url.append(rowParam);

                String colParam = "&TileCol=" + col;
                url.append(colParam);

                String suffix = this.suffix;
                if (suffix != null) {
                    url.append(suffix);
                }
                return url.toString();
            }
            default:
                Unreachable.fail();
                return null;
        }
    }

    @Override
    public final int getYOffset(int zoom) {
        HashMap map = this.tileRows;
        Integer key = zoom;
        return map.containsKey(key) ? ((Number) map.get(key)).intValue() : 0;
    }

    @Override
    public final String getServiceName() {
        return this.serviceType;
    }
}
