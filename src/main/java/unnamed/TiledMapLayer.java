package unnamed;

import android.content.Context;

// TEMPORARY partial copy of src/pending/java/unnamed/TiledMapLayer.java (part mapview owns it): the
// members the bulk download store and the tile cache paths use, plus the layer database id that
// LayerDao sets (layer.id = record id); the whole file replaces it.

/**
 * Base tile layer: holds paths and tile geometry; the hook methods default to doing nothing or
 * returning null.
 */
public abstract class TiledMapLayer {
    public long id = -1L;
    public String label;
    public String url;
    public boolean hasAlpha;
    public int tileSize;
    public String extension;
    public int tileWidth;
    public int tileHeight;
    public String dirPrefix;
    public String baseUrl;
    public boolean locked;
    public boolean fresh;
    public final int resourceId;

    public TiledMapLayer(int nameResId, String prefix,
                         String extension, int tileSize, boolean hasAlpha,
                         boolean locked) {
        // tileSize is always 256 here; the tileSize argument is stored as the tile width instead.
        this.tileSize = 256;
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

    public boolean isOpaque() {
        return !this.hasAlpha;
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
}
