/*
 * Moves one request's bytes from a content Uri or an HTTP url into its destination through the
 * service's content resolver. It marks the request running, then done or failed, and posts the
 * start, completion and failure calls to the service's handler. Progress goes through postProgress
 * after each chunk and once more with the final flag. The volatile cancelled flag, set from
 * another thread, stops the copy at the next chunk.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.miberen.mapapp.download.ADownloadService;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one request's url (or copies it, for TransferType.Copy) into its destination, reports
 * progress and then completion or failure to the service on the main thread.
 */
public final class DownloadTask implements Runnable {
    public final DownloadRequest request;
    public final ADownloadService service;
    public volatile boolean cancelled;

    public DownloadTask(DownloadRequest request, ADownloadService service) {
        this.request = request;
        this.service = service;
    }

    @Override
    public final void run() {
        DownloadRequest req = this.request;
        req.running = true;
        service.handler.post(service::onDownloadStarted);
        String error = null;
        HttpURLConnection connection = null;
        ContentResolver resolver = service.getContentResolver();
        try {
            InputStream in;
            long total;
            if (req.transferType.copyMode) {
                in = resolver.openInputStream(Uri.parse(req.url));
                // A copy has no known length, so its progress reports use a total of -1.
                total = -1L;
            } else {
                connection = (HttpURLConnection) new URL(req.url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                int code = connection.getResponseCode();
                // Any status other than 200 fails the request. For example, 404 gives the message
                // "HTTP 404".
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + code);
                }
                in = connection.getInputStream();
                // This is -1 when the server sends no length.
                total = connection.getContentLengthLong();
            }
            req.totalBytes = total;
            long done = 0L;
            try (InputStream input = in; OutputStream out = resolver.openOutputStream(req.destUri)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) != -1) {
                    // The flag is checked after each read, so a cancel takes effect within one
                    // 8192-byte chunk and fails the request with the message "cancelled".
                    if (cancelled) {
                        throw new java.io.IOException("cancelled");
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    service.postProgress(req, done, total, false);
                }
            }
            // This is reached only after both streams have closed without error; the final flag
            // marks the last report.
            service.postProgress(req, done, total, true);
        } catch (Exception e) {
            // A failure with no message falls back to the exception's toString, so error is
            // non-null on every failure path.
            error = e.getMessage() != null ? e.getMessage() : e.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        req.running = false;
        if (error == null) {
            req.done = true;
            service.handler.post(() -> service.notifyComplete(req));
        } else {
            req.failed = true;
            // A partly written destination is not kept.
            if ("file".equals(req.destUri.getScheme()) && req.destUri.getPath() != null) {
                new java.io.File(req.destUri.getPath()).delete();
            }
            final String msg = error;
            service.handler.post(() -> service.notifyFailed(req, msg));
        }
    }
}
