/*
 * Draws a tiled map on a SurfaceView and converts between screen pixels and latitude/longitude.
 * Surface callbacks record the view size, build a TileManager and TileRenderer in initView, and
 * start a RenderThread that is joined again when the surface is destroyed. The center (centerLat,
 * centerLon) and zoomLevel fix the world-pixel origin. tileMatrix holds panning and scaleMatrix
 * holds baseScale around the view center; geoToPoint applies them in one order and screenToGeo
 * undoes them in the reverse order. Touch drags reach panBy through the ProgressScale helper, and
 * overlays live in two lists, with mapOverlays ordered by their MapEventListener placement.
 */
package com.miberen.mapapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.CacheKey4;
import unnamed.CryptoException;
import unnamed.DiskTileCache;
import unnamed.GeoBounds;
import unnamed.GeoDistance;
import unnamed.GeoPoint2;
import unnamed.GeoPoint4;
import unnamed.LatLonPoint;
import unnamed.Loadable;
import unnamed.MapEventListener;
import unnamed.MapGestureProcessor;
import unnamed.MapOverlay2;
import unnamed.MapProjection2;
import unnamed.MapView3;
import unnamed.MapViewControl;
import unnamed.MathUtils;
import unnamed.NotImplementedError;
import unnamed.CursorPoint;
import unnamed.ProgressScale;
import unnamed.RenderThread;
import unnamed.RequestMeta;
import unnamed.TileIndex2;
import unnamed.TileManager;
import unnamed.TileProviderConfig;
import unnamed.TileRenderer;
import unnamed.TileSource4;
import unnamed.ThreadPoolTaskStore;
import unnamed.WebMercatorProjection;

public final class ScreenTileMapSurfaceView extends SurfaceView implements
  SurfaceHolder.Callback,
  MapView3,
  MapViewControl,
  MapGestureProcessor {

  public RenderThread renderThread;

  public final Context ctx;

  /**
   * Allocates every matrix and scratch object once, so conversions and drawing reuse them instead
   * of allocating per call. Registering as the holder callback means nothing is sized, initialised
   * or rendered until surfaceCreated and surfaceChanged arrive. Tile size starts at 256 and both
   * scale factors at 1 until a layer or setBaseScale changes them.
   */
  public ScreenTileMapSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.ctx = context;
    tmpBounds = new GeoBounds();
    tileMatrix = new Matrix();
    scaleMatrix = new Matrix();
    rotationMatrix = new Matrix();
    northWest = new GeoPoint4();
    northEast = new GeoPoint4();
    southWest = new GeoPoint4();
    southEast = new GeoPoint4();
    center = new PointF();
    Paint paint = new Paint();
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(1.0F);
    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);
    paint.setDither(true);
    this.paint = paint;
    projection = new WebMercatorProjection();
    distance = new GeoDistance();
    clipRect = new RectF();
    scratchPoint = new LatLonPoint();
    scratchTile = new TileIndex2();
    mapOverlays = new ArrayList<>();
    viewOverlays = new ArrayList<>();
    tileSize = 256;
    overzoomFactor = 1.0F;
    useMemoryCache = true;
    useDiskCache = true;
    getHolder().addCallback(this);
    inverseMatrix = new Matrix();
    baseScale = 1.0F;
    overZoomFactor = 1.0F;
    tapZoomEnabled = true;
    tmpPixel = new LatLonPoint();
    tmpTile = new TileIndex2();
    tmpXY = new float[2];
    tmpLatLon = new GeoPoint4();
    overlayLayers = new HashMap<>();
  }

  public void setTapZoomEnabled(boolean enabled) {
    tapZoomEnabled = enabled;
  }

  public final Context getCtx() {
    return ctx;
  }

  /**
   * Created in initView only when gesturesEnabled is true at that moment, so enabling gestures
   * later leaves it null and onTouchEvent then returns false.
   */
  public ProgressScale gestureHelper;

  public boolean gesturesEnabled;

  public final boolean getGesturesEnabled() {
    return gesturesEnabled;
  }

  public final void setGesturesEnabled(boolean enabled) {
    gesturesEnabled = enabled;
  }

  @Override
  public final boolean onFling(float startX, float startY, float endX, float endY, float velocity) {
    return false;
  }

  @Override
  public final void onLongPress(float x, float y) {
  }

  @Override
  public final boolean onScale(float scaleFactor, float focusX, float focusY) {
    return false;
  }

  @Override
  public final void onScrollStart(float x, float y) {
  }

  @Override
  public final void onReset() {
  }

  /**
   * With gestures off, the event goes to the default SurfaceView handling. Otherwise the callback
   * may consume it first. The helper remembers the last finger position: DOWN stores it, MOVE pans
   * by the difference and stores the new one, and UP or CANCEL ends with true. Only the first
   * pointer's coordinates are read, so a second finger does not start a pinch.
   */
  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    if (!gesturesEnabled) return super.onTouchEvent(event);
    TileMapViewCallback callback = this.callback;

    boolean handledByCallback = callback != null && callback.preOnTouchEvent(event);

    if (handledByCallback) return true;

    ProgressScale helper = gestureHelper;
    if (helper == null) {
      return false;
    }

    int action = event.getActionMasked();
    // The pan is sent to the helper's gestureProcessor, cast to this class, rather than to this
    // instance directly.
    ScreenTileMapSurfaceView target = (ScreenTileMapSurfaceView) helper.gestureProcessor;
    event.getPointerCount();
    float x = event.getX();
    float y = event.getY();
    boolean handled = false;
    if (action == MotionEvent.ACTION_DOWN) {
      helper.lastX = x;
      helper.lastY = y;
      handled = true;
    } else if (action == MotionEvent.ACTION_UP) {
      handled = true;
    } else if (action == MotionEvent.ACTION_MOVE) {
      // The difference is in screen pixels; panBy divides it by baseScale. Example: a finger
      // moving from (100, 200) to (130, 190) pans by (30, -10).
      float dx = x - helper.lastX;
      float dy = y - helper.lastY;
      if (dx != 0.0F || dy != 0.0F) {
        target.panBy(dx, dy);
        // Updating the last position only when something moved keeps later deltas relative to the
        // most recent applied position.
        helper.lastX = x;
        helper.lastY = y;
      }
      handled = true;
    } else if (action == MotionEvent.ACTION_CANCEL) {
      handled = true;
    }

    if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
      return handled;
    }
    event.getX();
    event.getY();
    return true;
  }

  public boolean hasRoundedCorners = false;
  public float roundedCornersRadius = 0;

  public final float getHeight$tilemapview() {
    return height;
  }

  public final float getWidth$tilemapview() {
    return width;
  }

  public final MapProjection2 getProj() {
    return projection;
  }

  public final Paint getPaint$tilemapview() {
    return paint;
  }

  public float mapRotation;

  public long getDrawingSpeed() {
    return 0;
  }

  @Override
  public float getHeading() {
    // Turns a rotation into a compass heading in [0, 360): rotation 90 gives 270, and rotation 0
    // gives 360 % 360 = 0.
    return (360f - getMapRotation()) % 360f;
  }

  @Override
  public float getMapRotation() {
    return mapRotation;
  }

  public void setMapRotation(float rotation) {
    mapRotation = rotation;
  }

  @Override
  public final boolean isRotated() {
    return false;
  }

  public void setRotated(boolean rotated) {

  }


  public boolean doNotDraw;

  public float height;

  public boolean initCalled;

  public final boolean getInitCalled$tilemapview() {
    return initCalled;
  }


  /**
   * Center in degrees, as taken from Location and GeoPoint2. screenToGeo and geoToScreen project
   * it to world pixels at zoomLevel, and that position is drawn at the view's center point.
   */
  public double centerLat;

  public double centerLon;

  public void setMapCenter(Location location) {
    double lat = location.getLatitude();
    double lon = location.getLongitude();
    this.centerLat = lat;
    this.centerLon = lon;
  }

  public int zoomLevel;

  public TileMapViewCallback callback;

  public final TileMapViewCallback getCallback$tilemapview() {
    return callback;
  }

  public final void setCallback$tilemapview(TileMapViewCallback callbac) {
    this.callback = callbac;
  }

  public boolean doNotRequestNewTiles;

  public boolean offline;

  /**
   * Returns the final overZoomFactor, which stays 1. Ground-resolution math uses the separate,
   * settable overzoomFactor instead.
   */
  @Override
  public float getOverZoomFactor() {
    return overZoomFactor;
  }

  public boolean viewInitNotified;


  /**
   * Reuses the shared inverseMatrix, so the result is overwritten by the next inversion of either
   * matrix.
   */
  private final Matrix getTileMatrixInverse() {
    tileMatrix.invert(inverseMatrix);
    return inverseMatrix;
  }

  public float overzoomFactor;

  public TileManager tileManager;
  public TileSource4 tiledMapLayer;
  public TileSource4 tiledOverlay;
  public TileRenderer tileRenderer;

  public final GeoBounds tmpBounds;

  public final Matrix tileMatrix;
  public final Matrix scaleMatrix;

  public final boolean useMemoryCache;

  public final boolean useDiskCache;

  public float baseScale;

  public final Matrix rotationMatrix;

  public Path clipPath;
  public final Paint paint;

  public MapProjection2 projection;

  /**
   * Only a changed value rebuilds the matrix. The scale pivots on center, which stays (0, 0) until
   * the first surfaceChanged, so a scale set earlier pivots on the top-left corner.
   */
  @Override
  public void setBaseScale(float scale) {
    if (scale == baseScale) {
      return;
    }
    baseScale = scale;

    synchronized (scaleMatrix) {
      scaleMatrix.setScale(scale, scale, center.x, center.y);
    }
  }

  public final float getOverzoomFactor$tilemapview() {
    return overzoomFactor;
  }

  public final void setOverzoomFactor$tilemapview(float factor) {
    overzoomFactor = factor;
  }

  public final float getRoundedCornersRadius() {
    return roundedCornersRadius;
  }

  /**
   * hasRoundedCorners follows the radius, but the clip path is built in surfaceChanged, so a new
   * radius shows only after the next surface change.
   */
  public final void setRoundedCornersRadius(float radius) {
    hasRoundedCorners = radius > 0.0F;
    roundedCornersRadius = radius;
  }

  @Override
  public int getZoomLevel() {
    return zoomLevel;
  }

  @Override
  public int getZoomLevelAdjustedToESPGS3857() {
    return getZoomLevel();
  }

  public final TileRenderer getStMan$tilemapview() {
    return tileRenderer;
  }

  public final boolean getDoNotDraw$tilemapview() {
    return doNotDraw;
  }

  public final boolean getDoNotRequestNewTiles$tilemapview() {
    return doNotRequestNewTiles;
  }

  public final GeoDistance distance;

  public final RectF clipRect;

  public final LatLonPoint scratchPoint;
  public final TileIndex2 scratchTile;

  @Override
  public final GeoBounds computeBounds(GeoBounds inst) {
    GeoPoint4 pt = tmpLatLon;
    // Every corner reuses tmpLatLon. Its values are copied out before the next corner overwrites
    // it.
    screenToGeo(0F, 0F, pt);
    double lon = pt.lon;
    double lat = pt.lat;

    screenToGeo(width, 0F, pt);
    double minLon = Math.min(lon, pt.lon);
    double minLat = Math.min(lat, pt.lat);
    double maxLon = Math.max(lon, pt.lon);
    double maxLat = Math.max(lat, pt.lat);

    screenToGeo(0F, height, pt);
    minLon = Math.min(minLon, pt.lon);
    minLat = Math.min(minLat, pt.lat);
    maxLon = Math.max(maxLon, pt.lon);
    maxLat = Math.max(maxLat, pt.lat);

    screenToGeo(width, height, pt);
    minLon = Math.min(minLon, pt.lon);
    minLat = Math.min(minLat, pt.lat);
    maxLon = Math.max(maxLon, pt.lon);

    inst.set(
      Math.max(maxLat, pt.lat),
      maxLon,
      minLat,
      minLon
    );
    return inst;
  }

  public final ArrayList<MapOverlay2> mapOverlays;
  public final ArrayList<MapOverlay2> viewOverlays;

  public final ArrayList<MapOverlay2> getMapOverlays$tilemapview() {
    return mapOverlays;
  }

  @Override
  public List<MapOverlay2> getMapOverlays() {
    // Callers get a read-only view. Internal code changes the list through the $tilemapview
    // accessor.
    return Collections.unmodifiableList(mapOverlays);
  }

  public final ArrayList<MapOverlay2> getViewOverlays$tilemapview() {
    return viewOverlays;
  }

  @Override
  public List<MapOverlay2> getViewOverlays() {
    return Collections.unmodifiableList(viewOverlays);
  }

  @Override
  public TileSource4 getTiledOverlay() {
    return tiledOverlay;
  }

  @Override
  public void setTiledOverlay(TileSource4 overlay) {
    // The renderer gets the overlay at once. initView also copies tiledOverlay to every renderer
    // it creates, so an overlay set before initialisation is not lost.
    tiledOverlay = overlay;
    TileRenderer renderer = tileRenderer;
    if (renderer != null) {
      renderer.overlay = overlay;
      renderer.refresh();
    }
  }

  public float width;

  public File fileRoot;

  public File getFileRoot() {
    return fileRoot;
  }

  public File appCacheDir;

  public int uniqueTileZoomLevel;

  public long loadStartedAt;

  public Loadable loadable;

  public int tileSize;

  public final int getTileSize$tilemapview() {
    return tileSize;
  }

  public final void setTileSize$tilemapview(int size) {
    tileSize = size;
  }

  @Override
  public void setTiledMapLayer(TileSource4 layer) {
    TileSource4 oldLayer = this.tiledMapLayer;
    if (oldLayer != null && oldLayer != layer) {
      TileManager manager = this.tileManager;
      if (manager != null) {
        manager.stopAll();
      }

      manager = this.tileManager;
      if (manager != null) {
        manager.cancelAll();
      }

      oldLayer.release();
    }

    try {
      this.doNotDraw = true;
      int layerTileSize = layer.tileSize;
      int currentTileSize = this.tileSize;
      if (layerTileSize != currentTileSize && currentTileSize > 0) {
        // keep the visible scale when the tile size of the new layer differs
        double zoomDelta = MathUtils.log2((double) layerTileSize / currentTileSize);
        if (zoomDelta < 0.0) {
          this.zoomLevel = (int) Math.min(layer.getTileWidth(), this.getZoomLevel() - zoomDelta);
        }

        if (zoomDelta > 0.0) {
          this.zoomLevel = (int) Math.max(layer.getTileHeight(), this.getZoomLevel() - zoomDelta);
        }
      }

      this.tileSize = layerTileSize;
      this.tiledMapLayer = layer;
      TileRenderer renderer = this.tileRenderer;
      if (renderer != null) {
        renderer.setLayer(layer);
      }
    } finally {
      this.doNotDraw = false;
    }

  }

  @Override
  public TileSource4 getTiledMapLayer() {
    return this.tiledMapLayer;
  }

  @Override
  public int getUniqueTileZoomLevel() {
    return this.uniqueTileZoomLevel;
  }

  @Override
  public final boolean isOffline() {
    return this.offline;
  }

  public void setOffline(boolean offline) {
    // The flag is stored as well as forwarded, because initView builds a new TileManager and
    // passes this.offline to it.
    TileManager manager = this.tileManager;
    if (manager != null) {
      manager.setOffline(offline);
    }

    this.offline = offline;
  }

  @Override
  public int getPendingRequestsCount() {
    // The count comes from the manager's DiskTileCache queue when a cache exists, otherwise from
    // its ThreadPoolTaskStore task list. With no manager yet it is 0.
    TileManager manager = this.tileManager;
    if (manager != null) {
      DiskTileCache cache = (DiskTileCache) manager.cache;
      if (cache != null) {
        return cache.pendingJobs.size();
      }
      return ((ThreadPoolTaskStore) manager.taskStore).pendingTasks.size();
    } else {
      return 0;
    }
  }

  @Override
  public void setDoDraw(boolean doDraw) {

  }

  public boolean getTapZoomEnabled() {
    return tapZoomEnabled;
  }

  @Override
  public final boolean isInitialized() {
    return initCalled;
  }

  @Override
  public final boolean setZoomLevel(int level) {
    // Accepts only levels within layer.getTileHeight() to layer.getTileWidth(), inclusive, that
    // differ from the current level. The callback is told only on a real change. A null layer
    // makes every call return false.
    if (this.tiledMapLayer != null && level >= this.tiledMapLayer.getTileHeight() && level <= this.tiledMapLayer.getTileWidth() && level != this.getZoomLevel()) {
      zoomLevel = level;
      TileMapViewCallback callback = this.callback;
      if (callback != null) {
        callback.zoomLevelChanged(level);
      }

      return true;
    } else {
      return false;
    }
  }

  public final void setLoadable(Loadable loadable) {
    // The loadable is attached before it is stored, and loadStartedAt records when this load
    // began.
    loadable.attach(this);
    this.loadStartedAt = System.currentTimeMillis();
    this.loadable = loadable;
  }

  @Override
  public final void addViewOverlay(MapOverlay2 mapOverlay2) {
    synchronized (viewOverlays) {
      viewOverlays.add(mapOverlay2);
    }
  }

  @Override
  public final int calculateZoom(GeoBounds bounds) {

    bounds.writeNorthWest(northWest);
    bounds.writeNorthEast(northEast);
    bounds.writeSouthWest(southWest);
    bounds.writeSouthEast(southEast);
    float mapLenX = (float) Math.max(distance.distance(northWest, northEast), distance.distance(southWest, southEast));
    float mapLenY = (float) Math.max(distance.distance(northWest, southWest), distance.distance(northEast, southEast));

    TileSource4 layer = tiledMapLayer;
    double res;

    for (int z = layer.getTileWidth(); z > 0; --z) {
      // The resolution uses centerLat, base scale times overzoomFactor, and the current tileSize,
      // so it matches getMetersPerPixel for the same zoom.
      res = projection.groundResolution(centerLat, z, getBaseScale() * overzoomFactor, tileSize);

      double mapLenAtZoomX = width * res;
      double mapLenAtZoomY = res * height;

      if (mapLenAtZoomX > mapLenX && mapLenAtZoomY > mapLenY) {
        return z;
      }

    }
    return -1;
  }

  @Override
  public final void addOverlay(MapOverlay2 mapOverlay, MapEventListener eventListener) {
    synchronized (mapOverlays) {
      int zIndex;
      if (eventListener != null) {
        overlayLayers.put(eventListener, mapOverlay);
        int ordinal = eventListener.ordinal();
        if (ordinal == 0) {
          mapOverlays.add(0, mapOverlay);
        } else if (ordinal == 1) {
          mapOverlays.add(mapOverlay);
        } else {
          throw new CryptoException(0);
        }

      } else {
        // insert below the lowest overlay registered as TOPMOST
        if (!overlayLayers.isEmpty()) {
          // A plain overlay goes just below the lowest-indexed overlay registered as TOPMOST.
          // Example: in [A, B, T] with T as TOPMOST at index 2, a new N gives [A, B, N, T].
          zIndex = Integer.MAX_VALUE;
          for (Map.Entry<MapEventListener, MapOverlay2> o : overlayLayers.entrySet()) {
            if ((o.getKey()) == MapEventListener.TOPMOST) {
              int indexOf = mapOverlays.indexOf(o.getValue());
              if (indexOf < zIndex) {
                zIndex = indexOf;
              }
            }
          }
        } else
          zIndex = Integer.MAX_VALUE;

        // indexOf returns -1 when a registered TOPMOST overlay is no longer in the list. That
        // case, and the case of no TOPMOST entry (zIndex still MAX_VALUE), both append at the end.
        if (zIndex < 0) {
          mapOverlays.add(mapOverlay);
        } else {
          if ((zIndex == Integer.MAX_VALUE)) {
            mapOverlays.add(mapOverlay);
          } else {
            mapOverlays.add(zIndex, mapOverlay);
          }
        }

      }
    }
  }

  @Override
  public final void addMapOverlay(MapOverlay2 mapOverlay) {
    addOverlay(mapOverlay, null);
  }

  @Override
  public final boolean removeOverlay(MapOverlay2 overlay) {
    // An overlay held in mapOverlays is removed from there only. Otherwise removal is tried on
    // viewOverlays, and false means neither list held it.
    return mapOverlays.contains(overlay) ? mapOverlays.remove(overlay) : viewOverlays.remove(overlay);
  }

  @Override
  public double getMetersPerPixel() {
    return projection.groundResolution(centerLat, getZoomLevel(), getBaseScale() * overzoomFactor, tileSize);
  }

  @Override
  public final CursorPoint locationToScreen(Location location, CursorPoint outVar) {
    return geoToPoint(location.getLatitude(), location.getLongitude(), outVar, true);
  }

  @Override
  public final CursorPoint pointToScreen(GeoPoint2 point, CursorPoint outVar) {
    return geoToPoint(point.getLatitude(), point.getLongitude(), outVar, true);
  }

  @Override
  public final void panBy(float dx, float dy) {
    dx /= getBaseScale();
    dy /= getBaseScale();

    synchronized (tileMatrix) {
      tileMatrix.postTranslate(dx, dy);
    }
  }

  @Override
  public final void onLayoutUpdate() {

  }

  public final void initView() {
    // Does nothing until initCalled is set and the surface has a positive size. Each successful
    // call cancels the previous manager and builds a fresh TileManager and TileRenderer with the
    // current layer, overlay and offline flag.
    synchronized (this) {
      if (initCalled && this.width > 0F && this.height > 0F) {
        float maxSide = Math.max(this.width, this.height);

        // lowest zoom level at which the whole view is covered by a single tile
        for (int level = 0; level < 20; ++level) {
          // The test stops at the first level where the world width is larger than the longer view
          // side. Example: 1080 pixels with 256-pixel tiles fails at levels 0 to 2 (1080/1024 is
          // about 1.05) and stops at 3 (about 0.53). The loop uses the layer's tile size, so
          // tiledMapLayer must be set first.
          int tilesPerSide = (int) Math.pow(2.0, level);
          if (maxSide / (tilesPerSide * tiledMapLayer.tileSize) < 1.0F) {
            this.uniqueTileZoomLevel = level;
            break;
          }
        }

        // Allows two extra tiles per axis for partially visible edges. Example: 1080 by 1920 with
        // 256-pixel tiles gives (4 + 2) × (7 + 2) = 54 tiles.
        double tilesX = Math.floor(width / tileSize) + 2.0;
        int tileCacheSize = (int) ((Math.floor(this.height / this.tileSize) + 2.0) * tilesX);
        TileManager oldManager = this.tileManager;
        if (oldManager != null) {
          oldManager.cancelAll();
        }

        Context context = this.getContext();
        TileProviderConfig config = new TileProviderConfig(
          context, tileCacheSize, this.getFileRoot(), this.appCacheDir, this);


        TileManager manager = new TileManager(config);
        manager.setOffline(this.offline);

        boolean memoryCache = this.useMemoryCache;
        boolean diskCache = this.useDiskCache;

        TileRenderer renderer = new TileRenderer(manager, memoryCache, diskCache, false, Integer.MAX_VALUE);

        renderer.setLayer(this.tiledMapLayer);

        renderer.overlay = tiledOverlay;
        renderer.refresh();

        this.tileRenderer = renderer;
        this.tileManager = manager;

        if (gesturesEnabled) {
          gestureHelper = new ProgressScale(Objects.requireNonNull(this.getContext()), this);
        }

        // mapViewInited fires at most once per view, even though initView runs again on each
        // surfaceChanged.
        if (!viewInitNotified) {
          TileMapViewCallback callback = this.callback;
          if (callback != null) {
            callback.mapViewInited(this);
          }
          viewInitNotified = true;
        }
      }


    }
  }

  @Override
  public final GeoPoint4 screenToGeo(
    float x, float y, GeoPoint4 out
  ) {

    GeoPoint4 geoPoint = out != null ? out : new GeoPoint4();

    // Shares tmpXY, inverseMatrix and tmpPixel with the other conversions, so the values are only
    // valid until the next conversion call.
    float[] fixed = tmpXY;

    fixed[0] = x;
    fixed[1] = y;


    // applyMatrices maps the tile matrix and then the scale, so the scale is undone first.
    scaleMatrix.invert(inverseMatrix);
    inverseMatrix.mapPoints(fixed);
    getTileMatrixInverse().mapPoints(fixed);

    float mapX = fixed[0];
    float mapY = fixed[1];

    if (!(width <= 0F) && !(height <= 0F)) {
      projection.lonLatToPixel(centerLon, centerLat, getZoomLevel(), tileSize, tmpPixel);
      LatLonPoint srcRelative = tmpPixel;
      srcRelative.x -= center.x;
      srcRelative.y -= center.y;
      srcRelative.x += (double) mapX;
      srcRelative.y += (double) mapY;
      // pixelToLonLat writes into the same tmpPixel, so after this call its y holds latitude and
      // its x holds longitude.
      projection.pixelToLonLat(
        srcRelative.x, srcRelative.y, getZoomLevel(), tileSize, tmpPixel);
      geoPoint.lat = srcRelative.y;
      geoPoint.lon = srcRelative.x;
      return geoPoint;
    }

    return null;
  }

  public final CursorPoint geoToScreen(double lat, double lon, CursorPoint out) {
    // Subtracts the world-pixel offset that puts the center at the screen center. The result is in
    // view space before any pan or scale; geoToPoint adds those.
    if (!(width <= 0.0F) && !(height <= 0.0F)) {
      projection.lonLatToPixel(centerLon, centerLat, getZoomLevel(), tileSize, this.tmpPixel);
      double offsetX = tmpPixel.x - center.x;
      double offsetY = tmpPixel.y - center.y;
      projection.lonLatToPixel(lon, lat, this.getZoomLevel(), this.tileSize, this.tmpPixel);
      float x = (float) (tmpPixel.x - offsetX);
      out.x = x;
      out.y = (float) (tmpPixel.y - offsetY);
      // use the world copy that lies closest to the visible area
      if (x < clipRect.left) {
        // The world width in pixels is 2^zoom × tileSize. Example: zoom 2 with 256-pixel tiles
        // gives 1024, so x = -900 with clipRect.left = 0 becomes 124, which is nearer. clipRect
        // gets its size only in surfaceChanged.
        double worldSize = (int) Math.pow(2.0, this.getZoomLevel()) * tileSize;
        double dist = Math.abs(out.x - clipRect.left);
        double wrapped = out.x + worldSize;
        if (Math.abs(wrapped - clipRect.left) < dist) {
          out.x = (float) wrapped;
          return out;
        }
      } else if (x > clipRect.right) {
        double worldSize = (int) Math.pow(2.0, this.getZoomLevel()) * tileSize;
        double dist = Math.abs(out.x - clipRect.right);
        double wrapped = out.x - worldSize;
        if (Math.abs(wrapped - clipRect.right) < dist) {
          out.x = (float) wrapped;
        }
      }

      return out;
    }

    return null;
  }

  public final TileIndex2 tmpTile;
  public final float[] tmpXY;
  public final GeoPoint4 tmpLatLon;
  public final HashMap<MapEventListener, MapOverlay2> overlayLayers;

  @Override
  public final CursorPoint geoToPoint(
    double lat, double lon, CursorPoint out, boolean applyMatrices
  ) {

    if (applyMatrices) {
      CursorPoint point = geoToScreen(lat, lon, out);
      // Applying the matrices writes through geoToScreen's result, which is null while the view
      // has no size.
      if (point != null) {
        applyMatrices(point);
      }
      return point;
    } else {
      return geoToScreen(lat, lon, out);
    }
  }

  @Override
  public final boolean geoToPoints(double lat1, double lon1, double lat2, double lon2, CursorPoint out1, CursorPoint out2, boolean applyMatrices) {
    throw new NotImplementedError("An operation is not implemented: not implemented");
  }

  public final Matrix inverseMatrix;
  public boolean tapZoomEnabled;

  @Override
  public final boolean isAnimating() {
    return false;
  }

  @Override
  public float getBaseScale() {
    return baseScale;
  }

  public final void setDoNotDraw$tilemapview(boolean doNotDraw) {
    this.doNotDraw = doNotDraw;
  }

  public final void setDoNotRequestNewTiles$tilemapview(boolean doNotRequestNewTiles) {
    this.doNotRequestNewTiles = doNotRequestNewTiles;
  }

  /**
   * A state with ordinal 2 for a tile at the current zoom asks the manager to reload that tile,
   * using the application context. Tiles at other zooms are not reloaded.
   */
  @Override
  public final void onRequestStateChanged(RequestMeta state, CacheKey4 tileKey) {
    int ordinal = state.ordinal();
    if (ordinal != 0) {
      if (ordinal == 2 && tileKey.zoom == this.getZoomLevel()) {
        TileManager manager = this.tileManager;
        if (manager != null) {
          Context appContext = this.getContext().getApplicationContext();
          manager.reloadTile(appContext, tileKey);
        }
      }
      return;
    }
    getZoomLevel();
  }

  public final void setWidth$tilemapview(float width) {
    this.width = width;
  }

  @Override
  public final void getVisibleRect(Rect outRect) {
    outRect.set(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
  }

  public final void setHeight$tilemapview(float height) {
    this.height = height;
  }

  public final void setInitCalled$tilemapview(boolean initCalled) {
    this.initCalled = initCalled;
  }

  /**
   * Synchronized on the view like initView, and it re-enables drawing after the projection is
   * replaced.
   */
  public final synchronized void setProj(MapProjection2 proj) {
    projection = proj;
    doNotDraw = false;
  }

  public final void setStMan$tilemapview(TileRenderer renderer) {
    tileRenderer = renderer;
  }

  public void setShowZoomAnimation(boolean show) {
    throw new NotImplementedError("An operation is not implemented: not implemented");
  }

  @Override
  public void setMapCenter(GeoPoint2 geoPoint) {
    double lat = geoPoint.getLatitude();
    double lon = geoPoint.getLongitude();
    centerLat = lat;
    centerLon = lon;
  }

  @Override
  public final void setCenter(double lat, double lon) {
    centerLat = lat;
    centerLon = lon;
  }

  @Override
  public final GeoPoint4 getCenter(GeoPoint4 out) {
    double lat = centerLat;
    double lon = centerLon;
    out.lat = lat;
    out.lon = lon;
    return out;
  }

  @Override
  public final void drawBitmap(Bitmap bitmap, int left, int top, List<MapOverlay2> list) {
    throw new NotImplementedError("An operation is not implemented: not implemented");
  }


  public final LatLonPoint tmpPixel;

  public final GeoPoint4 northWest;

  public final GeoPoint4 northEast;

  public final GeoPoint4 southWest;

  public final GeoPoint4 southEast;

  public final PointF center;

  public final float overZoomFactor;

  /**
   * Translation comes before scaling; screenToGeo inverts them in the opposite order. Writes
   * through the shared tmpXY buffer.
   */
  public final void applyMatrices(CursorPoint point) {
    tmpXY[0] = point.x;
    tmpXY[1] = point.y;
    this.tileMatrix.mapPoints(tmpXY);
    this.scaleMatrix.mapPoints(tmpXY);
    point.x = tmpXY[0];
    point.y = tmpXY[1];

  }

  @Override
  public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    this.width = width;
    this.height = height;
    center.set(this.width / 2f, this.height / 2f);

    initView();

    RenderThread thread = renderThread;
    if (thread != null) {

      float viewWidth = this.width;
      float viewHeight = this.height;
      ScreenTileMapSurfaceView view = thread.view;
      view.clipRect.right = viewWidth;
      view.clipRect.bottom = viewHeight;
      Path clip = new Path();
      RectF rect = new RectF(0, 0, viewWidth, viewHeight);
      clip.addRoundRect(rect, view.getRoundedCornersRadius(), view.getRoundedCornersRadius(), Path.Direction.CW);

      view.clipPath = clip;

      thread.running = true;
      // A RenderThread is new in each surfaceCreated; a second surfaceChanged on the same surface
      // finds it started already.
      if (thread.getState() == Thread.State.NEW) {
        thread.start();
      }
    }

  }

  @Override
  public final void surfaceCreated(SurfaceHolder holder) {

    renderThread = new RenderThread(
      this,
      ctx,
      this,
      holder
    );

  }

  @Override
  public final void surfaceDestroyed(SurfaceHolder holder) {

    // Clears running and waits for the render thread to finish before the surface goes away; an
    // interruption just retries the join. Clearing the field afterwards means a later
    // surfaceChanged starts nothing until surfaceCreated makes a new thread.
    boolean retry = true;
    while (retry) {
      try {
        RenderThread thread = renderThread;
        if (thread != null) {
          thread.running = false;
          thread.join();
        }
        retry = false;
      } catch (InterruptedException e) {
        // keep waiting until the render thread has finished
      }
    }
    renderThread = null;

  }
}
