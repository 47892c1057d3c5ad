/*
 * Loads one map tile bitmap on a worker thread, either from a SQLite database (type 0) or by
 * decoding a file's bytes (any other type), and stores a successful result in the TileProvider
 * under the task key. It then reports the outcome to the MapViewControl. handle() must run before
 * run(), because every path in run() reads provider and callback and throws an
 * uninitialized-property exception when either is still null. Once provider is set, both paths end
 * by calling provider.release(task) in a finally block, including when an error is rethrown.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapLoadTask extends AbstractHandler {
    /**
     * Set by handle(); run() needs it non-null before it stores, releases or reports anything.
     */
    public TileProvider provider;
    /**
     * Fixed by the constructor: 0 makes run() read payload as a SQLiteDatabase, and any other
     * value makes it read payload as a File.
     */
    public final byte type;
    public MapViewControl callback;
    /**
     * Either the SQLiteDatabase or the File to read, matching type.
     */
    public final Object payload;

    public BitmapLoadTask(SQLiteDatabase supplier, CacheKey4 key) {
        super(key);
        this.type = (byte) 0;
        this.payload = supplier;
    }

    public BitmapLoadTask(CacheKey4 key, File file) {
        super(key);
        this.type = (byte) 1;
        this.payload = file;
    }

    @Override
    public final void handle(TileProvider provider, MapViewControl callback) {
        // The 0 case and every other type store the same two references, so the stored pair does
        // not depend on type.
        switch (this.type) {
            case 0:
            default:
                this.provider = provider;
                this.callback = callback;
                return;
        }
    }

    @Override
    public final void run() {
        try {
            switch (this.type) {
                // Database path: running stays true from the load until the finally block clears
                // it, and only this path changes it.
                case 0: {
                    try {
                        try {
                            this.running = true;
                            // A null result stores nothing and is reported as LoadFail.
                            Bitmap loadTileBitmap = ResourceHelper.loadTileBitmap((SQLiteDatabase) this.payload, this.task);
                            TileProvider current = this.provider;
                            if (loadTileBitmap != null) {
                                if (current == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fsProvider");
                                    throw null;
                                }
                                // The put happens before the LoadSuccess event, so the event
                                // always follows the store.
                                current.put(this.task, new ResponseCallback(TileStatus.Ok, loadTileBitmap));
                                if (this.provider == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fsProvider");
                                    throw null;
                                }
                                MapViewControl mapViewControl = this.callback;
                                if (mapViewControl == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("loadCallback");
                                    throw null;
                                }
                                mapViewControl.onTileEvent(RequestMeta.LoadSuccess, this.task);
                            } else {
                                if (current == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fsProvider");
                                    throw null;
                                }
                                MapViewControl mapViewControl2 = this.callback;
                                if (mapViewControl2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("loadCallback");
                                    throw null;
                                }
                                mapViewControl2.onTileEvent(RequestMeta.LoadFail, this.task);
                            }
                        } catch (Exception e) {
                            // Any Exception from the load is reported as LoadFail through
                            // TileProvider.notifyResult rather than through the callback directly.
                            if (this.provider == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("fsProvider");
                                throw null;
                            }
                            MapViewControl mapViewControl3 = this.callback;
                            if (mapViewControl3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("loadCallback");
                                throw null;
                            }
                            TileProvider.notifyResult(mapViewControl3, RequestMeta.LoadFail, this.task);
                        } catch (OutOfMemoryError e) {
                            // OutOfMemoryError is an Error, not an Exception, so it needs its own
                            // handler; the provider's onOutOfMemory receives the callback and
                            // decides how to report it.
                            TileProvider current = this.provider;
                            if (current == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("fsProvider");
                                throw null;
                            }
                            MapViewControl mapViewControl4 = this.callback;
                            if (mapViewControl4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("loadCallback");
                                throw null;
                            }
                            current.onOutOfMemory(mapViewControl4, this.task);
                        }
                    } finally {
                        // Runs on success, failure and rethrown errors alike, releasing the task
                        // key and clearing running.
                        TileProvider current = this.provider;
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fsProvider");
                            throw null;
                        }
                        current.release(this.task);
                        this.running = false;
                    }
                    return;
                }
                default: {
                    // File path: reached for any type other than 0.
                    File file = (File) this.payload;
                    try {
                        FileInputStream fis = new FileInputStream(file);
                        try {
                            // The whole file is read into memory before decoding, so the file's
                            // size sets the size of the byte array allocated here.
                            Bitmap bitmap = BitmapDecoder.decode(ByteStreamsKt.readBytes(fis), this.task);
                            // When decode returns null nothing is stored, and the LoadSuccess
                            // report below still follows once the stream is closed.
                            if (bitmap != null) {
                                TileProvider current = this.provider;
                                if (current == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fsProvider");
                                    throw null;
                                }
                                current.put(this.task, new ResponseCallback(TileStatus.Ok, bitmap));
                            }
                        } catch (Throwable th3) {
                            // Closes the stream while keeping th3 as the primary exception, then
                            // lets th3 propagate to the outer handlers.
                            try {
                                throw th3;
                            } finally {
                                CloseableKt.closeFinally(fis, th3);
                            }
                        }
                        // Reached only when reading and decoding finished without throwing.
                        fis.close();
                        if (this.provider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fsProvider");
                            throw null;
                        }
                        MapViewControl mapViewControl5 = this.callback;
                        if (mapViewControl5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadCallback");
                            throw null;
                        }
                        mapViewControl5.onTileEvent(RequestMeta.LoadSuccess, this.task);
                    } catch (FileNotFoundException e) {
                        // A file that cannot be opened becomes a LoadFail report; other
                        // IOExceptions from reading are not caught here and leave run() through
                        // rethrowUnchecked after the finally block releases the task.
                        if (this.provider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fsProvider");
                            throw null;
                        }
                        MapViewControl mapViewControl6 = this.callback;
                        if (mapViewControl6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadCallback");
                            throw null;
                        }
                        TileProvider.notifyResult(mapViewControl6, RequestMeta.LoadFail, this.task);
                    } catch (OutOfMemoryError e) {
                        TileProvider current = this.provider;
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fsProvider");
                            throw null;
                        }
                        MapViewControl mapViewControl7 = this.callback;
                        if (mapViewControl7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadCallback");
                            throw null;
                        }
                        current.onOutOfMemory(mapViewControl7, this.task);
                    } finally {
                        TileProvider current = this.provider;
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fsProvider");
                            throw null;
                        }
                        current.release(this.task);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Wraps both paths so that checked exceptions can leave run(), whose signature
            // declares none.
            throw rethrowUnchecked(thrown);
        }
    }

    // Lets checked exceptions pass through run() unchanged.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original Throwable is thrown as is; the method never returns, and its return type only
        // lets the caller write throw in front of it.
        throw (T) thrown;
    }
}
