/*
 * Loads one bitmap from the app's assets for a map tile request and reports the outcome through
 * the tile cache and load listener. run reads the whole asset into memory, decodes it for the
 * request key, and on success stores an Ok response under that key and fires LoadSuccess. An
 * IOException fires LoadFail, an OutOfMemoryError goes to the cache's handler, and finishLoading
 * runs for the key on every exit.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

public final class AssetBitmapLoadTask extends DataSourceImpl
{
    public final String assetName;
    public final AssetManager assets;

    public AssetBitmapLoadTask(final Context context, final CacheKey4 key, final String assetName) {
        super(key);
        // Each getClass() call throws NullPointerException at once if that argument is null.
        context.getClass();
        key.getClass();
        assetName.getClass();
        this.assetName = assetName;
        final AssetManager assets = context.getAssets();
        assets.getClass();
        this.assets = assets;
    }

    @Override
    public final void run() {
        final CacheKey4 v = this.requestKey;
        try {
            final InputStream open = assets.open(this.assetName);
            try {
                open.getClass();
                v.getClass();
                final Bitmap o = MapUiUtils.decodeBitmap(StreamUtils.readBytes(open), v);
                // A null decode stores nothing and sends no event; only finishLoading follows.
                if (o != null) {
                    this.tileCache().put(v, new ResponseCallback(ResultStatus.Ok, o));
                    this.tileCache();
                    this.loadListener().onEvent(LoadEvent.LoadSuccess, v);
                }
            }
            catch (Throwable tr) {
                // closes the stream while keeping the original failure as the primary one
                StreamCloser.closeFinally(open, tr);
                throw tr;
            }
            // Reached only on success; on failure the catch above closes the stream before
            // rethrowing.
            open.close();
        }
        catch (IOException tr) {
            this.tileCache();
            EventDispatcher.dispatch(this.loadListener(), LoadEvent.LoadFail, v);
        }
        catch (OutOfMemoryError outOfMemoryError) {
            this.tileCache().handleOutOfMemory(this.loadListener(), v);
        }
        finally {
            this.tileCache().finishLoading(v);
        }
    }
}
