/*
 * Stand-in for the online tile servers of the map layers (USGS/National Map, NAIP, ...), which can't be
 * reached here. It listens on localhost and answers every request whose path ends in three numbers
 * (z/x/y or z/y/x, with or without an image suffix) with a plain 256x256 PNG tile; anything else gets 404.
 * Runs and tests point a layer at it through the layer's base URL option (column "burl" of the layer
 * database, LayerDao -> options.baseUrl), e.g. http://127.0.0.1:PORT/tile/ ; the URLs in the code stay.
 * Run alone: java stubs.tiles.StandInTileServer [port]   (default 8089)
 */
package stubs.tiles;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StandInTileServer {
    private static final Pattern TILE = Pattern.compile(".*/(\\d+)/(\\d+)/(\\d+)(\\.\\w+)?$");

    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final byte[] tile;

    private StandInTileServer(int port, int rgb) throws IOException {
        tile = solidPng(256, rgb);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            Matcher m = TILE.matcher(path);
            if (m.matches()) {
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

    /** Starts a server on localhost; port 0 picks a free port. The tiles are filled with rgb. */
    public static StandInTileServer start(int port, int rgb) throws IOException {
        StandInTileServer s = new StandInTileServer(port, rgb);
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

    public byte[] tileBytes() {
        return tile.clone();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInTileServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, 0xE8E4D8);
        System.out.println("stand-in tile server: " + s.baseUrl() + "{z}/{x}/{y}");
    }

    static byte[] solidPng(int size, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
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
        byte[] ihdr = {0, 0, (byte) (size >> 8), (byte) size, 0, 0, (byte) (size >> 8), (byte) size, 8, 2, 0, 0, 0};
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
