package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/TileLayer2.java: the type, which the map
// screen tests (a layer rendered from a local file needs no network), and its local map file, whose
// tiles its renderer draws into the tile cache; in the build it stands on TiledMapLayer (TileSource4)
// until the whole file and its AbstractTileLayer come in.

import android.content.Context;

import java.io.File;

/** A layer rendered from a local map file. */
public abstract class TileLayer2 extends TiledMapLayer {
    public File file;
    public Context context;

    public abstract Storage openDatabase(Context context, File mapFile, Provider2 overviewProvider);

    public abstract void releaseWarpRenderer();

    /** The extensions of the map files the layer renders (".tif"); null takes any file. */
    public abstract String[] getRequiredFiles();

    /** The name of the kind of map file ("GeoTiff"). */
    public abstract String getDatabaseName();

    /** The provider's name, which the add screen puts in the label and cache name; its kind of map file unless it has its own. */
    public String getName() {
        return getDatabaseName();
    }

    /** Renders the tiles of the map file. */
    public abstract Decoder getRenderer(Context context);

    @Override
    public void applyConfig(Context context, BaseTileLayer config, MapCallback errors) {
        super.applyConfig(context, config, errors);
        // the map file is stored with the layer (vctrmap_src_fpath)
        String path = options.vectorSourcePath;
        this.file = path != null ? new File(path) : null;
        if (errors != null && file != null && !file.exists()) {
            errors.title = "File not found";
            errors.items.add("File " + file.getAbsolutePath() + " could not be found!");
        }
    }

    /** The layer's render config overlay; none for a layer without one. */
    public MarkerPaints getOverlay() {
        return null;
    }

    @Override
    public void onLayerAttached(Context context, LayerAttachment attachment) {
        this.context = context;
    }

    /** No downloaded tile cache: the tiles come from the renderer (createDataSource). */
    @Override
    public String buildCacheKey(int zoom, long x, long y) {
        return null;
    }

    /** A tile rendered before is loaded from the tile cache; else it is rendered there first. */
    @Override
    public TileDataSource createDataSource(CacheKey4 key) {
        return new RenderedTileTask(this, key, ModifierUtils.getTileCacheFile(context, key.filePath + ".png"));
    }
}
