/*
 * Downloads one request's URL into a file under a destination directory on whichever thread runs
 * it, then reports through the callback with onDownloaded and the byte count, or with onFailed.
 * run opens an HttpURLConnection with 7-second timeouts, may swap in the shared TLS socket
 * factory, and hands the connection to writeResponse, which streams the body into the file the
 * request resolves. The two share the cancelled flag, which run also sets on interruption. When it
 * is set, run reports failure and writeResponse deletes the file it wrote or was writing.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class FileDownloader implements Runnable {
    /**
     * Built in the static initializer, so every downloader reads the same holder when
     * applyTlsSocketFactory casts its value to SSLContext.
     */
    public static final LazyValue sslContext;
    public final DownloadCallback callback;
    public final CacheKey4 request;
    /**
     * Setting this mid-copy does not stop the copy; the copy runs to the end, then the file is
     * deleted and run reports failure.
     */
    public final AtomicBoolean cancelled;
    public final File destDir;

    static {
        sslContext = new LazyValue(new SslContextFactory((byte) 4));
    }

    public FileDownloader(final CacheKey4 request, final File destDir, final DownloadCallback callback) {
        this.cancelled = new AtomicBoolean(false);
        this.request = request;
        this.destDir = destDir;
        this.callback = callback;
        new LazyValue(new SslContextFactory((byte) 3));
    }

    /**
     * If getting the context or its socket factory throws, the exception is dropped and the
     * connection keeps its default factory, so the download still goes ahead.
     */
    public static void applyTlsSocketFactory(HttpsURLConnection connection) {
        try {
            connection.setSSLSocketFactory(((SSLContext) sslContext.getValue()).getSocketFactory());
        }
        catch (Exception ignored) {}
    }

    /**
     * Returns the bytes copied, or 0 when the request has no cacheKey, in which case nothing is
     * read from the connection. If a copy or close fails, the inner stream goes to
     * MapUiUtils.closeQuietly with the failure and the failure is rethrown.
     */
    public final int writeResponse(CacheKey4 request, HttpURLConnection conn) throws IOException {
        long bytesCopied = 0L;
        String captureName = request.cacheKey;
        if (captureName != null) {
            TypeSystemContextImpl.createDirectories(this.destDir, captureName, true);
            final File resolveFile = request.resolveFile(this.destDir);

            try {
                BufferedInputStream responseStream = new BufferedInputStream(conn.getInputStream());
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(Objects.requireNonNull(resolveFile));
                    try {
                        // Copies in 8192-byte chunks; for an HTTP error status getInputStream
                        // above throws instead, before the output file is opened.
                        bytesCopied = kotlin.io.ByteStreamsKt.copyTo(responseStream, fileOutputStream, 8192);
                    }
                    catch (final Throwable t) {
                        MapUiUtils.closeQuietly(fileOutputStream, t);
                        throw t;
                    }
                    fileOutputStream.close();
                }
                catch (final Throwable t) {
                    MapUiUtils.closeQuietly(responseStream, t);
                    throw t;
                }
                responseStream.close();
            }
            catch (final Throwable t) {
                // A failed copy removes the partial file only when cancellation was requested;
                // otherwise the file stays and the exception reaches run.
                if (this.cancelled.get() && resolveFile != null) {
                    resolveFile.delete();
                }
                throw t;
            }
            if (this.cancelled.get()) {
                resolveFile.delete();
            }
        }
        return (int) bytesCopied;
    }

    @Override
    public void run() {
        final CacheKey4 request = this.request;
        final DownloadCallback downloadCallback = this.callback;
        final TiledMapLayer hasher = request.prefs;
        try {
            // callees may throw InterruptedException without declaring it
            if (false) {
                throw (InterruptedException) null;
            }
            // Checked before connecting, so a downloader cancelled before it runs opens no
            // connection and just reports failure.
            if (!this.cancelled.get()) {
                final URLConnection openConnection = new URL(request.getUrl()).openConnection();
                Objects.requireNonNull(openConnection);
                // A URL whose connection is not an HttpURLConnection throws ClassCastException
                // here, which the last catch turns into onFailed.
                final HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
                httpURLConnection.setReadTimeout(7000);
                httpURLConnection.setConnectTimeout(7000);
                if (hasher.sslEnabled && httpURLConnection instanceof HttpsURLConnection) {
                    applyTlsSocketFactory((HttpsURLConnection) httpURLConnection);
                }
                final int writeResponse = this.writeResponse(request, httpURLConnection);
                if (!this.cancelled.get()) {
                    // Success needs a non-empty body and exactly status 200; a zero-byte body, or
                    // another 2xx such as 204, reports failure.
                    if (writeResponse > 0 && httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        downloadCallback.onDownloaded(request, writeResponse);
                        return;
                    }
                    downloadCallback.onFailed(request);
                }
                else {
                    downloadCallback.onFailed(request);
                }
            }
            else {
                downloadCallback.onFailed(request);
            }
        }
        catch (InterruptedException e) {
            downloadCallback.onFailed(request);
            // Restoring the interrupt status lets the code running this task see the interruption.
            this.cancelled.set(true);
            Thread.currentThread().interrupt();
        }
        catch (SocketTimeoutException e) {
            downloadCallback.onFailed(request);
        }
        catch (Exception e) {
            downloadCallback.onFailed(request);
        }
    }

}
