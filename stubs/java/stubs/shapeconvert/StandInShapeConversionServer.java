/*
 * Stand-in for the maker's shape conversion server, which can't be reached here. The several-shapes import
 * (JPCImportMultipleShapesActivity) posts the picked zip as a multipart form; the server answers with a zip
 * holding one GeoJSON file (WGS84) per dataset of the posted zip, converted with GDAL's ogr2ogr (Debian's
 * gdal-bin). Any POST path is served; a zip without convertible files is answered 422.
 * The app reaches it through the setting "service.host" (default shared preferences, e.g. http://127.0.0.1:PORT).
 * Run alone: java stubs.shapeconvert.StandInShapeConversionServer [port]   (default 8096)
 */
package stubs.shapeconvert;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stubs.FormPart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class StandInShapeConversionServer {
    /** The dataset files ogr2ogr is run on; a shapefile's .dbf/.shx/.prj ride along with its .shp. */
    static final String[] DATASETS = {".shp", ".kml", ".gpx", ".geojson", ".json", ".gml", ".gpkg", ".csv"};
    private final HttpServer server;

    private StandInShapeConversionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static StandInShapeConversionServer start(int port) throws IOException {
        StandInShapeConversionServer s = new StandInShapeConversionServer(port);
        s.server.start();
        return s;
    }

    /** Value for the "service.host" setting. */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] answer = null;
        if ("POST".equals(ex.getRequestMethod())) {
            try {
                answer = convert(FormPart.first(ex.getRequestBody().readAllBytes(), ex.getRequestHeaders().getFirst("Content-Type")).content);
            } catch (Exception e) {
                answer = null;
            }
        }
        if (answer == null) {
            ex.sendResponseHeaders(422, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().add("Content-Type", "application/zip");
        ex.sendResponseHeaders(200, answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }

    /** Unpacks the zip, converts each dataset to GeoJSON and packs the results; null when none converts. */
    static byte[] convert(byte[] zip) throws Exception {
        File dir = Files.createTempDirectory("shapeconvert").toFile();
        File in = new File(dir, "in");
        File out = new File(dir, "out");
        in.mkdirs();
        out.mkdirs();
        try (ZipInputStream z = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                File f = new File(in, new File(e.getName()).getName());
                if (!e.isDirectory() && !f.getName().isEmpty()) {
                    Files.write(f.toPath(), z.readAllBytes());
                }
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int n = 0;
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            File[] files = in.listFiles();
            java.util.Arrays.sort(files);
            for (File f : files) {
                String name = f.getName();
                String lower = name.toLowerCase(Locale.ROOT);
                if (java.util.Arrays.stream(DATASETS).noneMatch(lower::endsWith)) {
                    continue;
                }
                File geoJson = new File(out, name.substring(0, name.lastIndexOf('.')) + ".geojson");
                Process p = new ProcessBuilder("ogr2ogr", "-f", "GeoJSON", "-t_srs", "EPSG:4326", geoJson.getPath(), f.getPath())
                        .redirectErrorStream(true).redirectOutput(new File(dir, "log")).start();
                if (p.waitFor() == 0 && geoJson.isFile()) {
                    z.putNextEntry(new ZipEntry(geoJson.getName()));
                    z.write(Files.readAllBytes(geoJson.toPath()));
                    z.closeEntry();
                    n++;
                }
            }
        }
        new ProcessBuilder("rm", "-rf", dir.getPath()).start().waitFor();
        return n == 0 ? null : bytes.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        StandInShapeConversionServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8096);
        System.out.println("Shape conversion stand-in on " + s.host());
    }
}
