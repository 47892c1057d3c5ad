/*
 * Loads one map tile as a bitmap, first from the layer's SQLite database and otherwise from a
 * bundled asset image, and delivers it to the provider given to handle. The constructor keeps the
 * layer, the asset path and an optional XOR key taken from a string. handle must run before run,
 * which reads fsProvider and loadCallback. run reports success or failure to the callback, passes
 * the tile to requeue on OutOfMemoryError, and then calls complete for the tile.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.miberen.mapapp.layers.CustomBoughtAppMapLayer;

import java.io.InputStream;

public final class DatabaseAssetTileTask extends AbstractHandler {
    public final CustomBoughtAppMapLayer layer;
    public final AssetManager assets;
    public final String assetPath;
    public final byte[] xorKey;
    public final int xorKeyLastIndex;
    public BundleBuilder fsProvider;
    public MapViewControl loadCallback;

    public DatabaseAssetTileTask(CustomBoughtAppMapLayer layer, Context context, CacheKey4 tile,
                                 String assetPath, String xorKeyText) {
        super(tile);
        this.layer = layer;
        // These getClass calls act as null checks and throw NullPointerException on a null
        // argument.
        context.getClass();
        tile.getClass();
        assetPath.getClass();
        this.assetPath = assetPath;
        byte[] key;
        // A null key string leaves xorKey null and the index -1, and then the XOR step is skipped.
        if (xorKeyText != null) {
            key = xorKeyText.getBytes(CharsetConstants.DEFAULT);
            key.getClass();
        } else key = null;

        this.xorKey = key;
        this.xorKeyLastIndex = this.xorKey != null ? this.xorKey.length - 1 : -1;
        this.assets = context.getAssets();
    }

    @Override
    public final void handle(BundleBuilder fsProvider, MapViewControl loadCallback) {
        fsProvider.getClass();
        this.fsProvider = fsProvider;
        this.loadCallback = loadCallback;
    }

    public final Bitmap loadDatabaseTile(CacheKey4 tile) {
        SQLiteDatabase db = layer.database;
        db.getClass();

        long column = tile.seedA;
        long origRow = tile.seedB;
        int zoom = tile.bits;

        // The query uses the row returned by flipTileRow, not seedB as given.
        long flippedRow = ResourceHelper.flipTileRow(origRow, zoom);
        String zoomStr = String.valueOf(zoom);
        Cursor cursor = db.rawQuery(
                "select tile_data from tiles where tile_column=? AND tile_row=? AND zoom_level=?",
                new String[]{String.valueOf(column), String.valueOf(flippedRow), zoomStr}
        );

        byte[] blobArray;
        // Only the first matching row is read, and no row gives a null blob. On an exception the
        // cursor is closed with that throwable and the error is rethrown; otherwise it is closed
        // below.
        try {
            if (cursor.moveToFirst()) {
                blobArray = cursor.getBlob(cursor.getColumnIndexOrThrow("tile_data"));
            } else {
                blobArray = null;
            }
        } catch (Throwable e) {
            CloseUtils.closeFinally(cursor, e);
            throw e;
        }
        cursor.close();

        if (blobArray != null) {
            byte[] xorKey = this.xorKey;
            // Undo the repeating XOR applied to the stored tile bytes.
            if (xorKey != null) {
                int length = blobArray.length;
                for (int i = 0; i < length; i++) {
                    blobArray[i] ^= xorKey[i % this.xorKeyLastIndex];
                }
            }

            // decodeByteArray returns null for bytes it cannot decode, and run then falls back to
            // the asset.
            return BitmapFactory.decodeByteArray(blobArray, 0, blobArray.length);
        }
        return null;
    }

    @Override
    public final void run() {
        RequestMeta failMeta = RequestMeta.LoadFail;
        CacheKey4 tile = this.tile;
        try {
            Bitmap bitmap = loadDatabaseTile(tile);
            RequestMeta resultMeta = RequestMeta.LoadSuccess;
            ResponseStatus ok = ResponseStatus.Ok;
            if (bitmap != null) {
                this.fsProvider.deliver(tile, new ResponseCallback(ok, bitmap));
                this.loadCallback.onResult(resultMeta, tile);
            } else {
                // Fall back to the bundled asset image when the database has no tile.
                InputStream stream = assets.open(this.assetPath);
                // The asset stream is closed on both paths: with the throwable on failure, and
                // with null after a normal decode.
                try {
                    Bitmap assetBitmap = BitmapFactory.decodeStream(stream);
                    if (assetBitmap != null) {
                        this.fsProvider.deliver(tile, new ResponseCallback(ok, assetBitmap));
                        this.loadCallback.onResult(resultMeta, tile);
                    } else {
                        // An asset that cannot be decoded is reported as a failure, and nothing is
                        // delivered.
                        this.loadCallback.onResult(failMeta, tile);
                    }
                } catch (Throwable e) {
                    CloseUtils.closeFinally(stream, e);
                    throw e;
                }
                CloseUtils.closeFinally(stream, null);
            }
        } catch (Exception e) {
            // Any Exception is reported as LoadFail through BundleBuilder.fail. This covers a null
            // database, a failed query and an asset that cannot be opened.
            BundleBuilder.fail(this.loadCallback, failMeta, tile);
        } catch (OutOfMemoryError e) {
            // Running out of memory is not reported as a failure; the tile goes back to requeue.
            this.fsProvider.requeue(this.loadCallback, tile);
        }

        // Reached after success, a reported failure or a requeue, so the provider can finish with
        // this tile.
        this.fsProvider.complete(tile);
    }
}
