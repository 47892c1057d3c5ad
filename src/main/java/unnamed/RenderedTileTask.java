package unnamed;

import java.io.File;

/** Loads a tile of a layer rendered from a local map file, rendering it into its file first if it is not there. */
public final class RenderedTileTask extends AbstractHandler {
    public final TileLayer2 layer;
    public final File file;
    public final BitmapLoadTask load;

    public RenderedTileTask(TileLayer2 layer, CacheKey4 key, File file) {
        super(key);
        this.layer = layer;
        this.file = file;
        this.load = new BitmapLoadTask(key, file);
    }

    @Override
    public void handle(TileProvider provider, MapViewControl callback) {
        load.handle(provider, callback);
    }

    @Override
    public void run() {
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            Decoder renderer = layer.getRenderer(layer.context);
            if (renderer != null) {
                // the layer's one renderer holds its warp parameters between filling and the native call
                synchronized (renderer) {
                    renderer.writeTile(task.wrappedA, task.wrappedB, task.level, file);
                }
            }
        }
        // a tile that could not be rendered fails to load
        load.run();
    }
}
