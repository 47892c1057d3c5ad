/*
 * A coroutine body that returns a thumbnail bitmap for one shape id. It first tries to decode a
 * PNG blob stored for the id in the shape_thumbs table. If none is found, it renders the shape
 * offscreen onto a square tile map view of thumbnailSize pixels and stores the result as PNG. When
 * neither works it returns null. b builds a new loader with the same fields bound to a new
 * completion, and invoke runs that copy.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public final class ShapeThumbnailLoader extends SuspendLambda implements Function2 {

    public final ShapeDatabase store;
    public final long shapeId;
    public final Context context;
    public final int thumbnailSize;

    public ShapeThumbnailLoader(ShapeDatabase placemarkDb, long shapeId, Context context, int thumbnailSize, Continuation continuation) {
        super(2, continuation);
        this.store = placemarkDb;
        this.shapeId = shapeId;
        this.context = context;
        this.thumbnailSize = thumbnailSize;
    }

    @Override
    public final Continuation b(Continuation completion, Object value) {
        // The value argument is ignored; the copy only takes the new completion.
        return new ShapeThumbnailLoader(store, shapeId, context, thumbnailSize, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke runs a fresh copy, so this instance's state is never reused.
        return ((ShapeThumbnailLoader) b((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bitmap bmp;

        // A failed resume result is rethrown here before any database work.
        ResultUtil.throwOnFailure(result);

        ShapeDao dao = (ShapeDao) this.store.dao;

        // look up a stored thumbnail; any database error counts as "not stored"
        bmp = null;
        try {
            SQLiteDatabase db = dao.db;
            Cursor cursor = db.query("shape_thumbs", new String[]{"shapeId", "thumb_blob"}, "shapeId=?", new String[]{String.valueOf(shapeId)}, null, null, null);
            try {
                // Only the first matching row is read, even if the id is stored more than once.
                if (cursor.moveToFirst()) {
                    byte[] blob = cursor.getBlob(cursor.getColumnIndexOrThrow("thumb_blob"));
                    if (blob != null) {
                        // decodeStream can return null for bytes it cannot decode, which also
                        // leads to the rendering path below.
                        bmp = BitmapFactory.decodeStream(new ByteArrayInputStream(blob));
                    }
                }
            } catch (Throwable t) {
                // The cursor is closed with the error attached before it is rethrown; the outer
                // catch then turns any Exception into a null bitmap.
                CloseableUtil.closeFinally(cursor, t);
                throw t;
            }
            cursor.close();
        } catch (Exception e) {
            bmp = null;
        }

        if (bmp == null) {
            // thumbnail not in storage, so we need to generate one

            /* first we need the shape */
            FeatureStore shape = dao.loadGeoJson(context, shapeId);
            if (shape != null) {
                int size = thumbnailSize;
                // The view is square, so the thumbnail is thumbnailSize by thumbnailSize pixels.
                TileMapView mapView = new TileMapView(size, size);
                GeoBounds boundingBox = shape.computeBounds();

                boundingBox.writeCenter(mapView.centerPoint);
                // Centering and zooming to the shape's bounds must happen before the corners are
                // read, since screenToGeo depends on both.
                mapView.zoomLevel = mapView.computeZoomLevel(boundingBox);

                final GeoPoint4 tlGP = new GeoPoint4();
                // Screen (0,0) gives the top-left corner and (widthF, heightF) the bottom-right
                // one.
                mapView.screenToGeo(0f, 0f, tlGP);
                final GeoPoint4 brGP = new GeoPoint4();
                mapView.screenToGeo(mapView.widthF, mapView.heightF, brGP);
                /* update the visible rect with the fresh corners */
                mapView.visibleRect.set(tlGP.lat, brGP.lon, brGP.lat, tlGP.lon);

                ReferenceOverlay bmoOL = new ReferenceOverlay(this.context);
                bmoOL.setFeatureStore(shape);
                mapView.topOverlays.add(bmoOL);

                // The bitmap is 32-bit ARGB, so its memory grows with the square of thumbnailSize.
                bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                mapView.drawOverlays(bmp);
            }

            /* we have created a bitmap which we are going to write back to our database for future re-use */
            if (bmp != null) {
                // An id of -1 gets a rendered thumbnail but is never written to the table.
                if (shapeId != -1L) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 does not change the output.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    ContentValues values = new ContentValues();
                    values.put("shapeId", Long.valueOf(shapeId));
                    values.put("thumb_blob", stream.toByteArray());
                    dao.db.insert("shape_thumbs", null, values);
                }
            }
        }

        // Null when no row decoded and loadGeoJson returned null.
        return bmp;
    }
}
