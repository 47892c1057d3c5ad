/*
 * Stand-in for the app maker's list of predefined tile sources (the tiled online layer wizard's
 * "Suggestions": RouteService2.fetchAsync, read by HeightFetchCallback kind 0), which can't be reached here.
 * It listens on localhost and serves the sources it is given (add(...)) on whatever path it is asked, as
 * {"result":[{"name","baseUrl","urlSuffix","localCacheName","cachingAllowed","minZoomLevel","maxZoomLevel",
 * "imgExt","urlScheme"}]}; with no sources it answers {"errorMessage":"no tile sources"}.
 * fail(true) makes it answer 500. The app reaches it through the setting "service.host" (default shared
 * preferences, e.g. http://127.0.0.1:PORT), which takes the place of the scheme and host of the URLs in the code.
 * Run alone: java stubs.tilesources.StandInTileSourceServer [port]   (default 8099), serving no sources.
 */
package stubs.tilesources;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class StandInTileSourceServer {
    private final HttpServer server;
    private final List<String> sources = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean fail;

    private StandInTileSourceServer(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInTileSourceServer start(int port) throws IOException {
        return new StandInTileSourceServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Adds a source; urlScheme is "zyx", "google", "bing" or another word for the plain z/x/y order. */
    public void add(String name, String baseUrl, String urlSuffix, String localCacheName, int minZoom, int maxZoom,
                    String imgExt, String urlScheme) {
        sources.add(String.format(Locale.US, "{\"name\":%s,\"baseUrl\":%s,\"urlSuffix\":%s,\"localCacheName\":%s,"
                        + "\"cachingAllowed\":true,\"minZoomLevel\":%d,\"maxZoomLevel\":%d,\"imgExt\":%s,\"urlScheme\":%s}",
                quote(name), quote(baseUrl), quote(urlSuffix), quote(localCacheName), minZoom, maxZoom, quote(imgExt), quote(urlScheme)));
    }

    /** The paths asked so far. */
    public List<String> requests() {
        return requests;
    }

    public void fail(boolean fail) {
        this.fail = fail;
    }

    public void stop() {
        server.stop(0);
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().getPath());
        int status = 200;
        String body;
        if (fail) {
            status = 500;
            body = "failure";
        } else if (sources.isEmpty()) {
            body = "{\"errorMessage\":\"no tile sources\"}";
        } else {
            synchronized (sources) {
                body = "{\"result\":[" + String.join(",", sources) + "]}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInTileSourceServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("stand-in tile source server at " + s.host());
    }
}
