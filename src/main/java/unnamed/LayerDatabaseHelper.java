package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/LayerDatabaseHelper.java (the app features
// base, also called MapAppFeatures): only the members the app start and the system check use, until the whole file
// comes in and replaces it.

import android.app.Application;
import android.content.Context;
import android.net.Uri;

public abstract class LayerDatabaseHelper {
    public ListenerRegistry layerCache;

    public ListenerRegistry loadLayerCache(Context context) {
        context.getClass();
        return (ListenerRegistry) ListenerRegistry.defaultCodec.getValue();
    }

    /**
     * The first check runs without the lock, so two threads can both load. The last one to write
     * wins.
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

    public Provider2 overlayCache;

    public Provider2 createOverlayCache(Context context) {
        context.getClass();
        return DateParser.getInstance();
    }

    /**
     * Same lazy pattern as the layer cache, and just as racy on first use.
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

    public boolean supportsDownload() {
        return false;
    }

    public ActivityTaskHelper getDownloadSettings(Context context) {
        return null;
    }

    public abstract Class getLayerClass();

    public abstract LaunchPrerequisite createProvider(Application application);

    public abstract Uri getDataUri();
}
