/*
 * Coroutine body that registers a locally rendered vector map as a new layer. When it runs, it
 * deletes the tile file of the preview fragment's current layer, builds the layer's extra data and
 * optional render-theme JSON from the map source, inserts a row into the layers table and reads
 * that row back. b() copies the task for a new completion, and o() makes such a copy and runs it.
 * The result is the inserted LayerInfo, or null if the insert fails or the re-read finds nothing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.miberen.mapapp.AddLocalRenderedMapActivity;
import com.miberen.mapapp.TileMapPreviewFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class SaveLocalRenderedLayerTask extends ac6 implements v92 {
   public final AddLocalRenderedMapActivity activity;
   public final TileLayer2 mapSource;
   public final File file;
   public final String layerLabel;
   public final String lcName;
   public final int minZoom;
   public final int maxZoom;

   public SaveLocalRenderedLayerTask(int minZoom, int maxZoom, i01 completion, TileLayer2 mapSource, AddLocalRenderedMapActivity activity, File file, String layerLabel, String lcName) {
      super(2, completion);
      this.activity = activity;
      this.mapSource = mapSource;
      this.file = file;
      this.layerLabel = layerLabel;
      this.lcName = lcName;
      this.minZoom = minZoom;
      this.maxZoom = maxZoom;
   }

   @Override
   public final i01 b(i01 completion, Object value) {
      return new SaveLocalRenderedLayerTask(this.minZoom, this.maxZoom, completion, this.mapSource, this.activity, this.file, this.layerLabel, this.lcName);
   }

   @Override
   public final Object o(Object scope, Object completion) {
      return ((SaveLocalRenderedLayerTask) this.b((i01) completion, scope)).u(t47.a);
   }

   @Override
   public final Object u(Object result) {
      Integer one = 1;
      fc.x(result);
      AddLocalRenderedMapActivity activity = this.activity;
      Context appContext = activity.getApplicationContext();
      TileMapPreviewFragment previewFragment = activity.mapPreviewFragment;
      LayerInfo layerInfo = null;
      // Without a preview fragment the tile file can't be found, so cx2.L is given the field name,
      // and the throw null after it raises a NullPointerException if that call returns.
      if (previewFragment == null) {
         cx2.L("mapPreviewFragment");
         throw null;
      }

      File tileFile = StorageDirs.getTileFile(appContext, previewFragment.getMapView().getTiledMapLayer());
      // Tiles of the current preview layer are removed before saving, and an IOException from the
      // delete is swallowed so the save continues.
      if (tileFile != null && tileFile.exists()) {
         try {
            // makes the IOException handler below legal for the compiler
            if (false) {
               throw (IOException) null;
            }
            FileUtils.deleteRecursively(tileFile);
         } catch (IOException e) {
         }
      }

      Context context = activity.getApplicationContext();
      LocalRenderedMapsDatabase mapsDatabase = ActivityRegistry.getMapsDatabase(context);
      LayerDatabase layerDatabase = LocalRenderedMapsDatabase.getDatabaseHelper(context);
      Provider2 overlayCache = mapsDatabase.getOverlayCache(context);
      TileLayer2 mapSource = this.mapSource;
      File file = this.file;
      // The map source's extra data for this file and overlay cache is serialized to JSON for the
      // extra column.
      String extra = mapSource.createExtra(context, file, overlayCache).toJsonString();
      h34 overlay = mapSource.getOverlay();
      String renderConfigJson;
      // The overlay's theme config becomes JSON with overlay.a added as textscale; if building
      // that JSON fails, the render config is left out.
      if (overlay != null) {
         try {
            JSONObject json = ((RenderThemeConfig) overlay.b).toJSON();
            json.put("textscale", overlay.a);
            renderConfigJson = json.toString();
         } catch (JSONException e) {
            renderConfigJson = null;
         }
      } else {
         renderConfigJson = null;
      }

      String imageExtension = mapSource.getImageExtension();
      // A null image extension is stored as an empty string.
      String imgExt = imageExtension == null ? "" : imageExtension;
      GeoBounds bbox = activity.bbox;
      SQLiteLayerDatabase layerDb = (SQLiteLayerDatabase) layerDatabase;
      String label = this.layerLabel;
      ContentValues values = new ContentValues();
      values.put("class", mapSource.getClass().getName());
      values.put("vctrmap_src_fpath", file.getAbsolutePath());
      // Every layer saved here is marked user-defined, bulk-downloadable and offline, with tile
      // size 256, cache_intern 0 and category Local.
      values.put("user_defined", one);
      values.put("label", label);
      values.put("lc_name", this.lcName);
      values.put("img_ext", imgExt);
      values.put("min_zoom", Integer.valueOf(this.minZoom));
      values.put("max_zoom", Integer.valueOf(this.maxZoom));
      values.put("tilesize", Integer.valueOf(256));
      values.put("cache_intern", Integer.valueOf(0));
      values.put("bulkdownload", one);
      values.put("offline", one);
      values.put("category", "Local");
      // Each save gets a fresh random UUID, so saving the same file twice gives two distinct rows.
      values.put("uuid", UUID.randomUUID().toString());
      // The bbox, render config and extra values are put only when present; otherwise those
      // columns are not set.
      if (bbox != null) {
         values.put("bbox", bbox.toDbString());
      }
      if (renderConfigJson != null) {
         values.put("renderConfigJSON", renderConfigJson);
      }
      if (extra != null) {
         values.put("extra", extra);
      }

      // SQLiteDatabase.insert returns -1 on failure, and then no query runs and the task returns
      // null. Otherwise the row is queried by its new id, and uq0.t0 picks the LayerInfo from the
      // non-empty list.
      long rowId = layerDb.db.insert("layers", "_id", values);
      if (rowId != -1L) {
         ArrayList list = layerDb.queryLayers("_id=?", new String[]{String.valueOf(rowId)}, "_id ASC");
         if (!list.isEmpty()) {
            layerInfo = (LayerInfo) uq0.t0(list);
         }
      }
      return layerInfo;
   }
}
