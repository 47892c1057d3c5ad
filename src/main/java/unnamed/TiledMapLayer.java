package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.List;

/**
 * Base tile layer: holds paths and tile geometry; the hook methods default to doing nothing or
 * returning null.
 */
public abstract class TiledMapLayer {
    // The layer database id of the layer (LayerDao sets it from the record).
    public long id = -1L;
    public String label;
    public String url;
    public LoadMode loadMode;
    public CacheMode cacheMode;
    public boolean hasAlpha;
    public int tileSize;
    public String extension;
    public int tileWidth;
    public int tileHeight;
    public boolean cached;
    public String dirPrefix;
    public String baseUrl;
    public final StorageType storage = StorageType.FileSystem;
    public final TileStatus status = TileStatus.Ok;
    public final List storageModes = java.util.Collections.singletonList(StorageType.FileSystem);
    public String oobTileName = "tile_oob_256.png";
    public long timestamp = -1;
    public boolean enabled = true;
    public LayerType layer;
    // Opacity in percent while the layer is shown as overlay.
    public float overlayOpacity;
    public boolean locked;
    // Whether the layer is shown over a base layer (a local tile folder is, until its folder is set).
    public boolean overlay;
    public boolean visible;
    public boolean fresh;
    // a layer the layer manager makes anew on each request instead of keeping it
    public boolean skipCache;
    public final short bufferSize = 8192;
    // Its https tiles are fetched over the TLS context of FileDownloader (SslContextFactory kind 4).
    public boolean sslEnabled;
    public final int resourceId;
    // The layer database record the layer was made from (its base URL option names the tile server).
    public LayerOptions options = new LayerOptions();

    public TiledMapLayer(int nameResId, String prefix,
                         String extension, int tileSize, boolean hasAlpha,
                         boolean locked) {
        loadMode = LoadMode.Endless;
        cacheMode = CacheMode.None;
        // tileSize is always 256 here; the tileSize argument is stored as the tile width instead.
        this.tileSize = 256;
        layer = LayerType.BaseLayer;
        overlayOpacity = 100.0F;
        label = "";
        baseUrl = "";
        this.resourceId = nameResId;
        // The prefix gets a trailing slash so tile paths can be appended directly.
        this.dirPrefix = prefix.concat("/");
        this.setTileWidth(tileSize);
        this.setExtension(extension);
        this.tileSize = 256;
        this.hasAlpha = hasAlpha;
        this.locked = locked;
    }

    public TiledMapLayer() {
        loadMode = LoadMode.Endless;
        cacheMode = CacheMode.None;
        tileSize = 256;
        layer = LayerType.BaseLayer;
        overlayOpacity = 100.0F;
        label = "";
        resourceId = -1;
        enabled = true;
        this.fresh = true;
    }

    public boolean isOpaque() {
        return !this.hasAlpha;
    }

    public void applyConfig(Context context, BaseTileLayer config, MapCallback callback) {
        this.baseUrl = config.baseUrl;
        this.label = config.label;
        // A null config prefix leaves the directory prefix null, so built paths would start with
        // "null".
        this.dirPrefix = config.dirPrefix != null ? config.dirPrefix.concat("/") : null;
        this.setTileHeight(config.tileHeight);
        this.setTileWidth(config.tileWidth);
        this.setExtension(config.extension);
        this.tileSize = config.tileSize;
        this.hasAlpha = config.hasAlpha;
        this.locked = config.locked;
        // Once a config has been applied, the layer no longer counts as fresh.
        this.fresh = false;
    }

    public String getExtension() {
        return this.extension;
    }

    public void setTileWidth(int width) {
        this.tileWidth = width;
    }

    public int getTileWidth() {
        return this.tileWidth;
    }

    public void setTileHeight(int height) {
        this.tileHeight = height;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getTileHeight() {
        return this.tileHeight;
    }

    /** The highest zoom level of the layer; it is held as the tile width. */
    public int getMaxZoomLevel() {
        return getTileWidth();
    }

    /** The lowest zoom level of the layer; it is held as the tile height. */
    public int getMinZoomLevel() {
        return getTileHeight();
    }

    /** The highest zoom level the layer serves. */
    public int getMaxZoom() {
        return getMaxZoomLevel();
    }

    /** The lowest zoom level the layer serves. */
    public int getMinZoom() {
        return getMinZoomLevel();
    }

    /** The variant of the layer: its uuid from the layer record (null for a layer made in code). */
    public String getVariant() {
        return getUrl();
    }

    /** The id of the layer that outlives the layer database (its uuid), or null. */
    public String getLayerId() {
        return getUrl();
    }

    /** The note shown once when the layer goes on the map; none unless a layer has one. */
    public LayerAnnotation getAnnotation(Context context) {
        return null;
    }

    /** The name shown to the user. */
    public String getLocalizedName(Context context) {
        return getName(context);
    }

    public String getLabel(Context context) {
        return getName(context);
    }

    /** Where the layer's features are looked up when the map is tapped; none unless a layer has one. */
    public TileSource getTileSource() {
        return null;
    }

    /** Pixels the layer's tiles are shifted right at the zoom level; none unless a layer says so. */
    public int getPixelOffsetX(int zoom) {
        return 0;
    }

    /** Pixels the layer's tiles are shifted down at the zoom level; none unless a layer says so. */
    public int getPixelOffsetY(int zoom) {
        return 0;
    }

    public View createView(BaseMapActivity activity, ViewGroup container,
                           LayoutInflater inflater) {
        return (View) null;
    }

    public AlertDialogHost createOverlay() {
        return (AlertDialogHost) null;
    }

    public final String getName(Context context) {
        // A resource id of -1 means the layer has no string resource and uses its label.
        if (this.resourceId != -1) {
            String name = context.getString(this.resourceId);
            return name;
        } else {
            return this.label;
        }
    }

    @Override
    public final String toString() {
        return this.label;
    }

    public void release() {
    }

    public boolean requiresNetwork() {
        return false;
    }

    public int getPriority(int zoom) {
        return 0;
    }

    public TileStatus getStatus() {
        return this.status;
    }

    public String buildCacheKey(int zoom, long x, long y) {
        String prefix = this.dirPrefix;
        StringBuilder builder = new StringBuilder();
        String tilePath = builder.append(zoom).append("/").append(x).append("/").append(y).toString();
        // E.g. prefix "osm/", zoom 3, x 4, y 5, extension ".png" gives "tilecache/osm/3/4/5.png".
        return "tilecache/" + prefix + tilePath + this.getExtension();
    }

    public String buildFilePath(int zoom, long x, long y) {
        return this.dirPrefix + zoom + "/" + x + "/" + y;
    }

    public String buildUrl(int zoom, long x, long y) {
        return this.baseUrl + zoom + "/" + x + "/" + y;
    }

    public boolean isCacheValid(Context context, File file) {
        return false;
    }

    public LayerSource createLayer(Context context) {
        return (LayerSource) null;
    }

    public int getMaxLevel(int zoom) {
        return 0;
    }

    public TileDataSource
    createDataSource(CacheKey4 cacheKey) {
        return new DataSourceImpl(cacheKey);
    }

    public Decoder createDecoder(Context context) {
        return (Decoder) null;
    }

    public void onLayerAttached(Context context, LayerAttachment attachment) {
    }

    public List createTileSources(Context context) {
        LayerSource layer = this.createLayer(context);
        // Without a layer this returns null, not an empty list.
        return layer != null ? java.util.Collections.singletonList(new SourceItem(layer, null)) : null;
    }
}
