/*
 * Background task that fetches one map tile over HTTP, writes it to a temporary .dwn file, and
 * reports the outcome. downloadTile opens the connection, optionally installs an SSL socket
 * factory from the downloader, streams the body to the temporary file, decodes it, delivers a
 * successful bitmap and then renames the file onto the cache path. run calls downloadTile, maps
 * its return value or exception to a load result for the listener, and always removes the task
 * from the downloader. The inherited running and done flags decide whether files are removed and
 * whether results are dispatched.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class TileDownloadTask extends RunnableTask {

    public final ThreadPoolTaskStore downloader;
    public File downloadedFile;

    public final MapViewControl listener;

    public TileDownloadTask(ThreadPoolTaskStore downloader, CacheKey4 tile, MapViewControl l) {
        super(tile);
        if (tile == null)
            throw new NullPointerException();

        this.downloader = downloader;
        this.listener = l;
    }

    public final boolean downloadTile(CacheKey4 tp) throws IOException {
        // Only sources whose load mode is NoRetry receive a failure response from downloadTile.
        LoadMode loadMode = LoadMode.NoRetry;
        var name = tp.computeName();
        var tileSource = tp.hasher;
        // Without a name there is nothing to open, so the tile counts as not downloaded and no
        // connection is made.
        if (name == null) {
            return false;
        }

        boolean result = false;
        HttpURLConnection con = null;
        var logger = Logs.LOGGER;
        con = AnnotationUtils.openConnection(name);

        if (tileSource.sslEnabled && con instanceof HttpsURLConnection) {
            HttpsURLConnection c = (HttpsURLConnection) con;
            // A failure to obtain or apply the SSL context is ignored, leaving the connection's
            // default socket factory.
            try {
                var ctx = (SSLContext) downloader.scheduler.getValue();
                c.setSSLSocketFactory(ctx.getSocketFactory());
            } catch (Exception ignore) {
            }
        }
        // Reading the response code sends the request, and the code is kept for the failure
        // response below.
        int responseCode = con.getResponseCode();

        File localFile = downloader.cacheFileFor(tp);
        downloadedFile = localFile;
        if (localFile != null) {
            // The body goes to a sibling file with a .dwn suffix and reaches the cache path only
            // by rename. Example: 12.png is written as 12.png.dwn.
            var filePathPart = localFile.getName() + ".dwn";
            File tmpFile = new File(localFile.getParentFile(), filePathPart);

            try {
                InputStream is = con.getInputStream();
                try {
                    FileOutputStream fos = new FileOutputStream(tmpFile);
                    try {
                        // If copying fails, each stream is closed quietly with the original error
                        // attached, and that error is rethrown.
                        StreamUtils.copy(is, fos);
                    } catch (Throwable t) {
                        MapUiUtils.closeQuietly(fos, t);
                        throw t;
                    }
                    fos.close();
                } catch (Throwable t) {
                    MapUiUtils.closeQuietly(is, t);
                    throw t;
                }
                is.close();

                FileInputStream fis = new FileInputStream(tmpFile);
                boolean removeTmpFile = true;
                try {
                    // An undecodable body leaves result false, and the temporary file is deleted
                    // below.
                    Bitmap bmp = BitmapDecoder.decode(StreamUtils.readAll(fis), tp);
                    if (bmp == null) {
                        tmpFile.getAbsolutePath();
                    } else {
                        ResponseCallback tr = new ResponseCallback(ResponseStatus.Ok, bmp);
                        downloader.deliverResponse(tp, tr);
                        result = true;
                        // The temporary file is kept so it can be renamed to the cache file.
                        removeTmpFile = false;
                    }
                } catch (Throwable t) {
                    MapUiUtils.closeQuietly(fis, t);
                    throw t;
                }

                fis.close();
                if (removeTmpFile) {
                    tmpFile.delete();
                }

                if (result) {
                    tmpFile.renameTo(localFile);
                }
            } catch (Exception ignore) {
                // any failure while storing the tile counts as unsuccessful
                result = false;
            } finally {
                con.disconnect();
                // If running is set, both the cache file and the temporary file are removed
                // whatever the outcome.
                if (running) {
                    if (localFile.exists()) {
                        localFile.delete();
                    }

                    if (tmpFile.exists()) {
                        tmpFile.delete();
                    }
                }

                // The failure response carries only the HTTP status code.
                if (!result && tileSource.loadMode == loadMode) {
                    ResponseCallback tr = new ResponseCallback();
                    tr.statusCode = responseCode;
                    downloader.deliverResponse(tp, tr);
                }
            }
        } else {
            // Without a cache path nothing is read or stored, and the result stays false.
            con.disconnect();
        }

        return result;
    }

    @Override
    public void run() {
        // Outcome used when downloadTile returns false without throwing.
        RequestMeta taskResult = RequestMeta.LoadFail;

        MapViewControl l = listener;
        ThreadPoolTaskStore fl = downloader;
        CacheKey4 task = this.task;
        try {
            // done is true while the download runs and is cleared in finally.
            done = true;
            if (downloadTile(task)) {
                taskResult = RequestMeta.LoadSuccess;
            }
            // Results are dispatched only while running is false.
            if (!running) {
                fl.dispatch(l, taskResult, task);
            }

        } catch (SocketTimeoutException e) {
            // A timeout reports LoadFail without the file removal done for other exceptions;
            // finally still runs after the return.
            if (!running) {
                fl.dispatch(l, RequestMeta.LoadFail, task);
            }
            return;

        } catch (Exception ex) {
            // Any other failure deletes the cache file if one was chosen and exists, then reports
            // RetrieveFail.
            File localFile = downloadedFile;
            if (localFile != null) {
                if (localFile.exists()) {
                    localFile.delete();
                }
            }

            if (!running) {
                fl.dispatch(l, RequestMeta.RetrieveFail, task);
            }

        } finally {
            // Runs on every path, including the early return, so the downloader drops the task
            // once it has finished.
            fl.removeTask(task);
            done = false;
        }
    }
}
