/*
 * A tiled map layer that treats a cached tile file as valid only if it was last modified before
 * cutoffTime.
 */
package unnamed;

import android.content.Context;

import com.miberen.mapapp.layers.CustomWMTSTiledMapLayer;

import java.io.File;

public final class CutoffTileLayer extends CustomWMTSTiledMapLayer {
    public long cutoffTime;

    @Override
    public final boolean isCacheValid(Context ctx, File f) {
        return f.lastModified() < this.cutoffTime;
    }
}
