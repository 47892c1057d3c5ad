/*
 * Seeds and refreshes the built-in rows of the SQLite "layers" table. Map sources are listed as
 * classes, created by reflection and turned into column values by putLayerValues. createLayers
 * writes one row per source plus a "layers_meta" row holding the version and time. upgradeLayers
 * runs when the stored version crosses getVersion; it deletes the built-in rows, recreates them
 * and restores their hidden flags. Two lazily built objects, a ListenerRegistry and a Provider2,
 * are each made by an overridable factory method and kept in a field.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/LayerDatabaseHelper.java (the app features
// base, also called MapAppFeatures): only the members the app start, the system check and the layer
// database (LayerDao, the layer manager of the whole file's getDatabaseHelper) use, until the whole file
// comes in and replaces it. The layer and overlay class lists are abstract there; here they default to
// none, as the app specifics in the build list no built-in layer classes yet.

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class LayerDatabaseHelper {
    /**
     * context.getClass() serves as a null check, so a null context throws before the holder
     * lookup. The holder's result is cast to LayerManager.
     */
    public static LayerManager getDatabaseHelper(Context context) {
        context.getClass();
        return (LayerManager) LayerDao.HOLDER.get(context);
    }

    /**
     * Needs a public no-argument constructor. Reflective failures are rethrown unchecked through
     * sneakyThrow, and a class that is not a TiledMapLayer fails the cast.
     */
    public static TiledMapLayer instantiate(Class cls) {
        try {
            Object instance = cls.newInstance();
            instance.getClass();
            return (TiledMapLayer) instance;
        } catch (ReflectiveOperationException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns, in cursor order, the class names of hidden rows whose user_defined is not 1; a null
     * cursor gives an empty list. On an error the cursor is closed with the error passed along and
     * the error is rethrown; otherwise the cursor is closed after the loop.
     */
    public static ArrayList queryHiddenLayers(
            SQLiteDatabase layerDatabase) {
        ArrayList list = new ArrayList();
        Cursor cursor = layerDatabase.query(
                "layers",
                new String[]{"_id", "class", "hidden", "user_defined"},
                "user_defined !=? AND hidden ==?", new String[]{"1", "1"}, null,
                null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndexOrThrow("class")));
                }
            } catch (Throwable th) {
                kotlin.io.CloseableKt.closeFinally(cursor, th);
                throw th;
            }
            cursor.close();
        }
        return list;
    }

    /**
     * The same ContentValues is reused for many rows, so each column here is either overwritten or
     * removed. "desc" is dropped so no description from earlier values reaches a built-in row.
     */
    public static void putLayerValues(Context context,
                                       TiledMapLayer tileSource,
                                       ContentValues contentValues) {
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        contentValues.put("label", tileSource.getName(applicationContext));
        contentValues.remove("desc");
        contentValues.put("class", tileSource.getClass().getName());
        contentValues.put("user_defined", 0);
        contentValues.put("cache_intern", (tileSource.isOpaque()) ? 1 : 0);
        contentValues.put("bulkdownload", (tileSource.hasAlpha) ? 1 : 0);
        contentValues.put("min_zoom", tileSource.getTileHeight());
        contentValues.put("max_zoom", tileSource.getTileWidth());
        contentValues.put("crs", 3857);
        // state is 1 for any status other than Deprecated, and 0 for Deprecated.
        contentValues.put("state", (tileSource.getStatus() != TileStatus.Deprecated) ? 1 : 0);
        contentValues.put("uuid", tileSource.getUrl());
        // Opacity is written only for locked sources; for an unlocked source it is removed so no
        // opacity left in the reused values is carried over.
        if (tileSource.locked) {
            contentValues.put("opacity", tileSource.overlayOpacity);
        } else {
            contentValues.remove("opacity");
        }
    }

    /**
     * Writes layer rows with overlay 0, then overlay rows with overlay 1, then the meta row, all
     * in one transaction. Deprecated sources are skipped unless didUpgradeFail is true;
     * upgradeLayers passes true, so every listed class gets a row.
     */
    public final void createLayers(Context context,
                              SQLiteDatabase layerDatabase,
                              boolean didUpgradeFail) {
        context.getClass();
        try {
            Class[] layerClasses = getLayerClasses();
            ContentValues contentValues = new ContentValues();
            layerDatabase.beginTransaction();
            for (Class cls : layerClasses) {
                TiledMapLayer layer = instantiate(cls);
                if (didUpgradeFail || layer.getStatus() !=
                        TileStatus.Deprecated) {
                    putLayerValues(context, layer, contentValues);
                    contentValues.put("overlay", 0);
                    layerDatabase.insert("layers", "_id", contentValues);
                }
            }
            // A null list writes no overlay rows. Overlay rows use their own ContentValues, so
            // nothing is shared with the layer rows' values.
            Class[] overlayClasses = getOverlayClasses();
            if (overlayClasses != null) {
                ContentValues overlayValues = new ContentValues();
                for (Class overlayClass : overlayClasses) {
                    TiledMapLayer overlay = instantiate(overlayClass);
                    if (didUpgradeFail || overlay.getStatus() !=
                            TileStatus.Deprecated) {
                        putLayerValues(context, overlay, overlayValues);
                        overlayValues.put("overlay", 1);
                        layerDatabase.insert("layers", "_id",
                                             overlayValues);
                    }
                }
            }
            ContentValues metaValues = new ContentValues();
            metaValues.put("version", getVersion());
            metaValues.put("time", System.currentTimeMillis());
            layerDatabase.insert("layers_meta", "_id", metaValues);
            // Reached only when no step above threw.
            layerDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // a failure leaves the transaction uncommitted
        } finally {
            // Ending without setTransactionSuccessful rolls back every insert. When this runs
            // inside upgradeLayers' transaction, Android's nested-transaction rule rolls back the
            // outer one as well.
            layerDatabase.endTransaction();
        }
    }

    /**
     * Acts only when the upgrade crosses getVersion(), meaning oldVersion is below it and
     * newVersion is at or above it. With version 1, old 0 and new 1 runs; old 1 and new 2 does
     * nothing.
     */
    public final void upgradeLayers(Context context,
                               SQLiteDatabase layerDatabase,
                               int oldVersion, int newVersion) {
        int currentVersion = getVersion();
        if (oldVersion < currentVersion &&
                newVersion >= currentVersion) {
            try {
                // Hidden class names are read before the delete, because the delete removes the
                // rows that carry those flags.
                ArrayList checkedSlugs = queryHiddenLayers(layerDatabase);
                layerDatabase.beginTransaction();
                // Only built-in rows are replaced; rows with user_defined 1 survive the upgrade.
                layerDatabase.delete("layers", "user_defined !=?", new String[]{"1"});
                createLayers(context, layerDatabase, true);
                // Flags are restored by class name, so a hidden class that no longer gets a row
                // updates nothing.
                if (!checkedSlugs.isEmpty()) {
                    try {
                        ContentValues updateValues = new ContentValues();
                        updateValues.put("hidden", 1);
                        Iterator uuidIter = checkedSlugs.iterator();
                        uuidIter.getClass();
                        while (uuidIter.hasNext()) {
                            String name =
                                    (String) uuidIter.next();
                            name.getClass();
                            layerDatabase.update(
                                    "layers", updateValues,
                                                 "class=?", new String[]{name});
                        }
                    } catch (Exception e) {
                        // restoring the hidden flags is best effort
                    }
                }
                // Commits the delete, the recreated rows and the restored flags together.
                layerDatabase.setTransactionSuccessful();
            } finally {
                layerDatabase.endTransaction();
            }
        }
    }

    /**
     * With no classes, createLayers writes no layer rows, only the meta row.
     */
    public Class[] getLayerClasses() {
        return new Class[0];
    }

    /**
     * null means createLayers writes no overlay rows.
     */
    public Class[] getOverlayClasses() {
        return null;
    }

    /**
     * Compared against the old and new database versions in upgradeLayers and stored in
     * layers_meta by createLayers.
     */
    public int getVersion() {
        return 1;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns. The declared return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * Stays null until getLayerCache first loads it.
     */
    public ListenerRegistry layerCache;

    /**
     * Overridable factory; by default it returns the value held by ListenerRegistry.defaultCodec.
     */
    public ListenerRegistry loadLayerCache(Context context) {
        context.getClass();
        return (ListenerRegistry) ListenerRegistry.defaultCodec.getValue();
    }

    /**
     * Returns the stored registry when it is set. Otherwise it loads one under the lock and stores
     * it, so later calls reuse it. A loader that returns null throws at the getClass check.
     */
    public final ListenerRegistry getLayerCache(Context context) {
        context.getClass();
        ListenerRegistry cache = this.layerCache;
        if (cache != null) {
            return cache;
        }
        synchronized (this) {
            cache = loadLayerCache(context);
            layerCache = cache;
        }
        cache.getClass();
        return cache;
    }

    /**
     * Stays null until getOverlayCache first builds it.
     */
    public Provider2 overlayCache;

    public Provider2 createOverlayCache(Context context) {
        context.getClass();
        return DateParser.getInstance();
    }

    /**
     * Follows the same lazy pattern as getLayerCache, with createOverlayCache as the factory.
     */
    public final Provider2 getOverlayCache(Context context) {
        context.getClass();
        Provider2 cache = this.overlayCache;
        if (cache != null) {
            return cache;
        }
        synchronized (this) {
            cache = createOverlayCache(context);
            overlayCache = cache;
        }
        cache.getClass();
        return cache;
    }

    /**
     * By default no class is found for any string.
     */
    public Class findLayerClass(String str) {
        return null;
    }

    /**
     * Like the defaults below it, this returns null or false, meaning nothing is offered until a
     * subclass overrides it.
     */
    public Integer[] getSupportedZooms() {
        return null;
    }

    public PluginLoader[] getPreferenceItems(
            Application application) {
        return null;
    }

    public Check[] getMenuItems(
            Application application) {
        return null;
    }

    /** The routing providers (RouteProvider) the app offers, under the name the app specifics override. */
    public java.util.List getExtraSources() {
        return null;
    }

    public boolean supportsDownload() {
        return false;
    }

    public ActivityTaskHelper getDownloadSettings(Context context) {
        return null;
    }

    /**
     * Each subclass must provide these members.
     */
    public abstract Class getLayerClass();

    public abstract LaunchPrerequisite createProvider(Application application);

    public abstract Uri getDataUri();
}
