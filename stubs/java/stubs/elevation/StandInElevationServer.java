/*
 * Stand-in for the app's online height service (ElevationService: "elevation?lat=..&lon=.."), which
 * can't be reached here. It listens on localhost and answers from the spot heights that it holds:
 *   GET /elevation?lat=&lon=  -> {"elevation": metres}, weighted by inverse distance from the held spots
 *                                within 50 km of the place, else {"error":"no data"}
 *   POST (any path) {"latLonCoords":[[lat,lon],...]} or latLonCoords=[[lat,lon],...]: the profile of the
 *                                path (the track details' Fetch height data), {"result":{"alts":[m..],
 *                                "dists":[m along the path..],"length","minAlt","maxAlt","gain","loss",
 *                                "source":"SRTM"}}; points without a height are left out; 404 when none has one
 * fail(true) makes it answer 500. The app reaches it through the setting "service.host" (default shared
 * preferences, e.g. http://127.0.0.1:PORT), which takes the place of the scheme and host of the URLs in the code.
 * Run alone: java stubs.elevation.StandInElevationServer [port]   (default 8097)
 */
package stubs.elevation;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInElevationServer {
    /** lat, lon, metres */
    static final double[][] SPOTS = {
            {44.4605, -110.8281, 2240}, {44.7350, -110.4870, 2410}, {44.9580, -110.6990, 1900},
            {39.7392, -104.9903, 1609}, {40.0150, -105.2705, 1655}, {40.2549, -105.6160, 4346},
            {45.5017, -73.5673, 40}, {45.5088, -73.5878, 233}, {36.0544, -112.1401, 2134},
    };

    private final HttpServer server;
    private volatile boolean fail;

    private StandInElevationServer(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInElevationServer start(int port) throws IOException {
        return new StandInElevationServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void fail(boolean fail) {
        this.fail = fail;
    }

    public void stop() {
        server.stop(0);
    }

    /** The great-circle distance between the places in km. */
    static double km(double lat, double lon, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat), dLon = Math.toRadians(lon2 - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    /** The height at the place from the spots within 50 km, or NaN when there are none. */
    public static double heightAt(double lat, double lon) {
        double sum = 0, weights = 0;
        for (double[] spot : SPOTS) {
            double km = km(lat, lon, spot[0], spot[1]);
            if (km < 0.01) {
                return spot[2];
            }
            if (km <= 50) {
                sum += spot[2] / (km * km);
                weights += 1 / (km * km);
            }
        }
        return weights > 0 ? sum / weights : Double.NaN;
    }

    /** The profile of the points of the body, as the height service answers it; null when no point has a height. */
    static String profile(String body) {
        Matcher m = Pattern.compile("\\[\\s*(-?[0-9.eE+-]+)\\s*,\\s*(-?[0-9.eE+-]+)\\s*\\]").matcher(body);
        StringBuilder alts = new StringBuilder(), dists = new StringBuilder();
        double length = 0, min = Double.MAX_VALUE, max = -Double.MAX_VALUE, gain = 0, loss = 0, prevH = Double.NaN;
        double[] prev = null;
        while (m.find()) {
            double[] p = {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))};
            if (prev != null) {
                length += 1000 * km(prev[0], prev[1], p[0], p[1]);
            }
            prev = p;
            double h = heightAt(p[0], p[1]);
            if (Double.isNaN(h)) {
                continue;
            }
            if (!Double.isNaN(prevH)) {
                gain += Math.max(0, h - prevH);
                loss += Math.max(0, prevH - h);
            }
            prevH = h;
            min = Math.min(min, h);
            max = Math.max(max, h);
            alts.append(alts.length() > 0 ? "," : "").append(String.format(Locale.US, "%.1f", h));
            dists.append(dists.length() > 0 ? "," : "").append(String.format(Locale.US, "%.1f", length));
        }
        if (alts.length() == 0) {
            return null;
        }
        return String.format(Locale.US, "{\"result\":{\"alts\":[%s],\"dists\":[%s],\"length\":%.1f,\"minAlt\":%.1f,"
                + "\"maxAlt\":%.1f,\"gain\":%.1f,\"loss\":%.1f,\"source\":\"SRTM\"}}", alts, dists, length, min, max, gain, loss);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        double lat = Double.NaN, lon = Double.NaN;
        for (String part : query == null ? new String[0] : query.split("&")) {
            String[] kv = part.split("=", 2);
            try {
                if (kv[0].equals("lat")) lat = Double.parseDouble(kv[1]);
                if (kv[0].equals("lon")) lon = Double.parseDouble(kv[1]);
            } catch (RuntimeException e) {
                // an unreadable value counts as missing
            }
        }
        int status = 200;
        String body;
        if (fail) {
            status = 500;
            body = "{\"error\":\"failure\"}";
        } else if (exchange.getRequestMethod().equals("POST")) {
            body = profile(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            status = body == null ? 404 : 200;
            body = body == null ? "{\"error\":\"no data\"}" : body;
        } else if (!exchange.getRequestURI().getPath().equals("/elevation") || Double.isNaN(lat) || Double.isNaN(lon)) {
            status = 400;
            body = "{\"error\":\"lat and lon needed\"}";
        } else {
            double h = heightAt(lat, lon);
            body = Double.isNaN(h) ? "{\"error\":\"no data\"}" : String.format(Locale.US, "{\"elevation\":%.1f}", h);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInElevationServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8097);
        System.out.println("stand-in elevation server at " + s.host());
    }
}
