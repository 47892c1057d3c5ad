/*
 * Stand-in for the online WMTS servers a user adds through the WMTS wizard (JPCAddWMTSLayerWizardActivity),
 * which can't be reached here. It listens on localhost and answers OGC WMTS 1.0.0 requests:
 * GetCapabilities (KVP ?SERVICE=WMTS&REQUEST=GetCapabilities, or REST /wmts/1.0.0/WMTSCapabilities.xml) with
 * a document generated from its own layer list (each layer with its title, WGS84 bounds, image/png format,
 * a ResourceURL template and a link to the GoogleMapsCompatible tile matrix set, whose matrices 0..maxZoom are
 * generated too), and GetTile (KVP LAYER/TILEMATRIXSET/TILEMATRIX/TILEROW/TILECOL, or REST
 * /wmts/{layer}/{set}/{matrix}/{row}/{col}.png) with a 256x256 PNG drawn for the requested tile (the layer's
 * colour, brighter for higher rows/cols), after checking the layer, set, matrix and that row and col
 * lie in the matrix; anything else gets 400 (bad request) or 404 (unknown layer/tile).
 * Runs and tests reach it through the capabilities URL typed into the wizard (baseUrl() + "?..."), or a
 * layer's base-URL column "burl"; the URLs in the code stay.
 * Run alone: java stubs.wmts.StandInWmtsServer [port]   (default 8091)
 */
package stubs.wmts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.wms.StandInWmsServer.png;
import static stubs.wms.StandInWmsServer.query;
import static stubs.wms.StandInWmsServer.send;

public final class StandInWmtsServer {
    public static final String MATRIX_SET = "GoogleMapsCompatible";
    private static final double HALF_WORLD = 20037508.3427892;
    // Scale denominator of zoom 0 for 256 px tiles at 0.28 mm a pixel.
    private static final double SCALE0 = 559082264.0287178;

    /** A layer the server offers: identifier, title, colour of its tiles and WGS84 bounds. */
    public static final class Layer {
        public final String id;
        public final String title;
        public final int rgb;
        public final double west, south, east, north;

        public Layer(String id, String title, int rgb, double west, double south, double east, double north) {
            this.id = id;
            this.title = title;
            this.rgb = rgb;
            this.west = west;
            this.south = south;
            this.east = east;
            this.north = north;
        }
    }

    private final HttpServer server;
    private final Map<String, Layer> layers = new LinkedHashMap<>();
    private final int maxZoom;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StandInWmtsServer(int port, int maxZoom, List<Layer> layerList) throws IOException {
        this.maxZoom = maxZoom;
        for (Layer l : layerList) {
            layers.put(l.id, l);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on localhost (port 0 picks a free one) offering the layers with matrices 0..maxZoom. */
    public static StandInWmtsServer start(int port, int maxZoom, List<Layer> layerList) throws IOException {
        StandInWmtsServer s = new StandInWmtsServer(port, maxZoom, layerList);
        s.server.start();
        return s;
    }

    /** The service URL (KVP endpoint); capabilities: baseUrl() + "?SERVICE=WMTS&REQUEST=GetCapabilities". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/wmts";
    }

    /** Request URIs (path and query) received so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        if (path.endsWith("/WMTSCapabilities.xml")) {
            send(exchange, 200, "application/xml", capabilities().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!q.isEmpty()) {
            if (!"WMTS".equalsIgnoreCase(q.get("SERVICE"))) {
                send(exchange, 400, "text/plain", "SERVICE=WMTS expected".getBytes(StandardCharsets.UTF_8));
            } else if ("GetCapabilities".equalsIgnoreCase(q.get("REQUEST"))) {
                send(exchange, 200, "application/xml", capabilities().getBytes(StandardCharsets.UTF_8));
            } else if ("GetTile".equalsIgnoreCase(q.get("REQUEST"))) {
                tile(exchange, q.get("LAYER"), q.get("TILEMATRIXSET"), q.get("TILEMATRIX"), q.get("TILEROW"), q.get("TILECOL"));
            } else {
                send(exchange, 400, "text/plain", "unknown request".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        // REST: /wmts/{layer}/{set}/{matrix}/{row}/{col}.png
        String[] p = path.split("/");
        if (p.length >= 7 && p[p.length - 1].endsWith(".png")) {
            int n = p.length;
            tile(exchange, p[n - 5], p[n - 4], p[n - 3], p[n - 2], p[n - 1].substring(0, p[n - 1].length() - 4));
        } else {
            send(exchange, 400, "text/plain", "bad request".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void tile(HttpExchange exchange, String layerId, String set, String matrix, String row, String col) throws IOException {
        Layer layer = layerId == null ? null : layers.get(layerId);
        if (layer == null || !MATRIX_SET.equals(set)) {
            send(exchange, 404, "text/plain", "unknown layer or tile matrix set".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int z;
        long r;
        long c;
        try {
            z = Integer.parseInt(matrix);
            r = Long.parseLong(row);
            c = Long.parseLong(col);
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", "bad tile matrix, row or col".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long size = 1L << Math.max(0, Math.min(z, 30));
        if (z < 0 || z > maxZoom || r < 0 || c < 0 || r >= size || c >= size) {
            send(exchange, 404, "text/plain", "tile outside the matrix".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", tilePng(layer.rgb, (int) (255 * (r + 1) / size), (int) (255 * (c + 1) / size)));
    }

    /** A 256x256 tile in the layer's colour; green and blue shift with the tile's row and col. */
    static byte[] tilePng(int rgb, int rowShade, int colShade) throws IOException {
        return png(256, 256, (rgb & 0xff0000) | ((((rgb >> 8) & 0xff) + rowShade) / 2 << 8) | (((rgb & 0xff) + colShade) / 2));
    }

    /** The capabilities document of the layer list and the generated tile matrix set. */
    String capabilities() {
        String base = baseUrl();
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<Capabilities xmlns=\"http://www.opengis.net/wmts/1.0\" xmlns:ows=\"http://www.opengis.net/ows/1.1\"")
                .append(" xmlns:xlink=\"http://www.w3.org/1999/xlink\" version=\"1.0.0\">\n")
                .append("<ows:ServiceIdentification><ows:Title>Stand-in WMTS</ows:Title>")
                .append("<ows:ServiceType>OGC WMTS</ows:ServiceType><ows:ServiceTypeVersion>1.0.0</ows:ServiceTypeVersion>")
                .append("<ows:Fees>none</ows:Fees><ows:AccessConstraints>none</ows:AccessConstraints></ows:ServiceIdentification>\n")
                .append("<ows:OperationsMetadata>\n");
        for (String op : new String[]{"GetCapabilities", "GetTile"}) {
            sb.append("<ows:Operation name=\"").append(op).append("\"><ows:DCP><ows:HTTP><ows:Get xlink:href=\"")
                    .append(base).append("?\"><ows:Constraint name=\"GetEncoding\"><ows:AllowedValues><ows:Value>KVP</ows:Value>")
                    .append("</ows:AllowedValues></ows:Constraint></ows:Get></ows:HTTP></ows:DCP></ows:Operation>\n");
        }
        sb.append("</ows:OperationsMetadata>\n<Contents>\n");
        for (Layer l : layers.values()) {
            sb.append("<Layer><ows:Title>").append(xml(l.title)).append("</ows:Title>")
                    .append("<ows:WGS84BoundingBox><ows:LowerCorner>").append(l.west).append(' ').append(l.south)
                    .append("</ows:LowerCorner><ows:UpperCorner>").append(l.east).append(' ').append(l.north)
                    .append("</ows:UpperCorner></ows:WGS84BoundingBox>")
                    .append("<ows:Identifier>").append(xml(l.id)).append("</ows:Identifier>")
                    .append("<Style isDefault=\"true\"><ows:Identifier>default</ows:Identifier></Style>")
                    .append("<Format>image/png</Format>")
                    .append("<TileMatrixSetLink><TileMatrixSet>").append(MATRIX_SET).append("</TileMatrixSet></TileMatrixSetLink>")
                    .append("<ResourceURL format=\"image/png\" resourceType=\"tile\" template=\"").append(base).append('/')
                    .append(xml(l.id)).append("/{TileMatrixSet}/{TileMatrix}/{TileRow}/{TileCol}.png\"/></Layer>\n");
        }
        sb.append("<TileMatrixSet><ows:Identifier>").append(MATRIX_SET).append("</ows:Identifier>")
                .append("<ows:SupportedCRS>urn:ogc:def:crs:EPSG::3857</ows:SupportedCRS>\n");
        for (int z = 0; z <= maxZoom; z++) {
            long n = 1L << z;
            sb.append("<TileMatrix><ows:Identifier>").append(z).append("</ows:Identifier>")
                    .append("<ScaleDenominator>").append(SCALE0 / n).append("</ScaleDenominator>")
                    .append("<TopLeftCorner>").append(-HALF_WORLD).append(' ').append(HALF_WORLD).append("</TopLeftCorner>")
                    .append("<TileWidth>256</TileWidth><TileHeight>256</TileHeight>")
                    .append("<MatrixWidth>").append(n).append("</MatrixWidth><MatrixHeight>").append(n)
                    .append("</MatrixHeight></TileMatrix>\n");
        }
        return sb.append("</TileMatrixSet>\n</Contents>\n</Capabilities>\n").toString();
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    public static void main(String[] args) throws IOException {
        List<Layer> list = new ArrayList<>();
        list.add(new Layer("topo", "Topo", 0x6699CC, -170, 15, -50, 75));
        list.add(new Layer("relief", "Shaded relief", 0xCC9966, -170, 15, -50, 75));
        StandInWmtsServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091, 18, list);
        System.out.println("stand-in WMTS server: " + s.baseUrl() + "?SERVICE=WMTS&REQUEST=GetCapabilities");
    }
}
