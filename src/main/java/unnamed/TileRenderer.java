package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Draws the tiles of one map frame: the view adds each visible tile with its screen matrix between
 * beginFrame and draw; draw paints the base layer's tiles, then the tiled overlay's, taking each
 * from the tile provider, which loads the missing ones (they appear on a later frame). The tiles
 * drawn are kept in tiles, at most maxTiles of them.
 */
public final class TileRenderer {
    public final StatefulHolder manager;
    public final boolean fadeIn;
    public final boolean debug;
    public boolean showLoadingProgress;
    public int maxTiles;
    public TiledMapLayer layer;
    public TiledMapLayer overlay;
    public final ArrayList<TileBitmap> tiles = new ArrayList<>();
    private final ArrayList<Object[]> frame = new ArrayList<>();

    public TileRenderer(StatefulHolder manager, boolean fadeIn, boolean debug, boolean showLoadingProgress, int maxTiles) {
        this.manager = manager;
        this.fadeIn = fadeIn;
        this.debug = debug;
        this.showLoadingProgress = showLoadingProgress;
        this.maxTiles = maxTiles;
    }

    public final void setLayer(TiledMapLayer layer) {
        this.layer = layer;
        clear();
    }

    public final void clear() {
        synchronized (tiles) {
            tiles.clear();
        }
        synchronized (frame) {
            frame.clear();
        }
    }

    /** Starts a frame centred on tile (centerX, centerY) at zoom; no tile is in use until drawn again. */
    public final void beginFrame(long centerX, long centerY, int zoom, boolean moving) {
        synchronized (frame) {
            frame.clear();
        }
        synchronized (tiles) {
            for (TileBitmap tile : tiles) {
                tile.inUse = false;
            }
        }
    }

    public final void addTile(Matrix matrix, long x, long y, int zoom) {
        synchronized (frame) {
            frame.add(new Object[]{new Matrix(matrix), x, y, zoom});
        }
    }

    public final void draw(Context context, Canvas canvas, Paint paint, int zoom) {
        ArrayList<Object[]> entries;
        synchronized (frame) {
            entries = new ArrayList<>(frame);
        }
        drawLayer(context, canvas, paint, layer, entries);
        TiledMapLayer o = overlay;
        if (o != null && zoom >= o.getTileHeight() && zoom <= o.getTileWidth()) {
            drawLayer(context, canvas, paint, o, entries);
        }
    }

    private void drawLayer(Context context, Canvas canvas, Paint paint, TiledMapLayer l, ArrayList<Object[]> entries) {
        if (l == null) {
            return;
        }
        for (Object[] e : entries) {
            long x = (Long) e[1];
            long y = (Long) e[2];
            int z = (Integer) e[3];
            ResponseCallback response = manager.findOrLoad(context, new CacheKey4(l, x, y, z));
            Bitmap bitmap = response != null ? response.bitmap : null;
            if (bitmap == null || bitmap.isRecycled()) {
                continue;
            }
            canvas.drawBitmap(bitmap, (Matrix) e[0], paint);
            keep(x, y, z, bitmap);
        }
    }

    private void keep(long x, long y, int z, Bitmap bitmap) {
        synchronized (tiles) {
            for (TileBitmap tile : tiles) {
                if (tile.bitmap == bitmap) {
                    tile.inUse = true;
                    return;
                }
            }
            TileBitmap tile = new TileBitmap(x, y, z, bitmap);
            tile.inUse = true;
            tiles.add(tile);
            Iterator<TileBitmap> it = tiles.iterator();
            while (tiles.size() > maxTiles && it.hasNext()) {
                if (!it.next().inUse) {
                    it.remove();
                }
            }
        }
    }
}
