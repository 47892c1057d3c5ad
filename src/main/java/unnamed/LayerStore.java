package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

import com.miberen.mapapp.layers.CustomWMTSTiledMapLayer;

import de.miberen.tilemapview.tcs.CustomTileCacheInfo;

/**
 * The layer manager of the app: the layer database ("layers" table of layers.db, one row a
 * built-in or user layer) and the map layers built from its rows, kept by id. Built from the
 * layer manager that waits whole in src/pending/java/unnamed/LayerDao.java (its members the map
 * screens and the layer screens use).
 */
public final class LayerStore implements LayerManager, LayerAttachment {
    public static final InstanceHolder holder = new InstanceHolder(context -> new LayerStore((Context) context));
    public static final String[] columns = new String[]{"_id", "uuid", "label", "desc", "class", "category",
            "user_defined", "overlay", "opacity", "hidden", "cache_intern", "lc_name", "burl", "min_zoom",
            "max_zoom", "img_ext", "bbox", "vctrmap_src_fpath", "extra"};

    public final Context appContext;
    public final SQLiteDatabase database;
    public final HashMap<Long, TiledMapLayer> layerCache = new HashMap<>();
    // The screen told about layer errors; the map screen sets itself while it lives.
    public LayerManagerListener listener;
    // Registered only while layers wait for the network to come back; the map screen unregisters it.
    public ConnectivityReceiver connectivityReceiver;

    public LayerStore(Context context) {
        this.appContext = context.getApplicationContext();
        this.database = new LayersDbOpenHelper(this.appContext).getWritableDatabase();
    }

    /** Makes the map layer of a record; null when its class can't be made or set up. */
    public final TiledMapLayer createLayer(Context ctx, LayerOptions l, MapCallback callback) {
        Context appCtx = ctx.getApplicationContext();
        String className = l.className;
        if (className == null || className.isEmpty()) {
            return null;
        }
        try {
            TiledMapLayer layer = (TiledMapLayer) LayerDatabaseHelper.instantiate(Class.forName(className));
            layer.id = l.id;
            layer.options = l;
            layer.setUrl(l.uuidString);
            // Only a freshly made layer is set up from the stored record.
            if (layer.fresh) {
                if (layer instanceof CustomTileCacheInfo) {
                    // A user's tiled online layer keeps its tiling scheme (and URL suffix) in the extra JSON.
                    JSONObject jsonExtra = new JSONObject(l.extra);
                    String urlSuffix = jsonExtra.has("urlSuffix") ? jsonExtra.getString("urlSuffix") : null;
                    layer.applyConfig(appCtx, new CustomInitConfig(jsonExtra.getString("urlScheme"), l.baseUrl, urlSuffix,
                            l.label, l.localCacheName, l.imageExt, null, l.minZoom, l.maxZoom, 256, !l.cacheIntern, l.overlay), callback);
                } else if (layer instanceof CustomWMTSTiledMapLayer) {
                    // A user's WMTS layer is read from its capabilities URL (burl); the extra JSON keeps its layer,
                    // tile matrix set, style and format.
                    JSONObject jsonExtra = new JSONObject(l.extra);
                    TileConfig tc = new TileConfig(l.baseUrl, jsonExtra.getString("layer"), jsonExtra.getString("tileMatrixSet"),
                            jsonExtra.optString("style", "default"), jsonExtra.optString("format", "image/png"));
                    tc.bounds = l.bbox;
                    layer.applyConfig(appCtx, new WmtsInitConfig(tc, l.label, l.localCacheName, l.imageExt, l.minZoom, l.maxZoom,
                            !l.cacheIntern, l.overlay), callback);
                } else if (layer instanceof com.miberen.mapapp.mapsforge.MapsforgeTileCacheInfo) {
                    // A Mapsforge map keeps its render config (text scale, theme) in the extra JSON.
                    layer.applyConfig(appCtx, new MapsforgeInitConfig(l.label, l.localCacheName, l.imageExt, l.minZoom, l.maxZoom, l.extra), callback);
                } else if (layer instanceof LocalTileLayer) {
                    // A layer read from a local file gets the file's path as the label of its config.
                    GeoBounds bounds = l.bbox == null ? GeoBounds.WORLD : l.bbox;
                    layer.applyConfig(appCtx, new NamedOverlay(l.vectorSourcePath, bounds, l.label, l.imageExt, l.minZoom, l.maxZoom, 256, l.extra), callback);
                } else {
                    String baseUrl = l.baseUrl == null ? "" : l.baseUrl;
                    layer.applyConfig(appCtx, new BaseTileLayer(baseUrl, l.label, l.localCacheName, l.imageExt,
                            l.minZoom, l.maxZoom, 256, !l.cacheIntern, l.overlay), callback);
                }
            }
            // Opacity is taken over only for layers that can be shown as overlay.
            if ((layer.layer = l.layerType) != LayerType.BaseLayer) {
                layer.overlayOpacity = l.opacity;
            }
            layer.onLayerAttached(this.appContext, this);
            return layer;
        } catch (Exception e) {
            return null;
        }
    }

    /** A layer could not be loaded: the screen listening is told. */
    @Override
    public final void onTiledLayerError(TiledMapLayer layer, TileErrorCode errCode, String msg) {
        if (listener != null) {
            listener.onTiledLayerError(layer, errCode, msg);
        }
    }

    /** A layer has finished loading: the screen listening is told. */
    @Override
    public final void onLayerFinished(TiledMapLayer layer, String msg) {
        if (listener != null) {
            listener.onLayerFinished(layer, msg);
        }
    }

    /** Stores a layer read from a local file (an offline archive); the stored record, or null when it could not be stored. */
    public final LayerOptions insertLocalLayer(TiledMapLayer src, java.io.File localFile, String label, GeoBounds bounds, int minZoom, int maxZoom) {
        ContentValues cv = new ContentValues();
        cv.put("class", src.getClass().getName());
        cv.put("vctrmap_src_fpath", localFile.getAbsolutePath());
        cv.put("user_defined", 1);
        cv.put("label", label);
        cv.put("min_zoom", minZoom);
        cv.put("max_zoom", maxZoom);
        cv.put("tilesize", src.tileSize);
        cv.put("cache_intern", 0);
        cv.put("bulkdownload", 1);
        cv.put("offline", 1);
        cv.put("category", "Local");
        cv.put("uuid", UUID.randomUUID().toString());
        if (bounds != null) {
            cv.put("bbox", bounds.toDelimitedString());
        }
        // insert returns -1 on failure, in which case null is returned instead of a record.
        long newId = this.database.insert("layers", "_id", cv);
        if (newId != -1L) {
            ArrayList<LayerOptions> newState = queryLayerRecords("_id=?", new String[]{String.valueOf(newId)}, "_id ASC");
            if (!newState.isEmpty()) {
                return newState.get(0);
            }
        }
        return null;
    }

    /** Stores a user's tiled online layer; the stored record, or null when it could not be stored. */
    public final LayerOptions insertTileCacheLayer(Context ctx, CustomTileCacheInfo src, boolean bulkDownload, boolean isOverlay, GeoBounds bounds) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("class", CustomTileCacheInfo.class.getName());
            cv.put("burl", src.baseUrl);
            cv.put("user_defined", 1);
            cv.put("label", src.getName(ctx));
            // The tile folder is stored without the trailing slash the layer adds.
            cv.put("lc_name", src.dirPrefix.substring(0, src.dirPrefix.length() - 1));
            cv.put("img_ext", src.getExtension());
            cv.put("min_zoom", src.getMinZoom());
            cv.put("max_zoom", src.getMaxZoom());
            cv.put("tilesize", 256);
            // cache_intern and bulkdownload are always stored as opposites of each other.
            cv.put("cache_intern", !bulkDownload ? 1 : 0);
            cv.put("bulkdownload", bulkDownload ? 1 : 0);
            cv.put("overlay", isOverlay ? 1 : 0);
            cv.put("offline", 1);
            cv.put("category", "Tileserver");
            // A uuid already set on the source is kept so the record matches that source;
            // otherwise a new random one is generated.
            String uuid = src.getUrl();
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
            }
            cv.put("uuid", uuid);
            if (bounds != null) {
                cv.put("bbox", bounds.toDelimitedString());
            }
            TileUrlProvider urlBuilder = src.urlBuilder;
            JSONObject rootObj = new JSONObject();
            String suffix = urlBuilder.getUrlSuffix();
            if (suffix != null) {
                rootObj.put("urlSuffix", suffix);
            }
            rootObj.put("urlScheme", urlBuilder.getServiceName());
            cv.put("extra", rootObj.toString());
            long newId = this.database.insert("layers", "_id", cv);
            if (newId != -1L) {
                ArrayList<LayerOptions> newState = queryLayerRecords("_id=?", new String[]{String.valueOf(newId)}, "_id ASC");
                if (!newState.isEmpty()) {
                    return newState.get(0);
                }
            }
            return null;
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The layer of the id, made once and then kept; a layer looked up by uuid alone (id -1) is not kept. */
    public final TiledMapLayer getLayer(Context ctx, LayerId layerId, MapCallback callback) {
        if (callback == null) {
            callback = new MapCallback();
        }
        long id = layerId.longId;
        synchronized (layerCache) {
            if (id == -1L || !layerCache.containsKey(id)) {
                LayerOptions options = findLayerRecord(layerId);
                if (options == null) {
                    return null;
                }
                TiledMapLayer layer = createLayer(ctx, options, callback);
                if (layer != null && id != -1L) {
                    layerCache.put(id, layer);
                }
                return layer;
            }
            return layerCache.get(id);
        }
    }

    /** The layer of the id, or else the first shown base layer. */
    public final TiledMapLayer getLayerOrFallback(Context ctx, LayerId layerId, MapCallback callback) {
        TiledMapLayer layer = null;
        try {
            layer = getLayer(ctx, layerId, callback);
            if (layer != null) {
                return layer;
            }
        } catch (Exception e) {
            // fall back to another base layer below
        }
        for (LayerOptions option : queryLayerRecords("overlay=? AND hidden!=?", new String[]{"0", "1"}, "_id ASC")) {
            TiledMapLayer fallback = getLayer(ctx, new LayerId(option.id, null), callback);
            if (fallback != null) {
                return fallback;
            }
        }
        return null;
    }

    public final void deleteLayer(LayerId layerId) {
        UUID uuid = layerId.uuid;
        if (uuid != null) {
            this.database.delete("layers", "uuid=?", new String[]{uuid.toString()});
        } else {
            this.database.delete("layers", "_id=?", new String[]{String.valueOf(layerId.longId)});
        }
    }

    public final void updateLayer(LayerId layerId, ContentValues values) {
        long lid = layerId.longId;
        UUID uuid = layerId.uuid;
        if (uuid != null) {
            String[] whereArgs = new String[]{String.valueOf(lid), uuid.toString()};
            // With a uuid the update hits every row whose id or uuid matches, which can be more
            // than one row.
            this.database.update("layers", values, "_id=? OR uuid=?", whereArgs);
        } else {
            this.database.update("layers", values, "_id=?", new String[]{String.valueOf(lid)});
        }
    }

    /** The numeric id is tried first; the uuid only when the id is -1 or matches no row. */
    public final LayerOptions findLayerRecord(LayerId layerId) {
        if (layerId.longId != -1L) {
            ArrayList<LayerOptions> list = queryLayerRecords("_id=?", new String[]{String.valueOf(layerId.longId)}, "_id ASC");
            if (!list.isEmpty()) {
                return list.get(0);
            }
        }
        UUID uuid = layerId.uuid;
        if (uuid != null) {
            ArrayList<LayerOptions> list = queryLayerRecords("uuid=?", new String[]{uuid.toString()}, "_id ASC");
            if (!list.isEmpty()) {
                return list.get(0);
            }
        }
        return null;
    }

    public final ArrayList<LayerOptions> queryLayerRecords(String where, String[] args, String orderBy) {
        ArrayList<LayerOptions> list = new ArrayList<>();
        try (Cursor c = database.query("layers", columns, where, args, null, null, orderBy)) {
            while (c.moveToNext()) {
                LayerOptions option = new LayerOptions();
                option.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                option.label = c.getString(c.getColumnIndexOrThrow("label"));
                option.className = c.getString(c.getColumnIndexOrThrow("class"));
                option.uuidString = c.getString(c.getColumnIndexOrThrow("uuid"));
                option.desc = c.getString(c.getColumnIndexOrThrow("desc"));
                option.userDefined = c.getInt(c.getColumnIndexOrThrow("user_defined")) > 0;
                int layerType = c.getInt(c.getColumnIndexOrThrow("overlay"));
                option.overlay = layerType > 0;
                // The overlay column holds the ordinal of the layer type.
                option.layerType = LayerType.values()[layerType];
                if (option.overlay) {
                    option.opacity = c.getInt(c.getColumnIndexOrThrow("opacity"));
                }
                option.hidden = c.getInt(c.getColumnIndexOrThrow("hidden")) > 0;
                option.cacheIntern = c.getInt(c.getColumnIndexOrThrow("cache_intern")) > 0;
                option.localCacheName = c.getString(c.getColumnIndexOrThrow("lc_name"));
                option.baseUrl = c.getString(c.getColumnIndexOrThrow("burl"));
                option.minZoom = c.getInt(c.getColumnIndexOrThrow("min_zoom"));
                option.maxZoom = c.getInt(c.getColumnIndexOrThrow("max_zoom"));
                option.imageExt = c.getString(c.getColumnIndexOrThrow("img_ext"));
                option.category = c.getString(c.getColumnIndexOrThrow("category"));
                option.vectorSourcePath = c.getString(c.getColumnIndexOrThrow("vctrmap_src_fpath"));
                String bboxStr = c.getString(c.getColumnIndexOrThrow("bbox"));
                if (bboxStr != null) {
                    try {
                        option.bbox = BoundsCodec.parse(bboxStr);
                    } catch (Exception e) {
                        // an unreadable bbox leaves the layer unbounded
                    }
                }
                option.extra = c.getString(c.getColumnIndexOrThrow("extra"));
                list.add(option);
            }
        }
        return list;
    }

    /** The layer database; a new one gets the app's built-in layers (LayerDatabaseHelper.createLayers). */
    static final class LayersDbOpenHelper extends SQLiteOpenHelper {
        final Context context;

        LayersDbOpenHelper(Context context) {
            super(context, "layers.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE layers (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, label TEXT NOT NULL,"
                    + " desc TEXT, class TEXT, category TEXT, user_defined INTEGER DEFAULT 0, overlay INTEGER DEFAULT 0,"
                    + " opacity INTEGER DEFAULT 100, hidden INTEGER DEFAULT 0, favorite INTEGER DEFAULT 0,"
                    + " state INTEGER DEFAULT 1, cache_intern INTEGER DEFAULT 0, bulkdownload INTEGER DEFAULT 0,"
                    + " lc_name TEXT, burl TEXT, min_zoom INTEGER DEFAULT 0, max_zoom INTEGER DEFAULT 18, crs TEXT,"
                    + " img_ext TEXT, bbox TEXT, vctrmap_src_fpath TEXT, renderConfigJSON TEXT, extra TEXT,"
                    + " tilesize INTEGER DEFAULT 256, offline INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE layers_meta (_id INTEGER PRIMARY KEY AUTOINCREMENT, version INTEGER, time INTEGER)");
            CoroutineScopes.getHelper(context).createLayers(context, db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
