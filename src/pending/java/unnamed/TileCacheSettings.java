/*
 * Keeps editable tile layer settings in an observable model. Setters store changed text and
 * dispatch an id through changeNotifier, and the indices pick scheme and extension entries loaded
 * from resources. buildCacheInfo packs the values into a CustomTileCacheInfo together with an
 * ErrorCollector. createTileUrl uses a chosen source's tile index when it has one and otherwise
 * derives a tile from the display size, and clearCache deletes cacheDir.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.miberen.northamerica.free.R;

import de.miberen.tilemapview.tcs.CustomTileCacheInfo;

import java.io.File;
import java.util.ArrayList;

import kotlin.io.FilesKt;

public final class TileCacheSettings extends BaseModel implements PropertyObservable
{
   public final String[] tilingSchemeValues;
   public final String[] imgExtensionValues;
   public int tilingSchemeIndex;
   public int imgExtensionIndex;
   public String baseUrl;
   public String urlSuffix;
   public int minZoom;
   public int maxZoom;
   public String name;
   public String localCacheName;
   public boolean hasError;
   public boolean loading;
   public boolean initialized;
   public boolean cacheEnabled;
   public boolean cachable;
   public boolean overlayEnabled;
   public String overlayUrl;
   public ArrayList cachedLayers;
   public final short tileSize;
   public byte tileSizePower;
   /**
    * Tile math helper that createTileUrl passes to each lonToTileX call.
    */
   public final GeoUtils tileMath;
   public final ObserverList changeNotifier;
   public File cacheDir;

   public TileCacheSettings(Application app)
   {
      super(app);
      // tileSize 256 equals 2 to the power tileSizePower 8. Text fields start empty and maxZoom at
      // 20, while minZoom keeps its default of 0.
      tileSizePower = 8;
      tileMath = new GeoUtils((byte) 16);
      tileSize = 256;

      Context appCtx = app.getApplicationContext();
      String[] tilingSchemes = appCtx.getResources().getStringArray(R.array.tiling_schemes_list_entryvalues);
      tilingSchemeValues = tilingSchemes;
      String[] imgExtensions = appCtx.getResources().getStringArray(R.array.img_extensions_list);
      imgExtensionValues = imgExtensions;

      baseUrl = "";
      urlSuffix = "";
      maxZoom = 20;
      name = "";
      localCacheName = "";
      cachable = true;
      changeNotifier = new ObserverList();
   }

   @Override
   public void removeObserver(Observer observer)
   {
      changeNotifier.remove(observer);
   }

   @Override
   public void addObserver(Observer observer)
   {
      changeNotifier.add(observer);
   }

   /**
    * A null or already removed cacheDir is skipped, so a second call deletes nothing.
    */
   @Override
   public void clearCache()
   {
      // The directory is deleted together with everything it contains.
      if (cacheDir != null && cacheDir.exists())
         FilesKt.deleteRecursively(cacheDir);
   }

   /**
    * True only when cacheEnabled is false, initialized is true, name is non-empty and, if
    * cachable, localCacheName is non-empty. E.g. a cachable layer with an empty localCacheName
    * gives false.
    */
   public boolean isReady()
   {
      return !cacheEnabled && initialized && !StringUtils.isEmpty(name) && (!cachable || !StringUtils.isEmpty(localCacheName));
   }

   public final NamedValue buildCacheInfo(Context ctx, String baseUrl, String urlSuffix, String name, String localCacheName, String tilingScheme, String imgExtension, int minZoom, int maxZoom, boolean cachable, boolean overlayEnabled)
   {
      // The check reads the scheme at tilingSchemeIndex; for "Bing", a minZoom of 0 becomes 1.
      if (Intrinsics.areEqual(tilingSchemeValues[tilingSchemeIndex], "Bing") && minZoom < 1)
         minZoom = 1;

      CustomTileCacheInfo cacheInfo = new CustomTileCacheInfo();

      TileCacheSourceInit tcsInfo = new TileCacheSourceInit(baseUrl, urlSuffix, name, localCacheName, tilingScheme, imgExtension, null,
            minZoom, maxZoom, tileSize, cachable, overlayEnabled);

      ErrorCollector errorCollector = new ErrorCollector();

      cacheInfo.init(ctx, tcsInfo, errorCollector);

      // Pairs the filled cache info with the collector passed to init, so the caller can inspect
      // what init recorded.
      return new NamedValue(cacheInfo, errorCollector);
   }

   public String createTileUrl(Context ctx, TileSource4 layer, TileSource tileSource)
   {
      TileIndex tileIndex;
      int zoomLevel;

      // A source whose index is set skips the computation: its zoom, x and y go straight to
      // buildUrl, without querying the display or applying minZoom.
      if (tileSource != null && (tileIndex = tileSource.index) != null)
      {
         long x = tileIndex.x;
         long y = tileIndex.y;

         return layer.buildUrl(tileIndex.zoom, x, y);
      }
      else
      {
         GeoBounds world = GeoBounds.WORLD;
         WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
         Display display = windowManager.getDefaultDisplay();
         DisplayMetrics dm = new DisplayMetrics();
         display.getMetrics(dm);

         // Otherwise the local tileSize is the shorter screen side, e.g. 1080 on a 1080 by 2400
         // display, and it serves as both width and height for findZoomLevel.
         int tileSize = Math.min(dm.heightPixels, dm.widthPixels);
         GeoDistance distance = GeodesyDefaults.DEFAULT;
         float scale = 1.0f;
         int zoomLevel2 = GeoUtils.findZoomLevel(world, tileSize, tileSize, scale, maxZoom, this.tileSize);
         // The level is never below minZoom: a found level of 2 with minZoom 3 yields 3.
         zoomLevel = Math.max(zoomLevel2, minZoom);
         GeoPoint4 geoPoint = GeoBounds.computeCenter(world);
         double lon = geoPoint.lon;
         GeoUtils geoUtils = tileMath;
         // Tile indices use the 256-pixel field, not the screen side held in the local of the same
         // name.
         short tileSize2 = this.tileSize;
         long x2 = GeoUtils.lonToTileX(geoUtils, lon, zoomLevel, tileSize2);
         long y2 = GeoUtils.lonToTileX(geoUtils, geoPoint.lat, zoomLevel, tileSize2);

         return layer.buildUrl(zoomLevel, x2, y2);
      }
   }

   public void notifyChanged(int arg)
   {
      changeNotifier.dispatch(this, arg);
   }

   /**
    * Each setter assigns and dispatches only when the value differs under Intrinsics.areEqual, so
    * setting the current value notifies no observer.
    */
   public void setBaseUrl(String url)
   {
      if (!Intrinsics.areEqual(baseUrl, url))
      {
         baseUrl = url;
         notifyChanged(1);
      }
   }

   public void setLocalCacheName(String name)
   {
      if (!Intrinsics.areEqual(localCacheName, name))
      {
         localCacheName = name;
         notifyChanged(5);
      }
   }

   public void setName(String name)
   {
      if (!Intrinsics.areEqual(this.name, name))
      {
         this.name = name;
         notifyChanged(7);
      }
   }

   public void setUrlSuffix(String suffix)
   {
      if (!Intrinsics.areEqual(urlSuffix, suffix))
      {
         urlSuffix = suffix;
         notifyChanged(12);
      }
   }

   @Override
   public String toString()
   {
      StringBuilder builder = new StringBuilder();
      // Builds one labelled line per setting. An out-of-range tilingSchemeIndex or
      // imgExtensionIndex throws ArrayIndexOutOfBoundsException.
      return builder.append(ConcatHelpers.concatStrings("BaseURL: ", baseUrl)).append("\n").append("urlSuffix: " + urlSuffix).append("\n").append("tilingScheme: " + tilingSchemeValues[tilingSchemeIndex]).append("\n").append("zoom: " + minZoom + " - " + maxZoom).append("\n").append("Name: " + name).append("\n").append("LocalCacheName: " + localCacheName).append("\n").append("imgExtension: " + imgExtensionValues[imgExtensionIndex]).append("\n").append("cachable: " + cachable).append("\n").append("overlay: " + overlayEnabled).append("\n").toString();
   }
}
