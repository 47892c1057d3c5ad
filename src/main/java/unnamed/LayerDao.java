/*
 * Stores map layer definitions as rows of a SQLite "layers" table and turns them into configured,
 * attached TiledMapLayer objects, which are cached by row id. The constructor opens the database,
 * which creates the tables and built-in layers on first open, then upgrades the layer rows when
 * the helper's version is newer than the one stored in layers_meta. Every read of the layers table
 * goes through queryLayerRecords, which maps cursor rows to LayerOptions; the insert, lookup and
 * listing methods differ only in their filters. getLayer checks layerCache under its lock and
 * otherwise chains findLayerRecord and createLayer. Layers attached with this object report errors
 * and completion here; these update networkRetryLayers and are passed on to listener.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.miberen.mapapp.CustomWMSTiledMapLayer;
import com.miberen.mapapp.layers.CustomWMTSTiledMapLayer;

import de.miberen.tilemapview.tcs.CustomTileCacheInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class LayerDao implements LayerManager, LayerAttachment {
    /**
     * Wraps a factory that builds a LayerDao from the context handed to it.
     */
    public static final InstanceHolder HOLDER;
    /**
     * Projection for queryLayerRecords; tilesize and offline, which both insert methods write, are
     * not in it, so they are never read back into LayerOptions.
     */
    public static final String[] columns;
    /**
     * Receives the forwarded layer error and finish callbacks; while null, those callbacks only
     * update networkRetryLayers.
     */
    public BaseMapActivity listener;
    /**
     * Keyed by the requested row id; the map also serves as the lock that getLayer and deleteLayer
     * hold while they read or change it.
     */
    public final HashMap<Long, TiledMapLayer> layerCache = new HashMap<>();
    /**
     * Layers that reported ERR_NO_NETWORK_RETRY and have not reported onLayerFinished since; being
     * a set, repeated errors from one layer keep a single entry.
     */
    public final HashSet<TiledMapLayer> networkRetryLayers = new HashSet<>();
    public final Context appContext;
    public final SQLiteDatabase database;
    public DispatchingReceiver connectivityReceiver;

    static {
        InstanceHolder holder = new InstanceHolder(context -> new LayerDao((Context) context));
        HOLDER = holder;
        columns = new String[]{"_id", "uuid", "label", "desc", "class", "category", "user_defined", "overlay", "opacity",
                "hidden", "favorite", "state", "cache_intern", "bulkdownload", "lc_name", "burl", "min_zoom",
                "max_zoom", "crs", "img_ext", "bbox", "vctrmap_src_fpath", "renderConfigJSON", "extra"};
    }

    /**
     * Keeps only the application context, so the stored context and the receiver registration
     * outlive any Activity passed in.
     */
    public LayerDao(Context context) {
        this.appContext = context.getApplicationContext();
        // Opening the writable database runs LayersDbOpenHelper.onCreate on the first open, so the
        // meta query below finds its table.
        SQLiteDatabase writableDatabase = new LayersDbOpenHelper(this.appContext).getWritableDatabase();
        this.database = writableDatabase;
        // An SQLException from the meta query or the upgrade is swallowed, and the constructor
        // still goes on to register the connectivity receiver.
        try {
            LayerMeta meta = queryLatestMeta();
            // meta is null when layers_meta holds no rows, and then no upgrade runs.
            if (meta != null) {
                LayerDatabaseHelper helper = CoroutineScopes.getHelper(context);
                int currentVersion = helper.getVersion();
                int storedVersion = meta.version;
                // Only a newer helper version upgrades; for example, a stored version 3 and a
                // helper version 4 pass 3 and 4 to upgradeLayers, while equal versions leave the
                // rows untouched.
                if (currentVersion > storedVersion) {
                    helper.upgradeLayers(this.appContext, this.database, storedVersion, currentVersion);
                }
            }
        } catch (SQLException e) {
            // the layer table is used as it is
        }
        this.appContext.registerReceiver(connectivityReceiver = new DispatchingReceiver(this, (byte) 4),
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * Removes at most one element, the first whose id matches; for ids [3, 5, 5] and excludeId 5
     * the list becomes [3, 5], and a null excludeId leaves the list unchanged.
     */
    public static void removeById(ArrayList<LayerOptions> list, Long excludeId) {
        if (excludeId != null) {
            LayerOptions found = null;
            Iterator<LayerOptions> iterator = list.iterator();
            while (iterator.hasNext()) {
                LayerOptions option = iterator.next();
                if (option.id == excludeId.longValue()) {
                    found = option;
                    break;
                }
            }
            if (found != null) {
                list.remove(found);
            }
        }
    }

    @Override
    public final void onTiledLayerError(TiledMapLayer layer, TileErrorCode errCode, String msg) {
        // Only this error code marks a layer for retry; any other code is just forwarded.
        if (errCode == TileErrorCode.ERR_NO_NETWORK_RETRY) {
            this.networkRetryLayers.add(layer);
        }

        BaseMapActivity currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onTiledLayerError(layer, errCode, msg);
        }

    }

    @Override
    public final void onLayerFinished(TiledMapLayer layer, String msg) {
        // A finished layer leaves the retry set, so the set holds only layers whose last report
        // was a network-retry error.
        if (this.networkRetryLayers.contains(layer)) {
            this.networkRetryLayers.remove(layer);
        }

        BaseMapActivity currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onLayerFinished(layer, msg);
        }

    }

    /**
     * The stored class is the runtime class of src, which createLayer later loads by name with
     * Class.forName to rebuild the same layer type.
     */
    public final LayerOptions insertLocalLayer(TiledMapLayer src, File localFile, String label, GeoBounds bounds, int minZoom, int maxZoom) {
        ContentValues cv = new ContentValues();
        cv.put("class", src.getClass().getName());
        cv.put("vctrmap_src_fpath", localFile.getAbsolutePath());
        // overlay is not written, so the column default 0 makes the new row a base layer.
        cv.put("user_defined", 1);
        cv.put("label", label);
        cv.put("min_zoom", minZoom);
        cv.put("max_zoom", maxZoom);
        cv.put("tilesize", src.tileSize);
        cv.put("cache_intern", 0);
        cv.put("bulkdownload", 1);
        cv.put("offline", 1);
        cv.put("category", "Local");
        String uuidStr = UUID.randomUUID().toString();
        cv.put("uuid", uuidStr);
        // Without bounds the bbox column stays null, and queryLayerRecords then leaves the
        // option's bbox unset.
        if (bounds != null) {
            cv.put("bbox", bounds.toDelimitedString());
        }

        long newId = this.database.insert("layers", "_id", cv);
        // insert returns -1 on failure, and the method then returns null instead of throwing.
        if (newId != -1L) {
            // The row is read back so the returned options also carry the column defaults, such as
            // opacity 100 and hidden 0.
            ArrayList<LayerOptions> newState = queryLayerRecords("_id=?", new String[]{String.valueOf(newId)}, "_id ASC");
            if (!newState.isEmpty()) {
                return (LayerOptions) CollectionUtils.first(newState);
            }
        }

        return null;
    }

    public final LayerOptions insertTileCacheLayer(Context ctx, CustomTileCacheInfo src, boolean bulkDownload, boolean isOverlay, GeoBounds bounds) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("class", CustomTileCacheInfo.class.getName());
            cv.put("burl", src.baseUrl);
            cv.put("user_defined", 1);
            cv.put("label", src.getName(ctx));
            // The tile folder is stored without the trailing slash the layer adds.
            cv.put("lc_name", src.dirPrefix.substring(0, src.dirPrefix.length() - 1));
            cv.put("img_ext", src.extension);
            cv.put("min_zoom", src.getMinZoom());
            cv.put("max_zoom", src.getMaxZoom());
            cv.put("tilesize", 256);
            // cache_intern and bulkdownload are always written as opposites: bulkDownload true
            // gives 0 and 1, false gives 1 and 0.
            cv.put("cache_intern", !bulkDownload ? 1 : 0);
            cv.put("bulkdownload", bulkDownload ? 1 : 0);
            cv.put("overlay", isOverlay ? 1 : 0);
            cv.put("offline", 1);
            cv.put("category", "Tileserver");
            // The layer's URL doubles as its uuid, so inserting a second layer with the same URL
            // yields rows that deleteLayer and updateLayer treat as one uuid; a random uuid is
            // used only when getUrl returns null.
            String uuid = src.getUrl();
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
            }

            cv.put("uuid", uuid);
            if (bounds != null) {
                cv.put("bbox", bounds.toDelimitedString());
            }

            TileUrlProvider urlBuilder = src.urlBuilder;
            // A null urlBuilder aborts with an UninitializedPropertyAccessException, which the
            // catch below rethrows unchanged.
            if (urlBuilder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("urlBuilder");
                throw null;
            }

            // This JSON is what createLayer's CustomTileCacheInfo branch parses: "urlScheme" is
            // always present, while "urlSuffix" appears only when the builder returns one.
            JSONObject rootObj = new JSONObject();
            String suffix = urlBuilder.getUrlSuffix();
            if (suffix != null) {
                rootObj.put("urlSuffix", suffix);
            }

            rootObj.put("urlScheme", urlBuilder.getServiceName());
            String jsonStr = rootObj.toString();
            cv.put("extra", jsonStr);
            long newId = this.database.insert("layers", "_id", cv);
            if (newId != -1L) {
                ArrayList<LayerOptions> newState = queryLayerRecords("_id=?", new String[]{String.valueOf(newId)}, "_id ASC");
                if (!newState.isEmpty()) {
                    return (LayerOptions) CollectionUtils.first(newState);
                }
            }

            return null;
        } catch (Throwable t) {
            // Rethrows any Throwable, including a checked JSONException, as it is, without
            // declaring it on this method.
            throw sneakyThrow(t);
        }
    }

    /**
     * Selects visible rows whose overlay is 0 or 2 and whose user_defined equals exactly 1 or 0 as
     * asked; with bulkCache false, rows with cache_intern 1 are also left out.
     */
    public final ArrayList<LayerOptions> getOverlayLayers(boolean bulkCache, boolean userDefined) {
        String userDefinedStr = userDefined ? "1" : "0";
        if (bulkCache) {
            return queryLayerRecords("(overlay=? OR overlay=?) AND hidden!=? AND user_defined=?",
                    new String[]{"0", "2", "1", userDefinedStr}, "_id ASC");
        }
        return queryLayerRecords("(overlay=? OR overlay=?) AND hidden!=? AND cache_intern!=? AND user_defined=?",
                new String[]{"0", "2", "1", "1", userDefinedStr}, "_id ASC");
    }

    /**
     * Returns null when the record has no class name, and also when any Exception arises while
     * loading, configuring or attaching the layer, such as an unknown class, a missing extra or a
     * JSON error.
     */
    public final TiledMapLayer createLayer(Context ctx, LayerOptions l, MapCallback callback) {
        String layerName = l.label;
        Context appCtx = ctx.getApplicationContext();
        String className = l.className;
        if (className != null && !className.isEmpty()) {
            try {
                LayerDatabaseHelper overlayDao = CoroutineScopes.getHelper(appCtx);
                TiledMapLayer layer = LayerDatabaseHelper.instantiate(Class.forName(className));
                // id, options and URL are set before any applyConfig call, so the configuration
                // code can already read them.
                layer.id = l.id;
                layer.options = l;
                layer.setUrl(l.uuidString);
                // A layer that is not fresh skips all configuration and only gets its type,
                // opacity and attachment below.
                if (layer.fresh) {
                    // each layer kind gets its own configuration built from the stored record
                    if (layer instanceof CustomWMSTiledMapLayer) {
                        String ext = l.extra;
                        if (ext == null) {
                            throw new IllegalStateException("No extra defined !");
                        }

                        // An extra that is present but does not decode is reported with the same
                        // message as a missing one.
                        WmsRequest decode = WmsRequestDecoder.decode(ext);
                        if (decode == null) {
                            throw new IllegalStateException("No extra defined !");
                        }

                        TileLayer br = new TileLayer(decode, layerName, l.localCacheName, l.imageExt, l.minZoom, l.maxZoom, l.overlay);
                        ((CustomWMSTiledMapLayer) layer).applyConfig(appCtx, br, callback);
                    } else if (layer instanceof CustomWMTSTiledMapLayer) {
                        String ext = l.extra;
                        if (ext == null) {
                            throw new IllegalStateException("No extra defined !");
                        }

                        TileConfig decode = TileConfig.decode(l.baseUrl, ext);
                        if (decode == null) {
                            throw new IllegalStateException("Extra could not be created from json !");
                        }

                        decode.bounds = l.bbox;
                        // The flag passed here is the inverse of cacheIntern, so a row with
                        // cache_intern 1 gives false.
                        WmtsInitConfig wmtsRequest = new WmtsInitConfig(decode, layerName, l.localCacheName, l.imageExt, l.minZoom, l.maxZoom, !l.cacheIntern, l.overlay);
                        ((CustomWMTSTiledMapLayer) layer).applyConfig(appCtx, wmtsRequest, callback);
                    } else if (layer instanceof CustomTileCacheInfo) {
                        // A null extra or one without "urlScheme" throws JSONException, which
                        // makes this method return null.
                        JSONObject jsonExtra = new JSONObject(l.extra);
                        String urlScheme = jsonExtra.getString("urlScheme");
                        String urlSuffix = jsonExtra.has("urlSuffix") ? jsonExtra.getString("urlSuffix") : null;
                        CustomInitConfig cr = new CustomInitConfig(urlScheme, l.baseUrl, urlSuffix, layerName, l.localCacheName, l.imageExt,
                                l.bbox, l.minZoom, l.maxZoom, 256, l.bulkDownload, l.overlay);
                        ((CustomTileCacheInfo) layer).applyConfig(appCtx, cr, callback);
                    } else if (layer instanceof FileCache) {
                        // This layer kind is configured with an empty base URL and only the local
                        // cache name.
                        BaseTileLayer src = new BaseTileLayer("", layerName, l.localCacheName, l.imageExt, l.minZoom, l.maxZoom, 256, l.bulkDownload, l.overlay);
                        ((FileCache) layer).applyConfig(appCtx, src, callback);
                    } else if (layer instanceof TileLayer2) {
                        // The rendered map's file is read from the record (layer.options.vectorSourcePath).
                        MapsforgeInitConfig request = new MapsforgeInitConfig(layerName,
                                l.localCacheName, l.imageExt, l.minZoom, l.maxZoom, l.renderConfigJson);
                        overlayDao.getOverlayCache(appCtx);
                        ((TileLayer2) layer).applyConfig(appCtx, request, callback);
                    } else if (layer instanceof LocalTileLayer) {
                        GeoBounds boundsx = l.bbox;
                        // A row without bbox is configured with GeoBounds.WORLD.
                        GeoBounds warp = boundsx == null ? GeoBounds.WORLD : boundsx;
                        NamedOverlay namedOverlay = new NamedOverlay(l.vectorSourcePath, warp, layerName, l.imageExt, l.minZoom, l.maxZoom, 256, l.extra);
                        ((LocalTileLayer) layer).applyConfig(appCtx, namedOverlay, callback);
                    } else {
                        // A null base URL becomes an empty string, and the bulk flag is the
                        // inverse of cacheIntern, as in the tile-service branch.
                        String baseUrl = l.baseUrl == null ? "" : l.baseUrl;
                        BaseTileLayer src = new BaseTileLayer(baseUrl, layerName, l.localCacheName, l.imageExt, l.minZoom, l.maxZoom, 256, !l.cacheIntern, l.overlay);
                        layer.applyConfig(appCtx, src, callback);
                    }
                }

                // Sets the layer type on every layer, fresh or not; opacity is copied only for
                // non-base layers, so a base layer keeps its own overlayOpacity.
                if ((layer.layer = l.layerType) != LayerType.BaseLayer) {
                    layer.overlayOpacity = l.opacity;
                }

                if (layer instanceof TileLayer2) {
                    ((TileLayer2) layer).context = this.appContext.getApplicationContext();
                }

                // Hands the layer this dao as its LayerAttachment, the type that declares
                // onTiledLayerError and onLayerFinished.
                layer.onLayerAttached(this.appContext, this);
                return layer;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Exceptions from the first lookup are swallowed, and a layer that did load is still dropped
     * when the callback is cancelled; exceptions from the fallback lookup propagate.
     */
    public final TiledMapLayer getLayerOrFallback(Context ctx, LayerId layerId, MapCallback callback) {
        TiledMapLayer layer = null;

        try {
            layer = getLayer(ctx, layerId, callback);
            if (layer != null && (callback == null || !callback.isCancelled())) {
                return layer;
            }
        } catch (Exception e) {
            // fall back to another base layer below
        }

        // Candidates are visible base layers (overlay 0) in id order, and the first one whose id
        // differs from the loaded layer is used. For ids [1, 4], a cancelled load of layer 1 falls
        // back to 4, while a null result retries 1 by id alone.
        ArrayList<LayerOptions> fallbackLayers = queryLayerRecords("overlay=? AND hidden!=?", new String[]{"0", "1"}, "_id ASC");
        int size = fallbackLayers.size();
        for (int i = 0; i < size; i++) {
            long id = fallbackLayers.get(i).id;
            if (layer == null || layer.id != id) {
                return getLayer(ctx, new LayerId(id, null), callback);
            }
        }
        return null;
    }

    /**
     * All lookup and creation happen inside the lock, so concurrent calls for one id build the
     * layer at most once.
     */
    public final TiledMapLayer getLayer(Context ctx, LayerId layerId, MapCallback callback) {
        if (callback == null) {
            callback = new MapCallback();
        }
        long id = layerId.longId;
        TiledMapLayer cached;
        synchronized (layerCache) {
            // Id -1 never reads or fills the cache, so such a request is resolved through the uuid
            // every time.
            if (id == -1L || !layerCache.containsKey(id)) {
                LayerOptions options = findLayerRecord(layerId);
                if (options != null) {
                    TiledMapLayer layer = createLayer(ctx, options, callback);
                    // A layer is cached only when it was built, has skipCache false, is neither a
                    // DynamicTileLayer nor a LocalTileLayer, and its callback is not cancelled; it
                    // is stored under the requested id even when the record was found by uuid.
                    if (layer != null && !layer.skipCache && !(layer instanceof DynamicTileLayer) && !(layer instanceof LocalTileLayer)
                            && !callback.isCancelled() && id != -1L) {
                        layerCache.put(id, layer);
                    }
                    return layer;
                }
                return null;
            }
            cached = layerCache.get(id);
        }
        return cached;
    }

    /**
     * Cache entries are dropped before the rows go, both for the given id and for every row
     * sharing the uuid; rows are then deleted by uuid alone, and by _id only when uuid is null.
     */
    public final void deleteLayer(LayerId layerId) {
        UUID uuid = layerId.uuid;
        synchronized (layerCache) {
            layerCache.remove(layerId.longId);
            if (uuid != null) {
                for (LayerOptions o : queryLayerRecords("uuid=?", new String[]{uuid.toString()}, "_id ASC")) {
                    layerCache.remove(o.id);
                }
            }
        }
        if (uuid != null) {
            this.database.delete("layers", "uuid=?", new String[]{uuid.toString()});
        } else {
            this.database.delete("layers", "_id=?", new String[]{String.valueOf(layerId.longId)});
        }

    }

    /**
     * With a uuid, every row matching either the id or the uuid is updated; layerCache is left as
     * it is, so a cached layer keeps the options it was built with.
     */
    public final void updateLayer(LayerId layerId, ContentValues values) {
        long lid = layerId.longId;
        UUID uuid = layerId.uuid;
        if (uuid != null) {
            String[] whereArgs = new String[]{String.valueOf(lid), uuid.toString()};
            this.database.update("layers", values, "_id=? OR uuid=?", whereArgs);
        } else {
            this.database.update("layers", values, "_id=?", new String[]{String.valueOf(lid)});
        }

    }

    /**
     * Looks up by _id first unless it is -1, then by uuid; when both miss, or the uuid is null, it
     * returns null.
     */
    public final LayerOptions findLayerRecord(LayerId layerId) {
        long lId = layerId.longId;
        if (lId != -1L) {
            ArrayList<LayerOptions> mList = queryLayerRecords("_id=?", new String[]{String.valueOf(lId)}, "_id ASC");
            if (!mList.isEmpty()) {
                return (LayerOptions) CollectionUtils.first(mList);
            }
        }

        UUID uuid = layerId.uuid;
        String layerUUIDStr;
        if (uuid != null) {
            layerUUIDStr = uuid.toString();
        } else {
            layerUUIDStr = null;
        }

        if (layerUUIDStr != null) {
            ArrayList<LayerOptions> localMList = queryLayerRecords("uuid=?", new String[]{layerUUIDStr}, "_id ASC");
            if (!localMList.isEmpty()) {
                return (LayerOptions) CollectionUtils.first(localMList);
            }
        }

        return null;
    }

    public final ArrayList<LayerOptions> getActiveLayers(boolean bulkCache, boolean includeOverlays, Long excludeId) {
        ArrayList<LayerOptions> resultList;
        // Without overlays, only built-in rows with overlay 1 and hidden not 1 are listed, and
        // excludeId is ignored.
        if (!includeOverlays) {
            return bulkCache ? queryLayerRecords("overlay=? AND hidden!=? AND user_defined=?", new String[]{"1", "1", "0"}, "_id ASC") : queryLayerRecords("overlay=? AND hidden!=? AND cache_intern!=? AND user_defined=?", new String[]{"1", "1", "1", "0"}, "_id ASC");
        } else if (bulkCache) {
            resultList = new ArrayList<>();
            ArrayList<LayerOptions> qUserDefined = queryLayerRecords("overlay=? AND hidden=? AND user_defined=?", new String[]{"1", "0", "1"}, "_id ASC");
            removeById(qUserDefined, excludeId);
            resultList.addAll(qUserDefined);
            ArrayList<LayerOptions> qBaseAndOverlay = queryLayerRecords("overlay=? AND hidden=?", new String[]{"2", "0"}, "_id ASC");
            removeById(qBaseAndOverlay, excludeId);
            resultList.addAll(qBaseAndOverlay);
            return resultList;
        } else {
            resultList = new ArrayList<>();
            // User-defined overlays (overlay 1) come first, as in the bulkCache branch.
            ArrayList<LayerOptions> qUserDefined = queryLayerRecords("overlay=? AND hidden=? AND cache_intern=? AND user_defined=?", new String[]{"1", "0", "0", "1"}, "_id ASC");
            removeById(qUserDefined, excludeId);
            resultList.addAll(qUserDefined);
            ArrayList<LayerOptions> qBaseAndOverlay = queryLayerRecords("overlay=? AND hidden=? AND cache_intern=?", new String[]{"2", "0", "0"}, "_id ASC");
            removeById(qBaseAndOverlay, excludeId);
            resultList.addAll(qBaseAndOverlay);
            return resultList;
        }
    }

    /**
     * Reads the first row that has the highest version; an empty table gives null.
     */
    public final LayerMeta queryLatestMeta() {
        String[] columns = new String[]{"_id", "version", "time"};
        Cursor c = this.database.query("layers_meta", columns, "version=(select max(version) from layers_meta)", null, null, null, null);

        LayerMeta meta = null;
        try {
            if (c.moveToFirst()) {
                c.getLong(c.getColumnIndexOrThrow("_id"));
                int version = c.getInt(c.getColumnIndexOrThrow("version"));
                long time = c.getLong(c.getColumnIndexOrThrow("time"));
                meta = new LayerMeta(time, version);
            }
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                CloseableKt.closeFinally(c, t);
            }
        }

        c.close();
        return meta;
    }

    /**
     * where, args and orderBy go straight to SQLiteDatabase.query; the result follows orderBy, and
     * an empty result gives an empty list, never null.
     */
    public final ArrayList<LayerOptions> queryLayerRecords(String where, String[] args, String orderBy) {
        ArrayList<LayerOptions> layersList = new ArrayList<>();
        Cursor c = this.database.query("layers", columns, where, args, null, null, orderBy);

        try {
            if (c.moveToFirst()) {
                do {
                    long id = c.getLong(c.getColumnIndexOrThrow("_id"));
                    String lbl = c.getString(c.getColumnIndexOrThrow("label"));
                    String cn = c.getString(c.getColumnIndexOrThrow("class"));
                    // A null label throws NullPointerException and aborts the query; the schema's
                    // NOT NULL constraint on label keeps stored rows from having one.
                    LayerOptions option = new LayerOptions(id, Objects.requireNonNull(lbl), cn);
                    option.uuidString = c.getString(c.getColumnIndexOrThrow("uuid"));
                    option.desc = c.getString(c.getColumnIndexOrThrow("desc"));
                    option.userDefined = c.getInt(c.getColumnIndexOrThrow("user_defined")) > 0;
                    int layerType = c.getInt(c.getColumnIndexOrThrow("overlay"));
                    // Any overlay value above 0 marks the option as an overlay, so both 1 and 2
                    // count.
                    option.overlay = layerType > 0;
                    option.favorite = c.getInt(c.getColumnIndexOrThrow("favorite")) > 0;
                    option.state = TileStatus.byCode.get(c.getInt(c.getColumnIndexOrThrow("state")));
                    // The overlay column doubles as an index into LayerType's values, so a stored value
                    // outside that array's range throws here and aborts the whole query.
                    LayerType type = LayerType.values()[layerType];
                    option.layerType = type;
                    // Opacity is read only for overlays or BaseLayerAndOverlay; other rows keep
                    // the LayerOptions default.
                    if (option.overlay || type == LayerType.BaseLayerAndOverlay) {
                        option.opacity = c.getInt(c.getColumnIndexOrThrow("opacity"));
                    }

                    option.hidden = c.getInt(c.getColumnIndexOrThrow("hidden")) > 0;
                    option.cacheIntern = c.getInt(c.getColumnIndexOrThrow("cache_intern")) > 0;
                    option.bulkDownload = c.getInt(c.getColumnIndexOrThrow("bulkdownload")) > 0;
                    option.localCacheName = c.getString(c.getColumnIndexOrThrow("lc_name"));
                    option.baseUrl = c.getString(c.getColumnIndexOrThrow("burl"));
                    option.minZoom = c.getInt(c.getColumnIndexOrThrow("min_zoom"));
                    option.maxZoom = c.getInt(c.getColumnIndexOrThrow("max_zoom"));
                    String crsStr = c.getString(c.getColumnIndexOrThrow("crs"));
                    Integer parsed;
                    int srid;
                    // Only a plain base-10 integer is used: "4326" gives 4326, while null or
                    // "EPSG:4326" falls back to 3857.
                    if (crsStr != null && (parsed = StringsKt.toIntOrNull(crsStr, 10)) != null) {
                        srid = parsed;
                    } else {
                        srid = 3857;
                    }

                    option.crs = srid;
                    option.imageExt = c.getString(c.getColumnIndexOrThrow("img_ext"));
                    option.category = c.getString(c.getColumnIndexOrThrow("category"));
                    option.vectorSourcePath = c.getString(c.getColumnIndexOrThrow("vctrmap_src_fpath"));
                    String bboxStr = c.getString(c.getColumnIndexOrThrow("bbox"));
                    if (bboxStr != null) {
                        try {
                            GeoBounds world = GeoBounds.WORLD;
                            option.bbox = BoundsCodec.parse(bboxStr);
                        } catch (Exception e) {
                            // an unreadable bbox leaves the layer unbounded
                        }
                    }

                    option.renderConfigJson = c.getString(c.getColumnIndexOrThrow("renderConfigJSON"));
                    option.extra = c.getString(c.getColumnIndexOrThrow("extra"));
                    layersList.add(option);
                } while (c.moveToNext());
            }
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                CloseableKt.closeFinally(c, t);
            }
        }

        c.close();
        return layersList;
    }

    /** The layer database; a new one gets the app's built-in layers (LayerDatabaseHelper.createLayers). */
    static final class LayersDbOpenHelper extends SQLiteOpenHelper {
        final Context context;

        LayersDbOpenHelper(Context context) {
            // The schema version is fixed at 1, so SQLiteOpenHelper never calls onUpgrade; layer
            // upgrades run through layers_meta in the LayerDao constructor instead.
            super(context, "layers.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Only label is NOT NULL; the column defaults give inserted rows opacity 100, state 1,
            // max_zoom 18 and tilesize 256 unless a value is written.
            db.execSQL("CREATE TABLE layers (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, label TEXT NOT NULL,"
                    + " desc TEXT, class TEXT, category TEXT, user_defined INTEGER DEFAULT 0, overlay INTEGER DEFAULT 0,"
                    + " opacity INTEGER DEFAULT 100, hidden INTEGER DEFAULT 0, favorite INTEGER DEFAULT 0,"
                    + " state INTEGER DEFAULT 1, cache_intern INTEGER DEFAULT 0, bulkdownload INTEGER DEFAULT 0,"
                    + " lc_name TEXT, burl TEXT, min_zoom INTEGER DEFAULT 0, max_zoom INTEGER DEFAULT 18, crs TEXT,"
                    + " img_ext TEXT, bbox TEXT, vctrmap_src_fpath TEXT, renderConfigJSON TEXT, extra TEXT,"
                    + " tilesize INTEGER DEFAULT 256, offline INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE layers_meta (_id INTEGER PRIMARY KEY AUTOINCREMENT, version INTEGER, time INTEGER)");
            // Runs inside onCreate, so the built-in layers are added only when the database file
            // is first created.
            CoroutineScopes.getHelper(context).createLayers(context, db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
