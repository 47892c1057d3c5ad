/*
 * Stand-in for the app's online service that says where the offline vector (Mapsforge) maps can be
 * downloaded, and for the download site it names, which can't be reached here. It listens on localhost:
 *   GET /mf_idx           -> {"result":[{"tsUrl":"http://127.0.0.1:PORT/maps/"}]}  (the map download site)
 *   GET /maps/            -> an HTML page listing the maps it offers, one link each (/maps/NAME.map)
 *   GET /maps/NAME.map    -> a few bytes standing for the map file
 *   GET /mf_sugg?lat=&lon= -> {"result":[{"name","url"}]}: the offered maps whose area holds the place
 * The app reaches it through the setting "service.host" (default shared preferences, e.g. http://127.0.0.1:PORT),
 * which takes the place of the scheme and host of the service URLs in the code.
 * Run alone: java stubs.mapsforge.StandInMapsforgeServer [port]   (default 8095)
 */
package stubs.mapsforge;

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

public final class StandInMapsforgeServer {
    /** The maps the site offers. */
    public static final String[] MAPS = {"colorado", "utah", "wyoming"};
    /** Their areas: south, west, north, east. */
    static final double[][] AREAS = {{37, -109.05, 41, -102.05}, {37, -114.05, 42, -109.05}, {41, -111.05, 45, -104.05}};

    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StandInMapsforgeServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static StandInMapsforgeServer start(int port) throws IOException {
        StandInMapsforgeServer s = new StandInMapsforgeServer(port);
        s.server.start();
        return s;
    }

    /** Value for the "service.host" setting. */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(ex.getRequestURI().toString());
        String type = "text/html";
        String body;
        if (path.equals("/mf_idx")) {
            type = "application/json";
            body = "{\"result\":[{\"tsUrl\":\"" + host() + "/maps/\"}]}";
        } else if (path.equals("/mf_sugg")) {
            type = "application/json";
            double lat = Double.NaN;
            double lon = Double.NaN;
            String query = ex.getRequestURI().getQuery();
            for (String kv : query == null ? new String[0] : query.split("&")) {
                if (kv.startsWith("lat=")) {
                    lat = Double.parseDouble(kv.substring(4));
                } else if (kv.startsWith("lon=")) {
                    lon = Double.parseDouble(kv.substring(4));
                }
            }
            StringBuilder sb = new StringBuilder("{\"result\":[");
            for (int i = 0; i < MAPS.length; i++) {
                double[] a = AREAS[i];
                if (lat >= a[0] && lat <= a[2] && lon >= a[1] && lon <= a[3]) {
                    sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append("{\"name\":\"").append(MAPS[i])
                            .append("\",\"url\":\"").append(host()).append("/maps/").append(MAPS[i]).append(".map\"}");
                }
            }
            body = sb.append("]}").toString();
        } else if (path.equals("/maps/")) {
            StringBuilder sb = new StringBuilder("<html><body><h1>Maps</h1><ul>");
            for (String m : MAPS) {
                sb.append("<li><a href=\"/maps/").append(m).append(".map\">").append(m).append("</a></li>");
            }
            body = sb.append("</ul></body></html>").toString();
        } else if (path.startsWith("/maps/") && path.endsWith(".map")) {
            type = "application/octet-stream";
            body = "mapsforge binary OSM";
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        StandInMapsforgeServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8095);
        System.out.println("Mapsforge stand-in on " + s.host());
    }
}
