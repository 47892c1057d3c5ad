package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class BitmapLoadTask extends AbstractHandler {
    public BundleBuilder provider;
    public final byte type;
    public MapViewControl callback;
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
    public final void handle(BundleBuilder provider, MapViewControl callback) {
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
                case 0: {
                    try {
                        try {
                            this.running = true;
                            Bitmap loadTileBitmap = ResourceHelper.loadTileBitmap((SQLiteDatabase) this.payload, this.key);
                            BundleBuilder current = this.provider;
                            if (loadTileBitmap != null) {
                                if (current == null) {
                                    Checks.uninitializedProperty("fsProvider");
                                    throw null;
                                }
                                current.put(this.key, new ResponseCallback(TileStatus.Ok, loadTileBitmap));
                                if (this.provider == null) {
                                    Checks.uninitializedProperty("fsProvider");
                                    throw null;
                                }
                                MapViewControl mapViewControl = this.callback;
                                if (mapViewControl == null) {
                                    Checks.uninitializedProperty("loadCallback");
                                    throw null;
                                }
                                mapViewControl.onResult(RequestMeta.LoadSuccess, this.key);
                            } else {
                                if (current == null) {
                                    Checks.uninitializedProperty("fsProvider");
                                    throw null;
                                }
                                MapViewControl mapViewControl2 = this.callback;
                                if (mapViewControl2 == null) {
                                    Checks.uninitializedProperty("loadCallback");
                                    throw null;
                                }
                                mapViewControl2.onResult(RequestMeta.LoadFail, this.key);
                            }
                        } catch (Exception e) {
                            if (this.provider == null) {
                                Checks.uninitializedProperty("fsProvider");
                                throw null;
                            }
                            MapViewControl mapViewControl3 = this.callback;
                            if (mapViewControl3 == null) {
                                Checks.uninitializedProperty("loadCallback");
                                throw null;
                            }
                            BundleBuilder.notifyResult(mapViewControl3, RequestMeta.LoadFail, this.key);
                        } catch (OutOfMemoryError e) {
                            BundleBuilder current = this.provider;
                            if (current == null) {
                                Checks.uninitializedProperty("fsProvider");
                                throw null;
                            }
                            MapViewControl mapViewControl4 = this.callback;
                            if (mapViewControl4 == null) {
                                Checks.uninitializedProperty("loadCallback");
                                throw null;
                            }
                            current.onOutOfMemory(mapViewControl4, this.key);
                        }
                    } finally {
                        BundleBuilder current = this.provider;
                        if (current == null) {
                            Checks.uninitializedProperty("fsProvider");
                            throw null;
                        }
                        current.release(this.key);
                        this.running = false;
                    }
                    return;
                }
                default: {
                    File file = (File) this.payload;
                    try {
                        FileInputStream fis = new FileInputStream(file);
                        try {
                            Bitmap bitmap = BitmapDecoder.decode(StreamUtils.readAll(fis), this.key);
                            if (bitmap != null) {
                                BundleBuilder current = this.provider;
                                if (current == null) {
                                    Checks.uninitializedProperty("fsProvider");
                                    throw null;
                                }
                                current.put(this.key, new ResponseCallback(TileStatus.Ok, bitmap));
                            }
                        } catch (Throwable th3) {
                            try {
                                throw th3;
                            } finally {
                                MapUiUtils.closeQuietly(fis, th3);
                            }
                        }
                        fis.close();
                        if (this.provider == null) {
                            Checks.uninitializedProperty("fsProvider");
                            throw null;
                        }
                        MapViewControl mapViewControl5 = this.callback;
                        if (mapViewControl5 == null) {
                            Checks.uninitializedProperty("loadCallback");
                            throw null;
                        }
                        mapViewControl5.onResult(RequestMeta.LoadSuccess, this.key);
                    } catch (FileNotFoundException e) {
                        if (this.provider == null) {
                            Checks.uninitializedProperty("fsProvider");
                            throw null;
                        }
                        MapViewControl mapViewControl6 = this.callback;
                        if (mapViewControl6 == null) {
                            Checks.uninitializedProperty("loadCallback");
                            throw null;
                        }
                        BundleBuilder.notifyResult(mapViewControl6, RequestMeta.LoadFail, this.key);
                    } catch (OutOfMemoryError e) {
                        BundleBuilder current = this.provider;
                        if (current == null) {
                            Checks.uninitializedProperty("fsProvider");
                            throw null;
                        }
                        MapViewControl mapViewControl7 = this.callback;
                        if (mapViewControl7 == null) {
                            Checks.uninitializedProperty("loadCallback");
                            throw null;
                        }
                        current.onOutOfMemory(mapViewControl7, this.key);
                    } finally {
                        BundleBuilder current = this.provider;
                        if (current == null) {
                            Checks.uninitializedProperty("fsProvider");
                            throw null;
                        }
                        current.release(this.key);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Lets checked exceptions pass through run() unchanged.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
