/*
 * Performs one tile request in one of two modes. Mode 0 tries to serve the tile from a bounded
 * source or a valid disk-cache file, and otherwise passes the task to the provider's download
 * scheduling. Any other mode fetches the URL over HTTP, decodes the bitmap, stores the result in
 * the provider's memory cache, notifies the listener and writes the bytes to disk through a
 * temporary file. The inherited cancelled flag is checked before work starts and before results
 * are delivered, and failures become LoadFail or RetrieveFail results.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class ImageLoadTask extends RunnableTask {
    public final byte mode;
    public final TileProvider loader;
    public final TileLoadListener callback;

    /**
     * Both branches store provider and handler alike; mode matters only in run, where 0 selects
     * the cache-first path and any other value the network fetch.
     */
    public ImageLoadTask(TileProvider provider, CacheKey4 task, TileLoadListener handler, byte mode) {
        super(task);
        this.mode = mode;

        switch (mode) {
            case 1:
                this.loader = provider;
                this.callback = handler;

                new LazyValue(new ServiceProvider((byte) 12));
                break;

            default:
                this.loader = provider;
                this.callback = handler;

                new LazyValue(new ServiceProvider((byte) 9));
                break;
        }
    }

    /**
     * Returns true once a data source has been asked to deliver the tile, and false when no
     * storage mode holds a valid cached copy.
     */
    public final boolean tryServeFromCache() {
        CacheKey4 task = this.task;
        TileSource4 source = task.source;
        TileLoadListener callback = this.callback;
        TileProvider loader = this.loader;
        if (source instanceof BoundedTileSource) {
            BoundedTileSource boundedSource = (BoundedTileSource) source;
            // A tile outside the bounded source's range bypasses the cache checks; true is
            // returned even when createDataSource yields null, so that tile is never scheduled for
            // download.
            if (!boundedSource.contains(task.bits, task.seedA, task.seedB)) {
                AbstractHandler src = task.source.createDataSource(task);
                if (src != null) {
                    src.handle(loader.handlerContext, callback);
                    src.run();
                }
                return true;
            }
        }

        Iterator iterator = source.storageModes.iterator();

        while (iterator.hasNext()) {
            // Storage ordinal 0 means checking the file cache, 1 is skipped, and any other value
            // reaches Unreachable.
            int ordinal = ((StorageType) iterator.next()).ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    continue;
                }
                Unreachable.fail();
                return false;
            }

            // Opaque and transparent tiles are cached in separate directories, chosen by the
            // source's isOpaque.
            File dir = source.isOpaque() ? (File) loader.opaqueCacheDir : (File) loader.transparentCacheDir;
            if (task.isValidFor(loader.cacheConfig, dir)) {
                AbstractHandler src = task.source.createDataSource(task);
                if (src != null) {
                    src.handle(loader.handlerContext, callback);
                    src.run();
                }
                return true;
            }
        }

        return false;
    }

    public final void fetchFromNetwork() throws IOException {
        CacheKey4 task = this.task;
        String url = task.computeName();
        String key = task.primaryName;
        TileSource4 source = task.source;
        // A null URL returns without any callback, leaving the listener unnotified.
        if (url != null) {
            HttpURLConnection connection = AnnotationUtils.openConnection(url);
            TileProvider loader = this.loader;
            if (source.useCustomSslContext && connection instanceof HttpsURLConnection) {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                try {
                    // If the custom socket factory cannot be obtained or set, the exception is
                    // swallowed and the connection keeps its default factory.
                    httpsConnection.setSSLSocketFactory(((SSLContext) loader.sslContext.getValue()).getSocketFactory());
                } catch (Exception ignored) {
                }
            }

            int responseCode = connection.getResponseCode();
            Bitmap bmp = null;
            byte[] bytes;
            // Only 2xx responses read a body; for example, 304 or 404 leave bytes null and go to
            // the failure path.
            if (200 <= responseCode && responseCode < 300) {
                InputStream stream = connection.getInputStream();

                try {
                    bytes = w37.y(stream);
                } catch (Throwable t) {
                    try {
                        throw t;
                    } finally {
                        MapUiUtils.closeQuietly(stream, t);
                    }
                }

                stream.close();
            } else {
                bytes = null;
            }

            if (bytes == null) {
                // read and discard the error body; failures here are ignored
                try {
                    InputStream errorStream = connection.getErrorStream();
                    if (errorStream != null) {
                        try {
                            w37.y(errorStream);
                        } catch (Throwable t) {
                            try {
                                throw t;
                            } finally {
                                MapUiUtils.closeQuietly(errorStream, t);
                            }
                        }

                        errorStream.close();
                    }
                } catch (Exception ignored) {
                }
            }

            if (bytes != null) {
                bmp = BitmapDecoder.decode(bytes, task);
            }

            TileLoadListener handler = this.callback;
            // The memory cache is keyed by primaryName, not by the URL, and holds an Ok
            // ResponseCallback carrying the decoded bitmap.
            if (bytes != null && bmp != null) {
                if (!cancelled) {
                    ResponseCallback cb = new ResponseCallback(ResponseStatus.Ok, bmp);
                    loader.memoryCache.put(key, cb);
                    handler.onResult(RequestMeta.LoadSuccess, task);
                } else {
                    // A cancelled task recycles the bitmap and skips the listener, but the bytes
                    // are still written to disk below.
                    bmp.recycle();
                }

                try {
                    // Disk write failures, and unknown storage ordinals thrown as CryptoException,
                    // are swallowed, so a delivered tile is not reported as failed.
                    switch (source.storage.ordinal()) {
                        case 0:
                            writeCache(bytes);
                            break;
                        case 1:
                            break;
                        default:
                            throw new CryptoException(0);
                    }
                } catch (Exception ignored) {
                }
            } else {
                // With LoadMode.NoRetry, the failing HTTP status is cached under the same key that
                // successes use.
                if (source.loadMode == LoadMode.NoRetry) {
                    ResponseCallback cb = new ResponseCallback();
                    cb.responseCode = responseCode;
                    loader.memoryCache.put(key, cb);
                }

                if (!cancelled) {
                    handler.onResult(RequestMeta.LoadFail, task);
                }
            }
        }
    }

    /**
     * A null target means there is no cache file for this task, and nothing is written.
     */
    public final void writeCache(byte[] buffer) throws IOException {
        File target = loader.cacheFileFor(this.task);
        if (target != null) {
            // write to a temporary file first, then move it into place
            File tempFile = new File(target.getParentFile(), PaintFactory.concat(target.getName(), ".dwn"));
            try {
                FileOutputStream stream = new FileOutputStream(tempFile);

                try {
                    stream.write(buffer);
                } catch (Throwable t) {
                    try {
                        throw t;
                    } finally {
                        MapUiUtils.closeQuietly(stream, t);
                    }
                }

                stream.close();
                // The target changes only through renameTo; if the rename fails, the partial copy
                // is deleted and the method still returns normally.
                if (!tempFile.renameTo(target)) {
                    tempFile.delete();
                }
            } catch (Exception ex) {
                // Any write or close failure removes the temporary file before rethrowing to the
                // caller.
                tempFile.delete();
                throw ex;
            }
        }
    }

    @Override
    public final void run() {
        TileProvider loader = this.loader;
        CacheKey4 task = this.task;
        TileLoadListener callback = this.callback;
        RequestMeta failure = RequestMeta.LoadFail;
        switch (this.mode) {
            case 0:
                try {
                    this.running = true;
                    // Cancellation is checked before any cache work; on a cache miss, the task
                    // itself is handed to the provider's scheduleDownload.
                    if (!cancelled && !tryServeFromCache()) {
                        loader.scheduleDownload(this, task);
                    }
                } catch (Exception ex) {
                    callback.onResult(failure, task);
                } catch (OutOfMemoryError ex) {
                    // On memory exhaustion, both the memory cache and the bitmap pool are emptied,
                    // and LoadFail is sent even for a cancelled task.
                    loader.memoryCache.clear();
                    BitmapUtils.INSTANCE.clearBitmapPool();
                    callback.onResult(failure, task);
                } finally {
                    // finishTask runs on every path, including cancellation and errors, and
                    // running is cleared after it.
                    loader.finishTask(this, task);
                    this.running = false;
                }

                return;
            default:
                try {
                    this.running = true;
                    if (!cancelled) {
                        fetchFromNetwork();
                    }
                } catch (SocketTimeoutException ex) {
                    if (!cancelled) {
                        callback.onResult(failure, task);
                    }
                } catch (OutOfMemoryError ex) {
                    loader.memoryCache.clear();
                    BitmapUtils.INSTANCE.clearBitmapPool();
                    callback.onResult(failure, task);
                } catch (Exception ex) {
                    if (!cancelled) {
                        callback.onResult(RequestMeta.RetrieveFail, task);
                    }
                } finally {
                    loader.finishTask(this, task);
                    this.running = false;
                }

                return;
        }
    }
}
