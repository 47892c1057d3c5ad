/*
 * Stand-in for the online WMS servers of the map layers and overlays (USGS National Map, NOAA, USDA
 * Forest Service, ...), which can't be reached here. It listens on localhost and answers
 * SERVICE=WMS requests: GetCapabilities with a small WMS 1.3.0 capabilities document (two layers in
 * EPSG:3857, each with its EX_GeographicBoundingBox), and GetMap with a PNG of the requested WIDTH x HEIGHT, after checking that
 * LAYERS, a CRS/SRS, FORMAT and a BBOX of four numbers (min < max) are given; anything else gets 400. The image is
 * computed from the request (colorAt): the box is cut in 4x4 cells whose colours come from their place in the
 * box's coordinates and from LAYERS, so neighbouring boxes, another scale and another layer look different.
 * Runs and tests point a layer at it through the layer's base URL option (column "burl" of the layer
 * database -> options.baseUrl); the URLs in the code stay.
 * Run alone: java stubs.wms.StandInWmsServer [port]   (default 8090)
 */
package stubs.wms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StandInWmsServer {
    /** One answered GetMap: the layers, bounding box and image size asked for. */
    public static final class GetMap {
        public final String layers;
        public final double[] bbox;
        public final int width;
        public final int height;

        GetMap(String layers, double[] bbox, int width, int height) {
            this.layers = layers;
            this.bbox = bbox;
            this.width = width;
            this.height = height;
        }
    }

    private static final String CAPABILITIES = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<WMS_Capabilities version=\"1.3.0\" xmlns=\"http://www.opengis.net/wms\">\n"
            + "<Service><Name>WMS</Name><Title>Stand-in WMS</Title></Service>\n"
            + "<Capability><Request><GetMap><Format>image/png</Format><Format>image/jpeg</Format></GetMap></Request>\n"
            + "<Layer><Title>Stand-in</Title><CRS>EPSG:3857</CRS><CRS>EPSG:4326</CRS>\n"
            + "<EX_GeographicBoundingBox><westBoundLongitude>-125</westBoundLongitude><eastBoundLongitude>-66</eastBoundLongitude>"
            + "<southBoundLatitude>24</southBoundLatitude><northBoundLatitude>50</northBoundLatitude></EX_GeographicBoundingBox>\n"
            + "<Layer queryable=\"0\"><Name>0</Name><Title>Trails</Title>" + box(-125, -66, 24, 50) + "</Layer>\n"
            + "<Layer queryable=\"0\"><Name>1</Name><Title>Contours</Title>" + box(-115, -100, 30, 45) + "</Layer>\n"
            + "</Layer></Capability></WMS_Capabilities>\n";

    /** A layer's EX_GeographicBoundingBox (its extent in degrees). */
    private static String box(double west, double east, double south, double north) {
        return "<EX_GeographicBoundingBox><westBoundLongitude>" + west + "</westBoundLongitude><eastBoundLongitude>" + east
                + "</eastBoundLongitude><southBoundLatitude>" + south + "</southBoundLatitude><northBoundLatitude>" + north
                + "</northBoundLatitude></EX_GeographicBoundingBox>";
    }

    private final HttpServer server;
    private final List<GetMap> getMaps = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StandInWmsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on localhost; port 0 picks a free port. */
    public static StandInWmsServer start(int port) throws IOException {
        StandInWmsServer s = new StandInWmsServer(port);
        s.server.start();
        return s;
    }

    /** Base URL to put in a layer's base URL option. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/wms";
    }

    /** Request URIs (path and query) received so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The GetMap requests answered so far. */
    public List<GetMap> getMaps() {
        synchronized (getMaps) {
            return new ArrayList<>(getMaps);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String request = q.getOrDefault("REQUEST", "");
        if (!"WMS".equalsIgnoreCase(q.get("SERVICE"))) {
            send(exchange, 400, "text/plain", "SERVICE=WMS expected".getBytes(StandardCharsets.UTF_8));
        } else if (request.equalsIgnoreCase("GetCapabilities")) {
            send(exchange, 200, "text/xml", CAPABILITIES.getBytes(StandardCharsets.UTF_8));
        } else if (request.equalsIgnoreCase("GetMap")) {
            GetMap map = parseGetMap(q);
            if (map == null) {
                send(exchange, 400, "text/plain", "bad GetMap".getBytes(StandardCharsets.UTF_8));
            } else {
                getMaps.add(map);
                send(exchange, 200, "image/png", png(map.width, map.height, (x, y) -> colorAt(map, x, y)));
            }
        } else {
            send(exchange, 400, "text/plain", "unknown request".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static GetMap parseGetMap(Map<String, String> q) {
        String layers = q.get("LAYERS");
        String crs = q.containsKey("CRS") ? q.get("CRS") : q.get("SRS");
        String bbox = q.get("BBOX");
        if (layers == null || crs == null || q.get("FORMAT") == null || bbox == null) {
            return null;
        }
        try {
            String[] parts = bbox.split(",");
            if (parts.length != 4) {
                return null;
            }
            double[] b = new double[4];
            for (int i = 0; i < 4; i++) {
                b[i] = Double.parseDouble(parts[i]);
            }
            int width = Integer.parseInt(q.get("WIDTH"));
            int height = Integer.parseInt(q.get("HEIGHT"));
            if (b[0] >= b[2] || b[1] >= b[3] || width <= 0 || height <= 0 || width > 4096 || height > 4096) {
                return null;
            }
            return new GetMap(layers, b, width, height);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The colour (0xRRGGBB) of pixel (x, y) of the image answered to a GetMap: the pixel's place in the box's
     * coordinates falls in a cell a quarter of the box wide and high; red comes from the cell's column, green from
     * its row (each counted from the coordinates' origin, in seven steps), blue from LAYERS.
     */
    public static int colorAt(GetMap map, int x, int y) {
        double[] b = map.bbox;
        double east = b[0] + (x + 0.5) * (b[2] - b[0]) / map.width;
        double north = b[3] - (y + 0.5) * (b[3] - b[1]) / map.height;
        long column = (long) Math.floor(east / ((b[2] - b[0]) / 4));
        long row = (long) Math.floor(north / ((b[3] - b[1]) / 4));
        return step(column) << 16 | step(row) << 8 | step(map.layers.hashCode());
    }

    private static int step(long n) {
        return 32 + (int) Math.floorMod(n, 7L) * 32;
    }

    public static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).toUpperCase(Locale.ROOT),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInWmsServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in WMS server: " + s.baseUrl());
    }

    public static byte[] png(int width, int height, int rgb) throws IOException {
        return png(width, height, (x, y) -> rgb);
    }

    /** A PNG of width x height whose pixel (x, y) has the colour 0xRRGGBB that colour gives. */
    public static byte[] png(int width, int height, IntBinaryOperator colour) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int rgb = colour.applyAsInt(x, y);
                raw.write((rgb >> 16) & 0xff);
                raw.write((rgb >> 8) & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {(byte) (width >> 24), (byte) (width >> 16), (byte) (width >> 8), (byte) width,
                (byte) (height >> 24), (byte) (height >> 16), (byte) (height >> 8), (byte) height, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
