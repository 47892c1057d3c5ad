/*
 * Stand-in for the maker's map conversion server (JPCAddCustomMapAsMBTilesActivity), which can't be reached here.
 * It converts for real, with Debian's gdal_translate -of MBTILES, and listens on localhost:
 *   POST /startConvertToMBTilesJob (multipart, one file part) -> {"jobId","status":"PENDING",...}
 *   GET /status/ID      -> {"jobId","status":"RUNNING"|"COMPLETED"|"FAILED","step","stepCount","stepName","percent",
 *                           "overallPercent","convertMapUrl","errMsg"}
 *   GET /maps/ID/NAME.mbtiles -> the converted file; DELETE /cancel/ID -> FAILED "Cancelled"; DELETE /cleanup/ID -> gone.
 * The app reaches it through the setting "service.host" (default shared preferences, e.g. http://127.0.0.1:PORT).
 * Run alone: java stubs.mbtconvert.StandInMbTilesConversionServer [port]   (default 8096)
 */
package stubs.mbtconvert;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stubs.FormPart;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInMbTilesConversionServer {
    private static final class Job {
        volatile String status = "PENDING";
        volatile String error;
        File dir;
        File out;
    }

    private final HttpServer server;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Map<String, Job> jobs = new ConcurrentHashMap<>();
    private int next;

    private StandInMbTilesConversionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static StandInMbTilesConversionServer start(int port) throws IOException {
        StandInMbTilesConversionServer s = new StandInMbTilesConversionServer(port);
        s.server.start();
        return s;
    }

    /** Value for the "service.host" setting. */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        worker.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().substring(1).split("/");
        String method = ex.getRequestMethod();
        Job job = path.length > 1 ? jobs.get(path[1]) : null;
        try {
            if (method.equals("POST") && path[0].equals("startConvertToMBTilesJob")) {
                send(ex, 200, "application/json", status(startJob(ex)).getBytes(StandardCharsets.UTF_8));
            } else if (job == null) {
                send(ex, 404, "text/plain", "no such job".getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") && path[0].equals("status")) {
                send(ex, 200, "application/json", status(path[1]).getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") && path[0].equals("maps") && job.status.equals("COMPLETED")) {
                send(ex, 200, "application/vnd.sqlite3", Files.readAllBytes(job.out.toPath()));
            } else if (method.equals("DELETE") && path[0].equals("cancel")) {
                job.error = "Cancelled";
                job.status = "FAILED";
                send(ex, 200, "text/plain", new byte[0]);
            } else if (method.equals("DELETE") && path[0].equals("cleanup")) {
                jobs.remove(path[1]);
                send(ex, 200, "text/plain", new byte[0]);
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Saves the uploaded file and converts it in the background. */
    private String startJob(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        FormPart part = FormPart.first(ex.getRequestBody().readAllBytes(), type);
        if (part == null) {
            throw new IllegalArgumentException("no file part");
        }
        String headers = part.headers;
        int f = headers.indexOf("filename=\"");
        String name = f < 0 ? "map" : new File(headers.substring(f + 10, headers.indexOf('"', f + 10))).getName();
        String id;
        synchronized (this) {
            id = "job" + (++next);
        }
        Job job = new Job();
        job.dir = Files.createTempDirectory("mbtconvert").toFile();
        File in = new File(job.dir, name);
        Files.write(in.toPath(), part.content);
        int dot = name.lastIndexOf('.');
        job.out = new File(job.dir, (dot > 0 ? name.substring(0, dot) : name) + ".mbtiles");
        jobs.put(id, job);
        worker.execute(() -> {
            job.status = "RUNNING";
            try {
                Process p = new ProcessBuilder("gdal_translate", "-q", "-of", "MBTILES", in.getAbsolutePath(), job.out.getAbsolutePath())
                        .redirectErrorStream(true).start();
                String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
                if (p.waitFor() != 0) {
                    job.error = output.isEmpty() ? "gdal_translate failed" : output;
                }
            } catch (Exception e) {
                job.error = e.toString();
            }
            job.status = job.error == null ? "COMPLETED" : "FAILED";
        });
        return id;
    }

    private String status(String id) {
        Job job = jobs.get(id);
        boolean done = job.status.equals("COMPLETED");
        StringBuilder s = new StringBuilder("{\"jobId\":\"").append(id).append("\",\"status\":\"").append(job.status)
                .append("\",\"step\":").append(done ? 1 : 0).append(",\"stepCount\":1,\"stepName\":\"gdal_translate\",\"percent\":")
                .append(done ? 100 : 0).append(",\"overallPercent\":").append(done ? 100 : 0);
        if (done) {
            s.append(",\"convertMapUrl\":\"").append(host()).append("/maps/").append(id).append('/').append(job.out.getName()).append('"');
        }
        if (job.error != null) {
            s.append(",\"errMsg\":\"").append(job.error.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")).append('"');
        }
        return s.append('}').toString();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInMbTilesConversionServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8096);
        System.out.println("conversion stand-in on " + s.host());
    }
}
