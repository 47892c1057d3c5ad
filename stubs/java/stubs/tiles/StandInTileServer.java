/*
 * Stand-in for the online tile servers of the map layers (USGS/National Map, NAIP, ...), which can't be
 * reached here. It listens on localhost and answers every request whose path ends in three numbers
 * (z/x/y or z/y/x, with or without an image suffix) with a plain 256x256 PNG tile whose colour it computes
 * from those three numbers (colorOf), so a tile drawn in the wrong place or from the wrong zoom shows;
 * anything else gets 404.
 * Runs and tests point a layer at it through the layer's base URL option (column "burl" of the layer
 * database, LayerDao -> options.baseUrl), e.g. http://127.0.0.1:PORT/tile/ ; the URLs in the code stay.
 * Run alone: java stubs.tiles.StandInTileServer [port]   (default 8089)
 */
package stubs.tiles;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.wms.StandInWmsServer.png;

public final class StandInTileServer {
    private static final Pattern TILE = Pattern.compile(".*/(\\d+)/(\\d+)/(\\d+)(\\.\\w+)?$");

    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StandInTileServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            Matcher m = TILE.matcher(path);
            if (m.matches()) {
                byte[] tile = tilePng(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, tile.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(tile);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
    }

    /** Starts a server on localhost; port 0 picks a free port. */
    public static StandInTileServer start(int port) throws IOException {
        StandInTileServer s = new StandInTileServer(port);
        s.server.start();
        return s;
    }

    /** Base URL to put in a layer's base URL option. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/tile/";
    }

    /** Paths requested so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * The colour (0xRRGGBB) of the tile whose path ends in a/b/c (z/x/y for most layers): blue from the first
     * number, red from the second, green from the third, each in seven steps, so neighbouring tiles, another
     * zoom and swapped x and y give another colour.
     */
    public static int colorOf(int a, int b, int c) {
        return step(b) << 16 | step(c) << 8 | step(a);
    }

    private static int step(int n) {
        return 32 + Math.floorMod(n, 7) * 32;
    }

    /** The PNG answered for a path ending in a/b/c: 256x256 in colorOf(a, b, c). */
    public static byte[] tilePng(int a, int b, int c) throws IOException {
        return png(256, 256, colorOf(a, b, c));
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInTileServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in tile server: " + s.baseUrl() + "{z}/{x}/{y}");
    }
}
