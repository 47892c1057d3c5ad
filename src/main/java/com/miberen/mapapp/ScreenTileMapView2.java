/*
 * Shows a tiled map as an Android view that can be panned, zoomed and rotated, and converts
 * between geographic positions and screen pixels. Three things define what is shown: the map
 * centre (centerLat, centerLon), the integer zoomLevel, and the shared tileMatrix. tileMatrix
 * holds a scale of overZoomFactor × baseScale × zoomScale and a rotation about the view centre.
 * Every conversion first turns the centre into a world pixel, subtracts the view centre to get the
 * world pixel of the view's top-left, and then applies or inverts tileMatrix. Each onDraw derives
 * the visible bounds and tile range, hands the visible tiles to a TileRenderer and then draws map
 * and view overlays. initialize must have run and the view must have a non-zero size before
 * initTileSystem builds the tile manager, renderer and touch handler; touches then go through a
 * GestureDetector and the touch handler into pan, scale and rotate calls.
 */
package com.miberen.mapapp;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.TouchGestureHandler;
import unnamed.LazyValue;
import unnamed.CompassRoseOverlay;
import unnamed.WebMercatorProjection;
import unnamed.GeoPoint;
import unnamed.TileBitmap;
import unnamed.MatrixInterpolator;
import unnamed.TileProviderConfig;
import unnamed.ResourceHelper;
import unnamed.TileRenderer;
import unnamed.RotationGestureState;
import unnamed.GeoPoint2;
import unnamed.ResponseSink;
import unnamed.CoroutineScopes;
import unnamed.MapAnimationUpdateListener;
import unnamed.PrioritizedTask;
import unnamed.LazyFactory;
import unnamed.ZoomAnimationUpdateListener;
import unnamed.TileProvider;
import unnamed.CoroutineLauncher;
import unnamed.GeoDistance;
import unnamed.MapGestureListener;
import unnamed.MapViewState;
import unnamed.LatLonPoint;
import unnamed.LayerNode;
import unnamed.TileCacheSize;
import unnamed.CursorPoint;
import unnamed.GeodesyDefaults;
import unnamed.RequestMeta;
import unnamed.LoadLayerJob;
import unnamed.TileIndex2;
import unnamed.MapViewControl;
import unnamed.HeadingAnimatorListener;
import unnamed.StatefulHolder;
import unnamed.GeoUtils;
import unnamed.Loadable;
import unnamed.ZoomAnimationListener;
import unnamed.GeoBounds;
import unnamed.GeodesicCalculator;
import unnamed.OverlayZOrderComparator;
import unnamed.ZoomAnimationEndListener;
import unnamed.AdapterHolder;
import unnamed.DispatcherHolder;
import unnamed.ScreenDistanceComparator;
import unnamed.CrossMarker;
import unnamed.CacheKey4;
import unnamed.MapProjection2;
import unnamed.RecycleLock;
import unnamed.DrawContext;
import unnamed.TileProviderSource;
import unnamed.BitmapPool;
import unnamed.GeoPoint4;
import unnamed.LatLon;
import unnamed.OverlayLevel;
import unnamed.Initializer;
import unnamed.MapOverlay2;
import unnamed.BoundingBox;
import unnamed.ScaleGestureHelper;
import unnamed.MapView3;
import unnamed.TiledMapLayer;
import unnamed.MapGestureProcessor;
import unnamed.PendingRequest;
import unnamed.TouchSettings;
import unnamed.AnimatorStartListener;

/**
 * Many fields are reused scratch objects (tmpLatLon, tmpPoint, tmpTileIdx, cornerPoints, the clip
 * points). Methods that share one overwrite each other's values, so a caller must read a result
 * before the next conversion call. These methods are also not meant to run at the same time on two
 * threads.
 */
public final class ScreenTileMapView2 extends View implements MapView3, MapViewControl {
    public static final int INITIAL_FLAGS;
    /**
     * Set once the callback's mapViewInited has been called, so later initTileSystem runs, for
     * example on a resize, do not repeat it. It stays false while no callback is set, so a
     * callback set later is still told.
     */
    public boolean mapViewInited;
    /**
     * Number of extra zoom-in steps past the layer's maximum zoom, from 0 to 3. overZoomFactor is
     * 1.71 raised to this step.
     */
    public int overZoomStep;
    public double centerLat;
    public double centerLon;
    /**
     * Integer tile zoom at which tiles are requested and world pixels are computed. The fractional
     * part of the displayed zoom lives in zoomScale.
     */
    public int zoomLevel;
    public boolean showTileLoadingProgress;
    public boolean moving;
    /**
     * Screen rotation of the map in degrees, applied through tileMatrix.postRotate. The heading is
     * (360 − mapRotation) % 360, so a heading of 90 is stored as 270.
     */
    public float mapRotation;
    /**
     * Feature bits written by setFlag: 1 long press, 8 rotation, 16 over-zoom, 32 overlays while
     * moving, 64 rotation snapping. onSaveInstanceState saves them and onRestoreInstanceState
     * restores them.
     */
    public int flags;
    /**
     * While true, onDraw draws nothing. setTiledMapLayer holds it true during a layer swap, and
     * setProj clears it.
     */
    public boolean drawSuspended;
    public GestureDetector gestureDetector;
    /**
     * Time of the last zoomTo call that changed the level. A zoomTo within 350 ms of it skips the
     * animation.
     */
    public long lastZoomTime;
    /**
     * Reported by isAnimating. zoomTo sets it when it starts either kind of zoom animation.
     */
    public boolean zoomAnimating;
    public ValueAnimator zoomAnimator;
    /**
     * viewWidth, viewHeight, centerX and centerY are set in onSizeChanged. The geographic
     * conversions return null while the width or height is still zero.
     */
    public float viewWidth;
    public float centerX;
    public float viewHeight;
    public float centerY;
    public int pixelOffsetX;
    /**
     * Smallest zoom i, found in initTileSystem, at which the world, 2^i tiles wide, is wider than
     * the view's longer side.
     */
    public int uniqueTileZoomLevel;
    public int pixelOffsetY;
    /**
     * Tile manager created in initTileSystem. Its secondary part is cast to the memory cache and
     * its tertiary part to the request queue by destroy, getPendingRequests and
     * updateTileCacheSize.
     */
    public StatefulHolder tileLayerManager;
    public boolean roundedCorners;
    /**
     * Set in each onDraw when the view's projected bounding box reaches past the projection's
     * minimum or maximum x.
     */
    public boolean overWrappingLon;
    /**
     * Clip path for rounded corners, rebuilt in onSizeChanged from the current radius. A radius
     * set later takes effect at the next size change.
     */
    public Path roundedPath;
    public float roundedCornersRadius;
    /**
     * Half the size of the bitmap being drawn into. drawToBitmap sets these values to centre the
     * snapshot.
     */
    public float halfBitmapWidth;
    public float halfBitmapHeight;
    public TiledMapLayer tiledMapLayer;
    public TiledMapLayer tiledOverlay;
    public TileCacheSize tileCacheSize;
    public File fileRoot;
    public boolean touchActive;
    public File cacheDir;
    public boolean offline;
    public TileRenderer tileRenderer;
    public TileMapViewCallback callback;
    public TouchGestureHandler touchHandler;
    /**
     * Set by initialize. initTileSystem and onDraw do nothing until it is true.
     */
    public boolean configured;
    /**
     * View rectangle in screen pixels. left and top stay 0, while right and bottom follow the
     * size. It is used for visibility tests, line clipping and world-copy wrapping.
     */
    public final RectF visibleRect = new RectF();
    /**
     * View centre as a point. zoomTo uses it as the focus when none is given.
     */
    public final CursorPoint centerPoint = new CursorPoint();
    /**
     * Width of one tile in world pixels. initialize and setTiledMapLayer replace it with the
     * layer's tileSize.
     */
    public int tileSize = 256;
    public MapProjection2 projection = new WebMercatorProjection();
    public final Paint tilePaint;
    public final TextPaint labelPaint;
    /**
     * World pixel of the map centre at the current zoom. It is refreshed at the start of onDraw
     * and drawTiles, and tileToPixelX and tileToPixelY read it, so those give correct positions
     * only after that refresh.
     */
    public final LatLonPoint tileCoord;
    /**
     * Index of the tile that contains the map centre. isTileVisible accepts this tile without
     * testing it.
     */
    public final TileIndex2 tmpTileIndex;
    /**
     * Replaced, not changed in place, by addMapOverlay and removeOverlay. A loop that is already
     * running keeps using the list it started on.
     */
    public ArrayList<MapOverlay2> mapOverlays;
    public final ArrayList<MapOverlay2> viewOverlays;
    public boolean tapZoomEnabled;
    public final GeoBounds tmpBounds;
    public final BoundingBox tileBounds;
    /**
     * Shared screen transform: scale and rotation about the view centre, plus any translation left
     * by gestures or animations. Writers and the inverse lookup lock on this object.
     */
    public final Matrix tileMatrix;
    /**
     * Per-tile transform reused for each tile: the tile's position followed by the map matrix.
     */
    public final Matrix tmpTileMatrix;
    /**
     * corner0 to corner3 are scratch corners filled from bounds in drawTiles and
     * getZoomLevelToFit.
     */
    public final LatLon corner0;
    public final LatLon corner1;
    public final LatLon corner2;
    public final LatLon corner3;
    /**
     * Four scratch corners for isTileVisible. The sort there reorders the array itself, so the
     * slots hold no fixed corner between calls.
     */
    public final CursorPoint[] cornerPoints;
    public final GeoPoint4 centerTmp;
    /**
     * Multiplier on the whole map scale, set by setBaseScale. It also enlarges the tile size
     * assumed in computeTileCacheSize.
     */
    public float baseScale;
    public final boolean smoothZoomSupported;
    public boolean overZoomEnabled;
    public int unusedOverZoomStep;
    /**
     * Extra scale used while zoomed past the layer's maximum: 1, 1.71, 2.9241 or 5.000211 for
     * steps 0 to 3.
     */
    public float overZoomFactor;
    /**
     * When true, zoomScale may sit between levels, and computeTileCacheSize plans for tiles shown
     * down to two thirds of their size.
     */
    public boolean continuousZoom;
    /**
     * Fractional scale within the current zoom level. adjustZoomToScale sets it when it switches
     * level, and explicit level changes reset it to 1.
     */
    public float zoomScale;
    /**
     * When false, onDraw draws overlays only while moving is false.
     */
    public boolean drawOverlays;
    public final boolean fadeInTiles;
    /**
     * Nine matrix values that onMatrixAnimationUpdate fills for each animation frame before
     * copying them into tileMatrix.
     */
    public final float[] matrixValues;
    public boolean rotationEnabled;
    /**
     * Geodesic distance helper that getZoomLevelToFit uses to measure the edges of a bounds box.
     */
    public final GeoDistance geoDistance;
    public final Context appContext;
    /**
     * Holds the lazily built distance comparator that isTileVisible uses to sort tile corners.
     */
    public final CrossMarker screenGeometry;
    public final CursorPoint tmpPointA;
    public final LatLonPoint tmpLatLon;
    public final TileIndex2 tmpTileIdx;
    public boolean zoomAnimationEnabled;
    public final LazyValue zoomAnimDstMatrix;
    public final LazyValue matrixInterpolation;
    public final GeoPoint4 tmpGeoCoord;
    /**
     * Normalises angles for the heading animation and for each rotation animation frame.
     */
    public final ResourceHelper headingSmoother;
    /**
     * Start and end angles of the heading animation. It is final with two elements, so setHeading
     * always writes into this array.
     */
    public final float[] headingAnimValues;
    /**
     * clipPointA and clipPointB receive line and edge intersections in clipLineToScreen.
     * clipScreenA and clipScreenB hold the edge being tested in intersectScreenEdge.
     */
    public final CursorPoint clipPointA;
    public final CursorPoint clipPointB;
    public final CursorPoint clipScreenA;
    public final CursorPoint clipScreenB;
    /**
     * Geographic bounds of the view, computed in onDraw. getVisibleBounds copies them, so
     * drawTiles works from the bounds of the last drawn frame.
     */
    public final GeoBounds visibleBounds;
    /**
     * Two-element scratch for Matrix.mapPoints, shared by every conversion here.
     */
    public final float[] tmpPoint;
    public final LazyValue tmpMatrix;
    /**
     * Touch settings handed to each new TouchGestureHandler. isTouching reads their touching flag.
     */
    public final TouchSettings touchSettings;
    /**
     * Holds the array that tileMatrix values are read into. Matrix.getValues needs at least nine
     * elements.
     */
    public final AdapterHolder scaleHolder;
    public final LazyValue geodesics;

    static {
        INITIAL_FLAGS = 0;
    }

    /**
     * Creates the paints and scratch objects only. Nothing tile-related exists until initialize
     * has run and the view has a size.
     */
    public ScreenTileMapView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tile paint: bitmap filtering smooths tiles drawn at a scale other than 1, while
        // anti-aliasing stays off.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.0F);
        int i = 0;
        paint.setAntiAlias(false);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        tilePaint = paint;
        // Paint for the centred waiting text that onDraw shows while no usable layer is set.
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(getResources().getDimension(R.dimen.sp14));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xff333333);
        labelPaint = textPaint;
        tileCoord = new LatLonPoint();
        tmpTileIndex = new TileIndex2();
        mapOverlays = new ArrayList<>();
        viewOverlays = new ArrayList<>();
        tapZoomEnabled = true;
        tmpBounds = new GeoBounds(0.0, 0.0, 0.0, 0.0);
        tileBounds = new BoundingBox();
        tileMatrix = new Matrix();
        tmpTileMatrix = new Matrix();
        corner0 = new LatLon();
        corner1 = new LatLon();
        corner2 = new LatLon();
        corner3 = new LatLon();
        CursorPoint[] points = new CursorPoint[4];
        for (int j = 0; j < 4; j++) {
            points[j] = new CursorPoint();
        }
        cornerPoints = points;
        centerTmp = new GeoPoint4();
        baseScale = 1.0F;
        smoothZoomSupported = true;
        overZoomEnabled = true;
        overZoomFactor = 1.0F;
        continuousZoom = true;
        zoomScale = 1.0F;
        drawOverlays = true;
        fadeInTiles = true;
        matrixValues = new float[9];
        rotationEnabled = true;
        geoDistance = new GeoDistance();
        Context applicationContext = context.getApplicationContext();
        appContext = applicationContext;
        screenGeometry = new CrossMarker();
        tmpPointA = new CursorPoint();
        tmpLatLon = new LatLonPoint();
        tmpTileIdx = new TileIndex2();
        zoomAnimationEnabled = true;
        LazyFactory lazyFactory = new LazyFactory((byte) 9);
        zoomAnimDstMatrix = new LazyValue(lazyFactory);
        LazyFactory lazyFactory2 = new LazyFactory((byte) 10);
        matrixInterpolation = new LazyValue(lazyFactory2);
        tmpGeoCoord = new GeoPoint4();
        headingSmoother = new ResourceHelper((byte) 27);
        headingAnimValues = new float[2];
        this.clipPointA = new CursorPoint();
        clipPointB = new CursorPoint();
        clipScreenA = new CursorPoint();
        clipScreenB = new CursorPoint();
        visibleBounds = new GeoBounds(0.0, 0.0, 0.0, 0.0);
        tmpPoint = new float[2];
        LazyFactory lazyFactory3 = new LazyFactory((byte) 11);
        tmpMatrix = new LazyValue(lazyFactory3);
        // The touch settings point back to this view and start at scale 1.
        TouchSettings settings = new TouchSettings();
        settings.view = this;
        settings.scale = 1.0F;
        touchSettings = settings;
        for (; i < 4; i++) {
            cornerPoints[i] = new CursorPoint();
        }
        Resources resources = context.getResources();
        resources.getDimensionPixelSize(R.dimen.dp24);
        resources.getDimensionPixelSize(R.dimen.dp42);
        scaleHolder = new AdapterHolder((byte) 19);
        LazyFactory lazyFactory4 = new LazyFactory((byte) 12);
        geodesics = new LazyValue(lazyFactory4);
    }

    /**
     * True when value and flag share any set bit, so with a multi-bit flag one matching bit is
     * enough. For example, hasFlag(72, 8) is true because 72 = 64 + 8.
     */
    public static boolean hasFlag(int value, int flag) {
        return (value & flag) > 0;
    }

    /**
     * Each frame places the centre at the animated distance from the fixed start point along the
     * fixed starting bearing, so the pan follows a geodesic. moveTo captures the start, the
     * bearing and the reused output point once.
     */
    public static final void onCenterAnimationUpdate(ScreenTileMapView2 view, GeoPoint4 start, double bearing, GeoPoint4 current, ValueAnimator animator) {
        Object animatedValue = animator.getAnimatedValue();
        float distance = (Float) animatedValue;
        view.getGeodesics().destination(start, distance, bearing, current);
        view.setCenter(current.latitude, current.longitude);
        view.invalidate();
    }

    /**
     * Rebuilds tileMatrix each frame from the current scale and the animated rotation about the
     * view centre, which drops any translation in the matrix. The angle is normalised first, so
     * mapRotation stays in the smoother's range.
     */
    public static final void onRotationAnimationUpdate(ScreenTileMapView2 view, ValueAnimator animator) {
        ResourceHelper smoother = view.headingSmoother;
        Object animatedValue = animator.getAnimatedValue();
        float rotation = smoother.normalizeAngle((Float) animatedValue);
        synchronized (view.tileMatrix) {
            float currentScale = view.getCurrentScale();
            view.tileMatrix.setScale(currentScale, currentScale, view.centerX, view.centerY);
            view.tileMatrix.postRotate(rotation, view.centerX, view.centerY);
        }
        view.invalidate();
        view.mapRotation = rotation;
    }

    /**
     * Applies the nine interpolated matrix values for the animation fraction. The deltas come from
     * computeDeltas, which zoomTo calls before starting the animation.
     */
    public static final void onMatrixAnimationUpdate(ScreenTileMapView2 view, ValueAnimator animator) {
        Object animatedValue = animator.getAnimatedValue();
        float fraction = (Float) animatedValue;
        view.getMatrixInterpolation().interpolate(fraction, view.matrixValues);
        synchronized (view.tileMatrix) {
            view.tileMatrix.setValues(view.matrixValues);
        }
        view.invalidate();
    }

    public static final float currentScaleOf(ScreenTileMapView2 view) {
        return view.getCurrentScale();
    }

    /**
     * Scale the matrix is built with, overZoomFactor × baseScale × zoomScale. For example, 1.71 ×
     * 2 × 0.8 = 2.736.
     */
    private final float getCurrentScale() {
        float baseScale = getBaseScale();
        return getOverZoomFactor() * baseScale * zoomScale;
    }

    private final GeodesicCalculator getGeodesics() {
        return (GeodesicCalculator) geodesics.getValue();
    }

    private final MatrixInterpolator getMatrixInterpolation() {
        return (MatrixInterpolator) matrixInterpolation.getValue();
    }

    public static void getOverWrappingLon$tilemapview$annotations() {}

    /**
     * Reads the true scale from the matrix as the square root of values[0]² + values[3]², which
     * does not change with rotation; for scale 2 at 90°, that is √(0² + 2²) = 2. Dividing by
     * overZoomFactor × baseScale leaves zoomScale times any scale a gesture added, which is the
     * value adjustZoomToScale compares with its 1.5 and two-thirds limits.
     */
    private final float getScaleRelativeToZoomLevel() {
        AdapterHolder holder = this.scaleHolder;
        Matrix matrix = tileMatrix;
        float[] values = (float[]) holder.value;
        matrix.getValues(values);
        double scaleX = values[0];
        double skewY = values[3];
        float scale = (float) Math.sqrt(skewY * skewY + scaleX * scaleX);
        float baseScale = getBaseScale();
        return scale / (getOverZoomFactor() * baseScale);
    }

    /**
     * Returns a new matrix on each call, so callers can map points with it after the lock on
     * tileMatrix is released.
     */
    private final Matrix getTileMatrixInverse() {
        Matrix matrix = new Matrix();
        // This locks on tileMatrix itself, as the other tileMatrix writers do.
        synchronized (tileMatrix) {
            tileMatrix.invert(matrix);
        }
        return matrix;
    }

    private final Matrix getTmpMatrix() {
        return (Matrix) tmpMatrix.getValue();
    }

    private final Matrix getZoomAnimDstMatrix() {
        return (Matrix) zoomAnimDstMatrix.getValue();
    }

    public static final float scaleRelativeOf(ScreenTileMapView2 view) {
        return view.getScaleRelativeToZoomLevel();
    }

    public static final Matrix zoomAnimDstMatrixOf(ScreenTileMapView2 view) {
        return view.getZoomAnimDstMatrix();
    }

    @Override
    public final GeoPoint4 screenToGeo(float x, float y, GeoPoint4 reuse) {
        GeoPoint4 result;
        if (reuse == null) {
            result = new GeoPoint4();
        } else {
            result = reuse;
        }
        float[] point = this.tmpPoint;
        point[0] = x;
        point[1] = y;
        getTileMatrixInverse().mapPoints(point);
        float mappedX = point[0];
        float mappedY = point[1];
        if (!(this.viewWidth <= 0.0F) && !(viewHeight <= 0.0F)) {
            // tmpLatLon first holds the centre's world pixel and is then reused for the answer.
            // pixelToLatLon writes longitude into x and latitude into y.
            projection.latLonToPixel(centerLon, centerLat, getZoomLevel(), tileSize, tmpLatLon);
            LatLonPoint pixel = tmpLatLon;
            double left = pixel.x - this.centerX;
            double top = pixel.y - this.centerY;
            pixel.x = left + mappedX;
            pixel.y = top + mappedY;
            pixel.toString();
            projection.pixelToLatLon(pixel.x, pixel.y, getZoomLevel(), tileSize, tmpLatLon);
            double lat = pixel.y;
            double lon = pixel.x;
            result.latitude = lat;
            result.longitude = lon;
            return result;
        }
        return null;
    }

    @Override
    public final void drawToBitmap(Bitmap bitmap, int x, int y, List list) {
        // Holds the view's own monitor, the same one that initTileSystem, renderTo, setProj and
        // setTiledMapLayer hold, so a snapshot cannot run during a layer swap.
        synchronized (this) {
            Canvas canvas = new Canvas(bitmap);
            halfBitmapWidth = bitmap.getWidth() / 2.0F;
            halfBitmapHeight = bitmap.getHeight() / 2.0F;
            canvas.drawColor(0xffcccccc);
            float currentScale = getCurrentScale();
            Matrix matrix = getTmpMatrix();
            matrix.reset();
            // Builds a fresh matrix with the current scale and rotation about the view centre, so
            // pan offsets left in tileMatrix do not reach the snapshot.
            matrix.setScale(currentScale, currentScale, centerX, centerY);
            matrix.postRotate(getMapRotation(), centerX, centerY);
            // Moves view point (x, y) to the bitmap centre. For a 400×300 bitmap with x 540 and y
            // 960, the translation is (−340, −810).
            matrix.postTranslate(-x + halfBitmapWidth, -y + halfBitmapHeight);
            drawTiles(canvas, getTmpMatrix(), list);
        }
    }

    /**
     * With bit 64 set, the rotation gesture gets a 15° snap angle and a snap listener; otherwise
     * snapping is off. It does nothing before initTileSystem creates the touch handler, and
     * initTileSystem calls it again afterwards.
     */
    public final void updateRotationSnap() {
        boolean snap = hasFlag(flags, 64);
        TouchGestureHandler touch = this.touchHandler;
        if (touch != null) {
            Initializer listener;
            float angle;
            if (snap) {
                listener = new Initializer(this, (byte) 4);
                angle = 15.0F;
            } else {
                angle = 0.0F;
                listener = null;
            }
            RotationGestureState rotation = touch.rotationState;
            rotation.snapAngle = angle;
            rotation.snapListener = listener;
        }
    }

    /**
     * Sizes the tile caches from the view size in scaled tiles, plus a margin of two. For a
     * 1080×1920 view with tileSize 256 and baseScale 1: 6 columns × 9 rows = 54 tiles. With
     * continuous zoom, tiles are 170.67 px, giving 10 columns × 15 rows = 150, a memory size of
     * max(54, ceil(93.75)) = 94, and at most 225 tiles.
     */
    public final TileCacheSize computeTileCacheSize() {
        // A baseScale of zero or less counts as 1, which keeps the divisions below away from zero.
        float scaledTileSize = tileSize * (getBaseScale() > 0.0F ? getBaseScale() : 1.0F);
        float columns = (float) Math.floor(getWidth() / scaledTileSize) + 2.0F;
        int tileCount = (int) (((float) Math.floor(getHeight() / scaledTileSize) + 2.0F) * columns);
        if (!continuousZoom) {
            // Without continuous zoom, the memory cache holds exactly the visible tile count and
            // the renderer's tile limit is effectively unbounded.
            return new TileCacheSize(tileCount, tileCount, Integer.MAX_VALUE);
        }
        // with continuous zoom tiles may be shown down to two thirds of their size
        float minTileSize = scaledTileSize * 0.6666667F;
        float minColumns = (float) Math.ceil(getWidth() / minTileSize) + 3.0F;
        int maxTileCount = (int) (((float) Math.ceil(getHeight() / minTileSize) + 3.0F) * minColumns);
        int memorySize = Math.max(tileCount, (int) Math.ceil(maxTileCount * 0.625));
        return new TileCacheSize(tileCount, memorySize, maxTileCount * 3 / 2);
    }

    /**
     * Clears the manager's cache and the renderer's tiles. Each is optional, since both exist only
     * after initTileSystem.
     */
    public final void clearTiles() {
        StatefulHolder manager = this.tileLayerManager;
        if (manager != null) {
            manager.clearCache();
        }
        TileRenderer renderer = this.tileRenderer;
        if (renderer != null) {
            synchronized (renderer) {
                renderer.clear();
            }
            renderer.clear();
            return;
        }
    }

    /**
     * Draws tiles and overlays for a snapshot with the given matrix. The tile range comes from the
     * visibleBounds of the last onDraw, while isTileVisible still tests each tile against the live
     * tileMatrix. Nothing is drawn without a renderer and a layer.
     */
    public final void drawTiles(Canvas canvas, Matrix matrix, List list) {
        TileRenderer renderer = this.tileRenderer;
        if (renderer != null) {
            TiledMapLayer layer = this.tiledMapLayer;
            if (layer != null) {
                this.projection.latLonToPixel(centerLon, centerLat, getZoomLevel(), this.tileSize, tileCoord);
                MapProjection2 proj = this.projection;
                LatLonPoint center = tileCoord;
                MapProjection2.pixelsToTile(proj, center.x, center.y, getZoomLevel(), this.tileSize, tmpTileIndex);
                getVisibleBounds(tmpBounds);
                LatLon northWest = this.corner0;
                tmpBounds.writeNorthWest(northWest);
                LatLon southEast = this.corner1;
                tmpBounds.writeSouthEast(southEast);
                this.projection.latLonToTile(northWest.lon, northWest.lat, getZoomLevel(), this.tileSize, tmpTileIdx, false);
                // floor and ceil widen the range to whole tiles. For example, x from 3.4 to 6.2
                // covers tiles 3 to 7.
                long minTileX = (long) Math.floor(tmpTileIdx.x);
                long minTileY = (long) Math.floor(tmpTileIdx.y);
                this.projection.latLonToTile(southEast.lon, southEast.lat, getZoomLevel(), this.tileSize, tmpTileIdx, false);
                long maxTileX = (long) Math.ceil(tmpTileIdx.x);
                long maxTileY = (long) Math.ceil(tmpTileIdx.y);
                int offsetX = layer.getPixelOffsetX(getZoomLevel());
                int offsetY = layer.getPixelOffsetY(getZoomLevel());
                // A positive layer pixel offset shifts tiles right or down, so one more column or
                // row on the left or top may reach into view. Index 0 is not stepped below.
                long startX = offsetX > 0 && minTileX > 0L ? minTileX + -1L : minTileX;
                long tileY = offsetY > 0 && minTileY > 0L ? minTileY + -1L : minTileY;
                int zoom = getZoomLevel();
                TileIndex2 centerTile = tmpTileIndex;
                renderer.beginFrame(centerTile.x, centerTile.y, zoom, true);
                // The rows and columns are inclusive and end on equality checks, so nothing is
                // added when the minimum is greater than the maximum.
                if (tileY <= maxTileY) {
                    while (true) {
                        if (startX <= maxTileX) {
                            long tileX = startX;
                            while (true) {
                                if (isTileVisible(tileX, tileY)) {
                                    double pixelX = tileToPixelX(tileX);
                                    double pixelY = tileToPixelY(tileY);
                                    Matrix tileTransform = this.tmpTileMatrix;
                                    tileTransform.reset();
                                    // Each tile is placed at its position without scale, and then
                                    // the snapshot matrix is applied after it.
                                    tileTransform.setTranslate((float) pixelX, (float) pixelY);
                                    tileTransform.postConcat(matrix);
                                    renderer.addTile(this.tmpTileMatrix, tileX, tileY, zoom);
                                }
                                if (tileX == maxTileX) {
                                    break;
                                }
                                tileX += 1L;
                            }
                        }
                        if (tileY == maxTileY) {
                            break;
                        }
                        tileY += 1L;
                    }
                }
                renderer.draw(appContext, canvas, tilePaint, zoom);
                synchronized (mapOverlays) {
                    Iterator iterator = mapOverlays.iterator();
                    while (iterator.hasNext()) {
                        Object overlay = iterator.next();
                        ((MapOverlay2) overlay).draw(canvas, this, DrawContext.Spot, matrix);
                    }
                }
                synchronized (viewOverlays) {
                    Iterator iterator = viewOverlays.iterator();
                    while (iterator.hasNext()) {
                        Object overlay = iterator.next();
                        ((MapOverlay2) overlay).draw(canvas, this, DrawContext.Spot, matrix);
                    }
                }
                // A compass rose is drawn on rotated snapshots unless the caller's list contains
                // CompassRoseOverlay.class. An unrotated snapshot or a null list gets no special
                // handling beyond this check.
                int hasCompass = list != null && list.contains(CompassRoseOverlay.class) ? 1 : 0;
                if (getMapRotation() != 0.0F && hasCompass == 0) {
                    new CompassRoseOverlay(Objects.requireNonNull(getContext())).draw(canvas, this, DrawContext.Spot, matrix);
                    return;
                }
            }
        }
    }

    /**
     * Works like screenToGeo but returns projected coordinates and skips the size check. onDraw
     * uses it to map the four view corners.
     */
    public final void screenToProjected(float x, float y, LatLonPoint out) {
        float[] point = this.tmpPoint;
        point[0] = x;
        point[1] = y;
        getTileMatrixInverse().mapPoints(point);
        projection.latLonToPixel(centerLon, centerLat, getZoomLevel(), tileSize, tmpLatLon);
        LatLonPoint pixel = tmpLatLon;
        double left = pixel.x - centerX;
        double top = pixel.y - this.centerY;
        double pixelX = left + point[0];
        double pixelY = top + point[1];
        pixel.x = pixelX;
        pixel.y = pixelY;
        pixel.toString();
        projection.pixelToProjected(pixel.x, pixel.y, getZoomLevel(), tileSize, out);
    }

    /**
     * Walks down from the layer's maximum zoom and returns the first zoom at which the view, in
     * metres, is wider than width and taller than height. For example, a 1000 px wide view at 5
     * m/px covers 5000 m, enough for a width of 4000. The result is −1 with no layer or when even
     * the minimum zoom is too small.
     */
    public final int getZoomLevelFor(float width, float height) {
        TiledMapLayer layer = this.tiledMapLayer;
        if (layer != null) {
            int zoom = layer.getMaxZoomLevel();
            int minZoom = layer.getMinZoomLevel();
            if (minZoom <= zoom) {
                while (true) {
                    MapProjection2 proj = this.projection;
                    double lat = centerLat;
                    float baseScale = getBaseScale();
                    double metersPerPixel = proj.metersPerPixel(lat, zoom, getOverZoomFactor() * baseScale, tileSize);
                    if (getWidth() * metersPerPixel > width && metersPerPixel * getHeight() > height) {
                        return zoom;
                    }
                    if (zoom == minZoom) {
                        return -1;
                    }
                    zoom--;
                }
            }
        }
        return -1;
    }

    /**
     * Intersects the line start-end with the view edges, skipping the given edge.
     * Returns the edge hit (8 top, 4 bottom, 1 left, 2 right) or -1.
     */
    public final int intersectScreenEdge(int skipEdge, CursorPoint start, CursorPoint end, CursorPoint out) {
        CursorPoint edgeEnd = this.clipScreenB;
        CursorPoint edgeStart = this.clipScreenA;
        // Edges are tried top, bottom, left, right, and the first hit wins, with out holding the
        // crossing point. Passing the edge found first lets a caller find where a line that
        // crosses the view leaves it again.
        if (skipEdge != 8) {
            edgeStart.x = 0.0F;
            edgeStart.y = 0.0F;
            edgeEnd.x = this.viewWidth;
            edgeEnd.y = 0.0F;
            if (CrossMarker.intersect(edgeStart, edgeEnd, start, end, out)) {
                return 8;
            }
        }
        if (skipEdge != 4) {
            float height = getHeight();
            edgeStart.x = 0.0F;
            edgeStart.y = height;
            float width = this.viewWidth;
            float bottom = this.viewHeight;
            edgeEnd.x = width;
            edgeEnd.y = bottom;
            if (CrossMarker.intersect(edgeStart, edgeEnd, start, end, out)) {
                return 4;
            }
        }
        if (skipEdge != 1) {
            edgeStart.x = 0.0F;
            edgeStart.y = 0.0F;
            float bottom = this.viewHeight;
            edgeEnd.x = 0.0F;
            edgeEnd.y = bottom;
            if (CrossMarker.intersect(edgeStart, edgeEnd, start, end, out)) {
                return 1;
            }
        }
        if (skipEdge != 2) {
            float right = edgeStart.x = this.viewWidth;
            edgeStart.y = 0.0F;
            float bottom = this.viewHeight;
            edgeEnd.x = right;
            edgeEnd.y = bottom;
            if (CrossMarker.intersect(edgeStart, edgeEnd, start, end, out)) {
                return 2;
            }
        }
        return -1;
    }

    /**
     * Order matters here: the layer and zoom are stored, the detector is built and configured is
     * set before initTileSystem, which returns without doing anything while configured is false. A
     * size that arrived earlier is already in getWidth and getHeight, so this call can complete
     * the setup.
     */
    public final void initialize(Context context, File fileRoot, TiledMapLayer layer, TileMapViewCallback callback, double lat, double lon, int zoom) {
        this.fileRoot = fileRoot;
        this.tiledMapLayer = layer;
        this.callback = callback;
        // Creates a .nomedia file in the tile root so that Android's media scanner skips the
        // folder. Any IOException is ignored and setup goes on.
        try {
            File file = new File(getFileRoot(), ".nomedia");
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {}
        cacheDir = context.getCacheDir();
        // The loading background is shown only without rounded corners, where the rounded clip
        // path would not cover it.
        if (!roundedCorners) {
            setBackgroundResource(R.drawable.tile_loading);
        }
        setWillNotDraw(false);
        centerLat = lat;
        centerLon = lon;
        // Clamps the start zoom to the layer's range. For example, zoom 20 with a range of 3 to 18
        // becomes 18; without a layer, the zoom is taken as given.
        zoomLevel = layer != null ? Math.max(layer.getMinZoomLevel(), Math.min(layer.getMaxZoomLevel(), zoom)) : zoom;
        if (layer != null) {
            tileSize = layer.tileSize;
        }
        // Long-press detection is turned off here because the touch handler schedules its own
        // long-press message.
        GestureDetector detector = new GestureDetector(getContext(), new MapGestureListener(this, (byte) 2));
        detector.setIsLongpressEnabled(false);
        gestureDetector = detector;
        configured = true;
        initTileSystem();
    }

    /**
     * Runs only when configured and the view has a non-zero size. initialize and onSizeChanged
     * both call it, so whichever comes second builds the system. Each run clears the old manager's
     * cache and creates a new manager, touch handler and renderer, so gesture state and loaded
     * tiles start empty.
     */
    public final synchronized void initTileSystem() {
        if (configured && getWidth() > 0 && getHeight() > 0) {
            int max = Math.max(getWidth(), getHeight());
            // Integer division makes the test true once max is less than 2^i × tileSize. For a
            // 1920 px side and 256 px tiles, i runs 7, 3, 1 and then 0 at i = 3.
            for (int i = 0; i < 20; i++) {
                int tilesPerSide = (int) Math.pow(2.0, i);
                TiledMapLayer layer = this.tiledMapLayer;
                if (max / (tilesPerSide * tileSize) < 1) {
                    uniqueTileZoomLevel = i;
                    getUniqueTileZoomLevel();
                    break;
                }
            }
            TileCacheSize cacheSize = computeTileCacheSize();
            tileCacheSize = cacheSize;
            StatefulHolder oldManager = this.tileLayerManager;
            if (oldManager != null) {
                oldManager.clearCache();
            }
            // The manager's memory cache is sized from the newly computed cache size. The offline
            // mode set earlier is carried into the new manager.
            TileProviderConfig config = new TileProviderConfig(Objects.requireNonNull(getContext()), cacheSize.memoryCacheSize, Objects.requireNonNull(getFileRoot()),
                    Objects.requireNonNull(cacheDir), this);
            StatefulHolder manager = new StatefulHolder(config);
            manager.setOffline(offline);
            touchHandler = new TouchGestureHandler(Objects.requireNonNull(getContext()), touchSettings, getWidth(), getHeight());
            updateRotationSnap();
            TileRenderer renderer = new TileRenderer(manager, fadeInTiles, false, showTileLoadingProgress, cacheSize.maxTiles);
            TiledMapLayer layer = this.tiledMapLayer;
            renderer.setLayer(layer);
            renderer.overlay = tiledOverlay;
            renderer.clear();
            tileRenderer = renderer;
            this.tileLayerManager = manager;
            // The callback's mapViewInited fires only on the first successful run that has a
            // callback.
            if (!mapViewInited) {
                TileMapViewCallback cb = this.callback;
                if (cb != null) {
                    cb.mapViewInited(this);
                    mapViewInited = true;
                    return;
                }
            }
            return;
        }
    }

    /**
     * Subtracts the world pixel of the view's top-left from the point's world pixel. left and top
     * must be taken before the second latLonToPixel, because both calls write into tmpLatLon. The
     * result is null while the view has no size.
     */
    public final CursorPoint geoToPixel(double lat, double lon, CursorPoint out) {
        if (!(viewWidth <= 0.0F) && !(viewHeight <= 0.0F)) {
            projection.latLonToPixel(centerLon, centerLat, getZoomLevel(), tileSize, tmpLatLon);
            LatLonPoint pixel = tmpLatLon;
            double left = pixel.x - centerX;
            double top = pixel.y - this.centerY;
            projection.latLonToPixel(lon, lat, getZoomLevel(), tileSize, tmpLatLon);
            float pixelX = (float) (pixel.x - left);
            out.x = pixelX;
            out.y = (float) (pixel.y - top);
            RectF rect = this.visibleRect;
            // pick the wrapped world copy closest to the visible area
            if (pixelX < rect.left) {
                double worldWidth = (int) Math.pow(2.0, getZoomLevel()) * tileSize;
                double distance = Math.abs(out.x - rect.left);
                double wrapped = out.x + worldWidth;
                if (Math.abs(wrapped - rect.left) < distance) {
                    out.x = (float) wrapped;
                    return out;
                }
            } else if (pixelX > rect.right) {
                double worldWidth = (int) Math.pow(2.0, getZoomLevel()) * tileSize;
                double distance = Math.abs(out.x - rect.right);
                double wrapped = out.x - worldWidth;
                if (Math.abs(wrapped - rect.right) < distance) {
                    out.x = (float) wrapped;
                }
            }
            return out;
        }
        return null;
    }

    public final boolean isGestureEnabled() {
        // The tests run on the constant 8, not on flags, so only the rotation check can match and
        // the result is rotationEnabled.
        if (hasFlag(8, 1)) {
            TouchGestureHandler touch = this.touchHandler;
            if (touch != null && touch.longPressEnabled) {
                return true;
            }
        } else {
            if (hasFlag(8, 16)) {
                return overZoomEnabled;
            }
            if (hasFlag(8, 8)) {
                return rotationEnabled;
            }
            if (hasFlag(8, 64)) {
                return hasFlag(flags, 64);
            }
        }
        return false;
    }

    /**
     * Tests whether a tile reaches into view after the current scale and rotation. The tile's four
     * corners are mapped through tileMatrix and sorted by distance to the view centre. The centre
     * tile is accepted without the test.
     */
    public final boolean isTileVisible(long tileX, long tileY) {
        TileIndex2 centerTile = tmpTileIndex;
        if (tileX != centerTile.x || tileY != centerTile.y) {
            double left = tileToPixelX(tileX);
            double top = tileToPixelY(tileY);
            double size = tileSize;
            CursorPoint[] corners = this.cornerPoints;
            CursorPoint topLeft = corners[0];
            float leftF = (float) left;
            float topF = (float) top;
            topLeft.x = leftF;
            topLeft.y = topF;
            CursorPoint topRight = corners[1];
            float rightF = topRight.x = (float) (left + size);
            topRight.y = topF;
            CursorPoint bottomRight = corners[2];
            float bottomF = (float) (size + top);
            bottomRight.x = rightF;
            bottomRight.y = bottomF;
            CursorPoint bottomLeft = corners[3];
            bottomLeft.x = leftF;
            bottomLeft.y = bottomF;
            float cx = this.centerX;
            float cy = this.centerY;
            CursorPoint sortCenter = tmpPointA;
            sortCenter.x = cx;
            sortCenter.y = cy;
            for (int i = 0; i < 4; i++) {
                CursorPoint corner = corners[i];
                float cornerX = corner.x;
                float[] point = this.tmpPoint;
                point[0] = cornerX;
                point[1] = corner.y;
                tileMatrix.mapPoints(point);
                corner.x = point[0];
                corner.y = point[1];
            }
            // sort the transformed corners by their distance to the view center
            LazyValue comparator = screenGeometry.comparator;
            if (corners.length >= 2) {
                ((ScreenDistanceComparator) comparator.getValue()).reference.set(sortCenter);
                Arrays.sort(corners, (ScreenDistanceComparator) comparator.getValue());
            }
            CursorPoint nearest = corners[0];
            float nearestX = nearest.x;
            float nearestY = nearest.y;
            RectF rect = this.visibleRect;
            // The tile is accepted when either of the two corners nearest the centre lies inside
            // the view. Otherwise it is accepted only when the segment between those two corners
            // crosses the view rectangle.
            if (!rect.contains(nearestX, nearestY)) {
                CursorPoint second = corners[1];
                if (!rect.contains(second.x, second.y)) {
                    return CrossMarker.lineIntersects(corners[0], corners[1], rect);
                }
            }
        }
        return true;
    }

    /**
     * Finds the map point under the view centre moved by (dx, dy) and moves the centre there, so
     * the map shifts by that many screen pixels.
     */
    public final void panBy(float dx, float dy, boolean animate) {
        GeoPoint4 target = new GeoPoint4();
        screenToGeo(centerX + dx, centerY + dy, target);
        moveTo(target.latitude, target.longitude, animate);
    }

    /**
     * The return value is always true.
     */
    public final boolean moveTo(double lat, double lon, boolean animate) {
        if (animate) {
            GeoPoint4 start = new GeoPoint4(centerLat, centerLon);
            GeoPoint4 target = new GeoPoint4(lat, lon);
            // The animated value runs from 0 to the full distance. Each frame then places the
            // centre that far along the starting bearing, using the AccelerateDecelerate easing
            // over 350 ms.
            double distance = getGeodesics().distance(start, target);
            double bearing = GeoDistance.bearing(start, target);
            GeoPoint4 current = new GeoPoint4();
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, (float) distance);
            animator.setDuration(350L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(new AnimatorStartListener(this, target, (byte) 3));
            animator.addUpdateListener(animation -> onCenterAnimationUpdate(this, start, bearing, current, animation));
            animator.start();
        } else {
            setCenter(lat, lon);
        }
        return true;
    }

    /**
     * Lets the loadable prepare itself against this view, then launches a LoadLayerJob with the
     * start time in a scope built on DispatcherHolder.main.
     */
    public final void load(Loadable loadable) {
        loadable.prepare(this);
        System.currentTimeMillis();
        long startTime = System.currentTimeMillis();
        kotlin.coroutines.CoroutineContext dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new LoadLayerJob(loadable, this, startTime, null), 3);
    }

    /**
     * Passes the view centre as the point to centre, so the snapshot shows what the view shows
     * around its middle.
     */
    public final synchronized void renderTo(Bitmap bitmap) {
        drawToBitmap(bitmap, (int) centerX, (int) centerY, null);
    }

    /**
     * Leaves over-zoom, rebuilds the matrix without translation and reports the factor, now 1, to
     * the callback.
     */
    public final void resetOverZoom() {
        overZoomFactor = 1.0F;
        overZoomStep = 0;
        synchronized (tileMatrix) {
            float currentScale = getCurrentScale();
            tileMatrix.setScale(currentScale, currentScale, centerX, centerY);
            tileMatrix.postRotate(getMapRotation(), centerX, centerY);
        }
        invalidate();
        TileMapViewCallback cb = this.callback;
        if (cb != null) {
            cb.overZoomFactorChanged(getOverZoomFactor());
        }
    }

    /**
     * Rebuilds tileMatrix from the current scale and rotation about the view centre, which drops
     * any pan translation in the matrix. adjustZoomToScale moves the centre first for that reason.
     */
    public final void updateMatrix() {
        synchronized (tileMatrix) {
            float currentScale = getCurrentScale();
            tileMatrix.setScale(currentScale, currentScale, centerX, centerY);
            tileMatrix.postRotate(getMapRotation(), centerX, centerY);
        }
    }

    /**
     * Stores the bits, then applies the effect of each bit present in flag, so one call can switch
     * several features. For example, setFlag(24, false) clears bits 16 and 8, resets over-zoom to
     * factor 1 and, if rotation was on, turns the map back to heading 0.
     */
    public final void setFlag(int flag, boolean enabled) {
        int current = flags;
        flags = enabled ? current | flag : current & ~flag;
        if (hasFlag(flag, 1)) {
            TouchGestureHandler touch = this.touchHandler;
            if (touch != null) {
                touch.longPressEnabled = enabled;
                if (!enabled) {
                    // Message 123 is the pending long-press message scheduled in onTouchEvent. It
                    // is removed so that a touch already in progress cannot fire it.
                    touch.messageHandler.removeMessages(123);
                }
            }
        }
        if (hasFlag(flag, 16)) {
            overZoomEnabled = enabled;
            // Turning over-zoom off resets the step and factor but leaves the matrix as it is
            // until it is next rebuilt.
            if (!enabled) {
                overZoomStep = 0;
                overZoomFactor = 1.0F;
            }
        }
        if (hasFlag(flag, 8) && rotationEnabled != enabled) {
            rotationEnabled = enabled;
            if (!enabled) {
                setHeading(0.0F, false, false);
            }
        }
        if (hasFlag(flag, 32)) {
            drawOverlays = enabled;
        }
        if (hasFlag(flag, 64)) {
            updateRotationSnap();
        }
    }

    /**
     * Without animation, rotation and matrix change at once, and the callback is told only when
     * notify is set. With animation, a 350 ms ValueAnimator turns from the current rotation to the
     * target, and HeadingAnimatorListener receives the requested heading.
     */
    public final void setHeading(float heading, boolean animate, boolean notify) {
        if (!animate) {
            // For example, heading 90 gives a rotation of 270, and heading 0 gives 0.
            mapRotation = (360.0F - heading) % 360.0F;
            synchronized (tileMatrix) {
                float currentScale = getCurrentScale();
                tileMatrix.setScale(currentScale, currentScale, centerX, centerY);
                tileMatrix.postRotate(getMapRotation(), centerX, centerY);
            }
            if (notify) {
                TileMapViewCallback cb = this.callback;
                if (cb != null) {
                    cb.headingChanged(heading);
                }
            }
            return;
        }
        float targetRotation = (360.0F - heading) % 360.0F;
        ResourceHelper smoother = this.headingSmoother;
        float mapRotation = getMapRotation();
        float[] values = this.headingAnimValues;
        if (values == null || values.length < 2) {
            values = new float[2];
        }
        float from = smoother.normalizeAngle(mapRotation);
        float to = smoother.normalizeAngle(targetRotation);
        // rotate along the shorter way around the circle
        if ((mapRotation > targetRotation ? Math.abs(360.0F - mapRotation + targetRotation) : targetRotation - mapRotation)
                < (targetRotation > mapRotation ? 360.0F - targetRotation + mapRotation : Math.abs(targetRotation - mapRotation))) {
            // For example, from 350 to 10 the forward way is |360 − 350 + 10| = 20 and the
            // backward way is |10 − 350| = 340. The start is lowered by 360 so the animation runs
            // 20° upward instead of 340° down.
            if (mapRotation > targetRotation) {
                values[0] = from - 360.0F;
                values[1] = to;
            } else {
                values[0] = from;
                values[1] = to;
            }
        } else if (targetRotation > mapRotation) {
            values[0] = from;
            values[1] = to - 360.0F;
        } else {
            values[0] = from;
            values[1] = to;
        }
        // This is the same array that values refers to, because the field is a final two-element
        // array.
        float[] animValues = this.headingAnimValues;
        ValueAnimator animator = ValueAnimator.ofFloat(animValues[0], animValues[1]);
        animator.setDuration(350L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new HeadingAnimatorListener(this, heading));
        animator.addUpdateListener(new MapAnimationUpdateListener(this, (byte) 0));
        animator.start();
    }

    /**
     * Cancels requests, then, under the queue's lock, marks it shut down, cancels each task and
     * stops both executors. It then clears the memory cache, the shared BitmapPool singleton and
     * the renderer, and releases the layer.
     */
    public final void destroy() {
        StatefulHolder manager = this.tileLayerManager;
        if (manager != null) {
            manager.cancelAll();
            TileProvider queue = (TileProvider) manager.tertiary;
            synchronized (queue) {
                queue.shutdown = true;
                for (Object task : queue.tasks.values()) {
                    ((PrioritizedTask) task).cancel(false);
                }
                queue.tasks.clear();
                queue.executor.shutdownNow();
                queue.downloadExecutor.shutdownNow();
            }
            ((ResponseSink) manager.secondary).clear();
            BitmapPool.INSTANCE.clear();
        }
        TileRenderer renderer = this.tileRenderer;
        if (renderer != null) {
            renderer.clear();
        }
        TiledMapLayer layer = this.tiledMapLayer;
        if (layer != null) {
            layer.release();
        }
    }

    @Override
    public final boolean isOffline() {
        return offline;
    }

    /**
     * Cancels all tile requests but keeps the tiles already loaded.
     */
    public final void stopLoading() {
        StatefulHolder manager = this.tileLayerManager;
        if (manager != null) {
            manager.cancelAll();
        }
    }

    @Override
    public final boolean isInitialized() {
        return configured;
    }

    /**
     * Screen x of a tile's left edge before tileMatrix is applied: its world x plus the layer
     * offset, minus the world x of the view's left edge. For example, with 256 px tiles,
     * tileCoord.x 1000 and centerX 540, tile 2 starts at 512 − 460 = 52.
     */
    public final double tileToPixelX(long tileX) {
        TiledMapLayer layer = this.tiledMapLayer;
        int offset = layer != null ? layer.getPixelOffsetX(getZoomLevel()) : 0;
        return tileX * tileSize + offset - (tileCoord.x - centerX);
    }

    @Override
    public final boolean setZoomLevel(int zoom) {
        TiledMapLayer layer = this.tiledMapLayer;
        // The call is accepted only within the layer's range and when it changes something:
        // another level, or a zoomScale that is not 1. The centre stays where it is.
        if (layer != null && zoom >= layer.getMinZoomLevel() && zoom <= layer.getMaxZoomLevel() && (zoom != getZoomLevel() || zoomScale != 1.0F)) {
            zoomLevel = zoom;
            if (zoomScale != 1.0F) {
                zoomScale = 1.0F;
                updateMatrix();
            }
            if (overZoomStep > 0) {
                overZoomStep = 0;
                overZoomFactor = 1.0F;
            }
            // postInvalidate is used here, so the call may come from a thread other than the UI
            // thread.
            postInvalidate();
            TileMapViewCallback cb = this.callback;
            if (cb != null) {
                cb.zoomLevelChanged(zoom);
            }
            return true;
        }
        return false;
    }

    public final double tileToPixelY(long tileY) {
        TiledMapLayer layer = this.tiledMapLayer;
        int offset = layer != null ? layer.getPixelOffsetY(getZoomLevel()) : 0;
        return tileY * tileSize + offset - (tileCoord.y - centerY);
    }

    /**
     * Copy-on-write: a new sorted list replaces the field. Iterations already running over the old
     * list finish on it. A GROUND overlay goes to the bottom, a TOPMOST one to the top, and one
     * without a level just below the lowest TOPMOST overlay.
     */
    @Override
    public final void addMapOverlay(MapOverlay2 overlay, OverlayLevel level) {
        synchronized (mapOverlays) {
            ArrayList<MapOverlay2> list = new ArrayList<>(mapOverlays);
            if (level == OverlayLevel.GROUND) {
                list.add(0, overlay);
            } else if (level == OverlayLevel.TOPMOST) {
                list.add(overlay);
            } else {
                int index = list.size();
                for (int i = 0; i < list.size(); i++) {
                    // Only overlays added with a level have an entry, so an overlay without a
                    // level is never counted as TOPMOST here.
                    if (overlayLevels.get(list.get(i)) == OverlayLevel.TOPMOST) {
                        index = i;
                        break;
                    }
                }
                list.add(index, overlay);
            }
            if (level != null) {
                overlayLevels.put(overlay, level);
            }
            // After the insert, the new list is re-sorted with the z-order comparator whenever it
            // holds more than one overlay.
            if (list.size() > 1) {
                kotlin.collections.CollectionsKt.sortWith(list, new OverlayZOrderComparator((byte) 6));
            }
            mapOverlays = list;
        }
    }

    /** The level each overlay added with one was added at. */
    public final java.util.WeakHashMap<MapOverlay2, OverlayLevel> overlayLevels = new java.util.WeakHashMap<>();

    /**
     * Recomputes the cache sizes after a size, scale or continuous-zoom change, and applies them
     * only when they differ from the current ones. It does nothing before initTileSystem has
     * stored a first size.
     */
    public final void updateTileCacheSize() {
        TileCacheSize currentSize = this.tileCacheSize;
        if (currentSize != null && getWidth() > 0 && getHeight() > 0) {
            TileCacheSize newSize = computeTileCacheSize();
            if (!newSize.equals(currentSize)) {
                StatefulHolder manager = this.tileLayerManager;
                if (manager != null) {
                    int memorySize = newSize.memoryCacheSize;
                    ResponseSink cache = (ResponseSink) manager.secondary;
                    cache.maxSize = memorySize;
                    // The bitmap cache gets twice the memory size; for example, 94 becomes 188.
                    synchronized ((RecycleLock) cache.bitmapCache) {
                        ((RecycleLock) cache.bitmapCache).resize(memorySize << 1);
                    }
                }
                TileRenderer renderer = this.tileRenderer;
                if (renderer != null) {
                    int maxTiles = renderer.maxTiles = newSize.maxTiles;
                    synchronized (renderer.tiles) {
                        Iterator iterator = renderer.tiles.iterator();
                        // Recycles tiles that are not in use until the list holds maxTiles or
                        // fewer. Tiles in use are skipped, so the list can stay above the limit.
                        while (renderer.tiles.size() > maxTiles && iterator.hasNext()) {
                            Object next = iterator.next();
                            TileBitmap tile = (TileBitmap) next;
                            if (!tile.inUse) {
                                tile.bitmap.recycle();
                                iterator.remove();
                            }
                        }
                    }
                }
                this.tileCacheSize = newSize;
            }
        }
    }

    @Override
    public final void onTilesChanged() {
        postInvalidate();
    }

    /**
     * Changes the integer zoom, optionally animated and around a focus point. An explicit focus
     * also moves the centre to the map point under it, while with a null focus the centre stays.
     * The result is true only when the level changes, and false without a layer or for an
     * out-of-range level.
     */
    public final boolean zoomTo(int level, CursorPoint focus, boolean animate) {
        TiledMapLayer layer = this.tiledMapLayer;
        int running = 0;
        if (layer != null) {
            CursorPoint focusPoint;
            if (focus == null) {
                focusPoint = this.centerPoint;
            } else {
                focusPoint = focus;
            }
            if (level >= layer.getMinZoomLevel() && level <= layer.getMaxZoomLevel()) {
                int newZoom = Math.max(0, Math.min(layer.getMaxZoomLevel(), level));
                boolean changed;
                if (newZoom != getZoomLevel()) {
                    changed = true;
                } else {
                    changed = false;
                }
                if (changed) {
                    long now = System.currentTimeMillis();
                    // The gap is measured before lastZoomTime is updated. An animation starts only
                    // when none is running and at least 350 ms have passed since the last level
                    // change.
                    long sinceLastZoom = now - lastZoomTime;
                    lastZoomTime = now;
                    GeoPoint4 focusGeo;
                    if (focus != null) {
                        focusGeo = screenToGeo(focusPoint.x, focusPoint.y, tmpGeoCoord);
                    } else {
                        focusGeo = null;
                    }
                    ValueAnimator animator = zoomAnimator;
                    if (animator != null && animator.isRunning()) {
                        running = 1;
                    }
                    if (animate && running == 0 && sinceLastZoom >= 350L) {
                        int delta = newZoom - getZoomLevel();
                        // The scale the animation reaches. For example, one level out (delta −1)
                        // gives 0.5 and one level in gives 2.
                        float scale = (float) Math.pow(2.0, delta);
                        // Zooming out with continuous zoom uses its own listeners, which scale
                        // around the focus offset with the LayerNode progress holder starting at
                        // 1.
                        if (continuousZoom && delta < 0) {
                            zoomAnimating = true;
                            float startZoomScale = zoomScale;
                            float offsetX = focusPoint.x - centerX;
                            float offsetY = focusPoint.y - centerY;
                            LayerNode progress = new LayerNode();
                            progress.value = 1.0F;
                            CursorPoint tmp = new CursorPoint();
                            ValueAnimator zoomAnim = ValueAnimator.ofFloat(0.0F, 1.0F);
                            zoomAnim.setDuration(350L);
                            zoomAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                            zoomAnim.addListener(new ZoomAnimationListener(this, focusGeo, newZoom, startZoomScale));
                            zoomAnim.addUpdateListener(new ZoomAnimationUpdateListener(scale, progress, this, focusGeo, tmp, offsetX, offsetY));
                            zoomAnim.start();
                            zoomAnimator = zoomAnim;
                            return changed;
                        }
                        zoomAnimating = true;
                        // The target matrix first moves the focus to the view centre and then
                        // scales about the centre. For example, a focus at (700, 900) with the
                        // centre at (540, 960) shifts by (−160, 60).
                        float shiftX = centerX - focusPoint.x;
                        float shiftY = centerY - focusPoint.y;
                        ValueAnimator zoomAnim = ValueAnimator.ofFloat(0.0F, 1.0F);
                        getZoomAnimDstMatrix().reset();
                        synchronized (tileMatrix) {
                            getZoomAnimDstMatrix().set(tileMatrix);
                        }
                        getZoomAnimDstMatrix().postTranslate(shiftX, shiftY);
                        getZoomAnimDstMatrix().postScale(scale, scale, centerX, centerY);
                        getMatrixInterpolation().computeDeltas(tileMatrix, getZoomAnimDstMatrix());
                        zoomAnim.setDuration(350L);
                        zoomAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                        zoomAnim.addListener(new ZoomAnimationEndListener(this, focusGeo, newZoom));
                        zoomAnim.addUpdateListener(new MapAnimationUpdateListener(this, (byte) 1));
                        zoomAnim.start();
                        zoomAnimator = zoomAnim;
                        return changed;
                    }
                    // A running animation is cancelled and the matrix is rebuilt, dropping its
                    // partial translation before the level changes.
                    if (running != 0) {
                        if (animator != null) {
                            animator.cancel();
                        }
                        synchronized (tileMatrix) {
                            tileMatrix.setScale(getCurrentScale(), getCurrentScale(), centerX, centerY);
                            tileMatrix.postRotate(getMapRotation(), centerX, centerY);
                        }
                    }
                    if (focusGeo != null) {
                        centerLat = focusGeo.latitude;
                        centerLon = focusGeo.longitude;
                    }
                    zoomLevel = newZoom;
                    invalidate();
                    TileMapViewCallback cb = this.callback;
                    if (cb != null) {
                        cb.zoomLevelChanged(level);
                    }
                }
                return changed;
            }
        }
        return false;
    }

    @Override
    public final void addViewOverlay(MapOverlay2 overlay) {
        synchronized (viewOverlays) {
            viewOverlays.add(overlay);
        }
    }

    /**
     * At the layer's maximum zoom with over-zoom on, up to three steps scale the existing tiles
     * instead of changing level. Past that, or otherwise, it zooms one level in, with animation
     * when zoomAnimationEnabled is set.
     */
    public final boolean zoomIn(CursorPoint focus) {
        if (this.tiledMapLayer == null) {
            return false;
        }
        if (overZoomEnabled) {
            int zoom = getZoomLevel();
            TiledMapLayer layer = this.tiledMapLayer;
            if (zoom >= layer.getMaxZoomLevel()) {
                int step = overZoomStep;
                if (step < 3) {
                    // The factors are 1.71, 2.9241 and 5.000211 for steps 1 to 3.
                    overZoomFactor = (float) Math.pow(1.71, overZoomStep = step + 1);
                    synchronized (tileMatrix) {
                        float currentScale = getCurrentScale();
                        tileMatrix.setScale(currentScale, currentScale, centerX, centerY);
                        tileMatrix.postRotate(getMapRotation(), centerX, centerY);
                    }
                    invalidate();
                    TileMapViewCallback cb = this.callback;
                    if (cb != null) {
                        cb.overZoomFactorChanged(getOverZoomFactor());
                    }
                    return true;
                }
            }
        }
        return zoomTo(getZoomLevel() + 1, focus, zoomAnimationEnabled);
    }

    @Override
    public float getBaseScale() {
        return baseScale;
    }

    public final boolean getContinuousZoom() {
        return continuousZoom;
    }

    public long getDrawingSpeed() {
        return 0L;
    }

    public File getFileRoot() {
        return fileRoot;
    }

    @Override
    public float getHeading() {
        // For example, a rotation of 270 gives heading (360 − 270) % 360 = 90.
        return (360.0F - getMapRotation()) % 360.0F;
    }

    @Override
    public List<MapOverlay2> getMapOverlays() {
        // Wraps the list current at the time of the call. Since addMapOverlay and removeOverlay
        // swap in new lists, a view returned earlier keeps showing the old list.
        List<MapOverlay2> list = Collections.unmodifiableList(mapOverlays);
        return list;
    }

    @Override
    public float getMapRotation() {
        return mapRotation;
    }

    public final TileProviderSource getMapTileProvider() {
        return tileLayerManager;
    }

    /**
     * Uses the matrix scale, which already includes baseScale, zoomScale and overZoomFactor.
     * The latitude is the center's, so the value holds only near the center.
     */
    @Override
    public double getMetersPerPixel() {
        AdapterHolder holder = this.scaleHolder;
        Matrix matrix = tileMatrix;
        float[] values = (float[]) holder.value;
        matrix.getValues(values);
        double scaleX = values[0];
        double skewY = values[3];
        float scale = (float) Math.sqrt(skewY * skewY + scaleX * scaleX);
        return projection.metersPerPixel(centerLat, getZoomLevel(), scale, tileSize);
    }

    public final boolean getOverWrappingLon$tilemapview() {
        return overWrappingLon;
    }

    @Override
    public float getOverZoomFactor() {
        return overZoomFactor;
    }

    public final int getOverZoomStep() {
        return overZoomStep;
    }

    /**
     * Returns a copy of the queued tasks taken under the queue's lock, or null before
     * initTileSystem.
     */
    public final Collection<PendingRequest> getPendingRequests() {
        StatefulHolder manager = this.tileLayerManager;
        if (manager != null) {
            TileProvider queue = (TileProvider) manager.tertiary;
            ArrayList list;
            synchronized (queue) {
                // The pending map (tile cache reads and downloads) is copied under the queue lock.
                list = new ArrayList<>(queue.tasks.values());
            }
            return list;
        }
        return null;
    }

    @Override
    public int getPendingRequestsCount() {
        StatefulHolder manager = this.tileLayerManager;
        int none = 0;
        if (manager != null) {
            TileProvider queue = (TileProvider) manager.tertiary;
            int count;
            synchronized (queue) {
                count = queue.tasks.size();
            }
            return count;
        }
        return 0;
    }

    public final int getPixelOffsetX$tilemapview() {
        return pixelOffsetX;
    }

    public final int getPixelOffsetY$tilemapview() {
        return pixelOffsetY;
    }

    public final MapProjection2 getProj() {
        return projection;
    }

    public final float getRoundedCornersRadius() {
        return roundedCornersRadius;
    }

    /**
     * The renderer's setting wins once a renderer exists; before that, the stored field is
     * returned.
     */
    public final boolean getShowTileLoadingProgress() {
        TileRenderer renderer = this.tileRenderer;
        if (renderer != null) {
            return renderer.showLoadingProgress;
        }
        return showTileLoadingProgress;
    }

    public boolean getTapZoomEnabled() {
        return tapZoomEnabled;
    }

    @Override
    public TiledMapLayer getTiledMapLayer() {
        return tiledMapLayer;
    }

    @Override
    public TiledMapLayer getTiledOverlay() {
        return tiledOverlay;
    }

    @Override
    public int getUniqueTileZoomLevel() {
        return uniqueTileZoomLevel;
    }

    @Override
    public List<MapOverlay2> getViewOverlays() {
        List<MapOverlay2> list = Collections.unmodifiableList(viewOverlays);
        return list;
    }

    @Override
    public int getZoomLevel() {
        return zoomLevel;
    }

    @Override
    public int getZoomLevelAdjustedToESPGS3857() {
        return getZoomLevel();
    }

    /**
     * Adds log2 of the over-zoom factor, rounded. For example, factor 2.9241 gives 1.548, rounded
     * to 2, and 5.000211 gives 2.32, also 2.
     */
    public final int getZoomLevelConsiderCurrentOverscale() {
        int zoom = getZoomLevel();
        return kotlin.math.MathKt.roundToInt((float) (Math.log(getOverZoomFactor()) / 0.6931471805599453)) + zoom;
    }

    /**
     * For example, zoom 11 with zoomScale 0.8 gives 11 + log2(0.8) ≈ 10.678.
     */
    public final double getZoomLevelFractional() {
        double zoom = getZoomLevel();
        return kotlin.math.MathKt.log2(zoomScale) + zoom;
    }

    @Override
    public final void setCenter(double lat, double lon) {
        GeoDistance distance = GeodesyDefaults.DEFAULT_CALCULATOR;
        centerLat = kotlin.ranges.RangesKt.coerceIn(lat, -85.0, 85.0);
        centerLon = kotlin.ranges.RangesKt.coerceIn(lon, -180.0, 180.0);
    }

    /**
     * Undoes one over-zoom step first, for example step 2 to 1 with the factor falling to 1.71.
     * Only at step 0 does it zoom one level out around the view centre.
     */
    public final boolean zoomOut() {
        if (overZoomEnabled) {
            int step = overZoomStep;
            if (step > 0) {
                step--;
                overZoomStep = step;
                overZoomFactor = (float) Math.pow(1.71, step);
                synchronized (tileMatrix) {
                    float currentScale = getCurrentScale();
                    tileMatrix.setScale(currentScale, currentScale, centerX, centerY);
                    tileMatrix.postRotate(getMapRotation(), centerX, centerY);
                }
                invalidate();
                TileMapViewCallback cb = this.callback;
                if (cb != null) {
                    cb.overZoomFactorChanged(getOverZoomFactor());
                }
                return true;
            }
        }
        return zoomTo(getZoomLevel() - 1, null, zoomAnimationEnabled);
    }

    @Override
    public final CursorPoint geoToScreen(double lat, double lon, CursorPoint out, boolean applyMatrix) {
        if (applyMatrix) {
            CursorPoint pixel = geoToPixel(lat, lon, out);
            if (pixel != null) {
                float pixelX = pixel.x;
                float[] point = this.tmpPoint;
                point[0] = pixelX;
                point[1] = pixel.y;
                tileMatrix.mapPoints(point);
                pixel.x = point[0];
                pixel.y = point[1];
                return pixel;
            }
            return null;
        }
        return geoToPixel(lat, lon, out);
    }

    @Override
    public final void onTileEvent(RequestMeta event, CacheKey4 key) {
        int zoom = key.level;
        int ordinal = event.ordinal();
        if (ordinal != 0) {
            if (ordinal == 2 && zoom == getZoomLevel()) {
                StatefulHolder manager = this.tileLayerManager;
                if (manager != null) {
                    manager.findOrLoad(appContext, key);
                    return;
                }
            }
        } else if (zoom == getZoomLevel()) {
            postInvalidate();
        }
    }

    @Override
    public final void getViewBounds(Rect rect) {
        rect.set(getLeft(), getTop(), getRight(), getBottom());
    }

    @Override
    public final boolean clipLineToScreen(double lat1, double lon1, double lat2, double lon2, CursorPoint start, CursorPoint end, boolean orderByDistance) {
        geoToScreen(lat1, lon1, start, true);
        geoToScreen(lat2, lon2, end, true);
        RectF rect = this.visibleRect;
        boolean startInside = CrossMarker.contains(rect, start);
        boolean endInside = CrossMarker.contains(rect, end);
        CursorPoint clipB = this.clipPointB;
        if (startInside) {
            if (endInside) {
                return true;
            }
            if (!endInside) {
                intersectScreenEdge(0, start, end, clipB);
                end.set(clipB);
                return true;
            }
        } else {
            CursorPoint clipA = this.clipPointA;
            if (endInside) {
                intersectScreenEdge(0, start, end, clipA);
                start.set(clipA);
                return true;
            }
            if (!endInside && CrossMarker.lineIntersects(start, end, rect)) {
                intersectScreenEdge(intersectScreenEdge(0, start, end, clipA), start, end, clipB);
                if (!orderByDistance) {
                    start.set(clipA);
                    end.set(clipB);
                    return true;
                }
                // When order matters, the crossing nearer the original start becomes the new
                // start. start is compared before it is overwritten.
                if (CrossMarker.distance(start, clipA) > CrossMarker.distance(start, clipB)) {
                    start.set(clipB);
                    end.set(clipA);
                    return true;
                }
                start.set(clipA);
                end.set(clipB);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (configured && !drawSuspended) {
            if (roundedCorners) {
                Path path = this.roundedPath;
                if (path != null) {
                    canvas.clipPath(path);
                }
            }
            TiledMapLayer layer = this.tiledMapLayer;
            // Without a layer, or while the layer is still marked fresh, a translucent white wash
            // and a waiting message are drawn instead of tiles.
            if (layer != null && !layer.fresh) {
                this.projection.latLonToPixel(centerLon, centerLat, getZoomLevel(), tileSize, tileCoord);
                MapProjection2 proj = this.projection;
                LatLonPoint center = tileCoord;
                MapProjection2.pixelsToTile(proj, center.x, center.y, getZoomLevel(), tileSize, tmpTileIndex);
                // projected bounding box of the (possibly rotated) view
                BoundingBox box = tileBounds;
                LatLonPoint point = tmpLatLon;
                // The box starts at the first corner and grows with each of the other three.
                // Projected y is larger at the top, so the top-left corner is (minX, maxY).
                screenToProjected(0.0F, 0.0F, point);
                double x = box.minX = point.x;
                double y = box.maxY = point.y;
                box.maxX = x;
                box.minY = y;
                screenToProjected(this.viewWidth, 0.0F, point);
                box.minX = Math.min(box.minX, point.x);
                box.maxY = Math.max(box.maxY, point.y);
                box.minY = Math.min(box.minY, point.y);
                box.maxX = Math.max(box.maxX, point.x);
                screenToProjected(0.0F, this.viewHeight, point);
                box.minX = Math.min(box.minX, point.x);
                box.maxY = Math.max(box.maxY, point.y);
                box.minY = Math.min(box.minY, point.y);
                box.maxX = Math.max(box.maxX, point.x);
                screenToProjected(this.viewWidth, this.viewHeight, point);
                box.minX = Math.min(box.minX, point.x);
                box.maxY = Math.max(box.maxY, point.y);
                box.minY = Math.min(box.minY, point.y);
                box.maxX = Math.max(box.maxX, point.x);
                overWrappingLon = box.minX < this.projection.getBounds().minX || box.maxX > this.projection.getBounds().maxX;
                BoundingBox bounds = tileBounds;
                GeoBounds visible = this.visibleBounds;
                // geo and firstGeo are the same tmpLatLon object, so the first corner's longitude
                // and latitude are saved in locals before the next call overwrites them.
                this.projection.projectedToLatLon(bounds.minX, bounds.maxY, tmpLatLon, false);
                LatLonPoint firstGeo = tmpLatLon;
                double firstLon = firstGeo.x;
                double firstLat = firstGeo.y;
                this.projection.projectedToLatLon(bounds.maxX, bounds.maxY, firstGeo, false);
                LatLonPoint geo = tmpLatLon;
                double minLon = Math.min(firstLon, geo.x);
                double maxLon = Math.max(firstLon, geo.x);
                double minLat = Math.min(firstLat, geo.y);
                double maxLat = Math.max(firstLat, geo.y);
                this.projection.projectedToLatLon(bounds.minX, bounds.minY, tmpLatLon, false);
                double minLon2 = Math.min(minLon, geo.x);
                double maxLon2 = Math.max(maxLon, geo.x);
                double minLat2 = Math.min(minLat, geo.y);
                double maxLat2 = Math.max(maxLat, geo.y);
                this.projection.projectedToLatLon(bounds.maxX, bounds.minY, tmpLatLon, false);
                double minLon3 = Math.min(minLon2, geo.x);
                double maxLon3 = Math.max(maxLon2, geo.x);
                double minLat3 = Math.min(minLat2, geo.y);
                // The arguments are in the order max latitude, max longitude, min latitude, min
                // longitude, the same order zoomToBounds uses for its GeoBounds.
                visible.set(Math.max(maxLat2, geo.y), maxLon3, minLat3, minLon3);
                MapProjection2 proj1 = this.projection;
                BoundingBox bounds1 = tileBounds;
                proj1.projectedToTile(bounds1.minX, bounds1.maxY, getZoomLevel(), tileSize, tmpTileIdx, false);
                TileIndex2 firstTile = tmpTileIdx;
                long minTileX = firstTile.x;
                long minTileY = firstTile.y;
                MapProjection2 proj2 = this.projection;
                BoundingBox bounds2 = tileBounds;
                proj2.projectedToTile(bounds2.maxX, bounds2.minY, getZoomLevel(), tileSize, tmpTileIdx, false);
                TileIndex2 lastTile = tmpTileIdx;
                long maxTileX = lastTile.x;
                long maxTileY = lastTile.y;
                Objects.toString(tileBounds);
                Objects.toString(this.visibleBounds);
                // The layer offsets are kept in fields for their getters, and a positive offset
                // adds one column or row before the range, as in drawTiles.
                pixelOffsetX = layer.getPixelOffsetX(getZoomLevel());
                int offsetY = pixelOffsetY = layer.getPixelOffsetY(getZoomLevel());
                if (pixelOffsetX > 0 && minTileX > 0L) {
                    minTileX += -1L;
                }
                if (offsetY > 0 && minTileY > 0L) {
                    minTileY += -1L;
                }
                int zoom = getZoomLevel();
                TileRenderer renderer = this.tileRenderer;
                if (renderer != null) {
                    TileIndex2 centerTile = tmpTileIndex;
                    renderer.beginFrame(centerTile.x, centerTile.y, zoom, moving);
                    if (minTileY <= maxTileY) {
                        while (true) {
                            if (minTileX <= maxTileX) {
                                long tileX = minTileX;
                                while (true) {
                                    if (isTileVisible(tileX, minTileY)) {
                                        double pixelX = tileToPixelX(tileX);
                                        double pixelY = tileToPixelY(minTileY);
                                        tmpTileMatrix.setTranslate((float) pixelX, (float) pixelY);
                                        tmpTileMatrix.postConcat(tileMatrix);
                                        renderer.addTile(tmpTileMatrix, tileX, minTileY, zoom);
                                    }
                                    if (tileX == maxTileX) {
                                        break;
                                    }
                                    tileX += 1L;
                                }
                            }
                            if (minTileY == maxTileY) {
                                break;
                            }
                            minTileY += 1L;
                        }
                    }
                    renderer.draw(appContext, canvas, tilePaint, zoom);
                }
                // Overlays are drawn when drawOverlays is set or the map is not moving.
                boolean drawOverlaysNow = drawOverlays;
                if (!drawOverlaysNow) {
                    drawOverlaysNow = !moving;
                }
                if (drawOverlaysNow) {
                    synchronized (mapOverlays) {
                        Iterator iterator = mapOverlays.iterator();
                        while (iterator.hasNext()) {
                            Object overlay = iterator.next();
                            ((MapOverlay2) overlay).draw(canvas, this, DrawContext.MapView, tileMatrix);
                        }
                    }
                }
                if (drawOverlaysNow) {
                    synchronized (viewOverlays) {
                        Iterator iterator = viewOverlays.iterator();
                        while (iterator.hasNext()) {
                            Object overlay = iterator.next();
                            ((MapOverlay2) overlay).draw(canvas, this, DrawContext.MapView, tileMatrix);
                        }
                    }
                    return;
                }
            } else {
                canvas.drawARGB(204, 255, 255, 255);
                canvas.drawText(appContext.getString(R.string.waiting_for_layer_ready), this.centerX, this.centerY, labelPaint);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        if (!(parcelable instanceof MapViewState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        MapViewState state = (MapViewState) parcelable;
        super.onRestoreInstanceState(state.getSuperState());
        flags = state.flags;
        overZoomStep = state.overZoomStep;
        overZoomFactor = state.overZoomFactor;
        zoomScale = state.zoomScale;
        updateMatrix();
        if (hasFlag(flags, 1)) {
            TouchGestureHandler touch = this.touchHandler;
            if (touch != null) {
                touch.longPressEnabled = true;
            }
        }
        if (hasFlag(flags, 16)) {
            overZoomEnabled = true;
        }
        if (hasFlag(flags, 8)) {
            rotationEnabled = true;
        }
        updateRotationSnap();
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        if (parcelable != null) {
            MapViewState state = new MapViewState(parcelable);
            state.zoomScale = 1.0F;
            state.flags = flags;
            state.overZoomStep = overZoomStep;
            state.overZoomFactor = getOverZoomFactor();
            state.zoomScale = zoomScale;
            return state;
        }
        return null;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        float w = width;
        viewWidth = w;
        float h = height;
        viewHeight = h;
        float cx = centerX = w / 2.0F;
        float cy = centerY = h / 2.0F;
        CursorPoint center = this.centerPoint;
        center.x = cx;
        center.y = cy;
        RectF rect = this.visibleRect;
        rect.right = w;
        rect.bottom = h;
        initTileSystem();
        Path path = new Path();
        RectF bounds = new RectF(0.0F, 0.0F, viewWidth, viewHeight);
        float radius = this.roundedCornersRadius;
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        roundedPath = path;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        TileMapViewCallback cb = this.callback;
        // The callback's preOnTouchEvent can take an event first, then the GestureDetector. Only
        // events neither of them takes reach the touch handler, and taken events return true.
        if (cb == null || !cb.preOnTouchEvent(event)) {
            GestureDetector detector = gestureDetector;
            if (detector == null || !detector.onTouchEvent(event)) {
                TouchGestureHandler touch = this.touchHandler;
                boolean handled = false;
                if (touch != null) {
                    MapGestureProcessor processor = touch.gestureProcessor;
                    int actionMasked = event.getActionMasked();
                    RotationGestureState rotation = touch.rotationState;
                    PointF rotationFocus = rotation.focus;
                    int rotationAction = event.getActionMasked();
                    // Rotation tracking runs on every event, before pan and scale handling. Action
                    // 0 (down) records the first pointer, 5 (pointer down) the second pointer and
                    // the start angle, 2 (move) rotates, 6 (pointer up) pairs the pointers again,
                    // and 1 and 3 (up and cancel) end the gesture.
                    rotationGesture: {
                        if (rotationAction != 0) {
                            if (rotationAction != 1) {
                                if (rotationAction == 2) {
                                    if (rotation.active) {
                                        if (!rotation.hasPointers(event)) {
                                            rotation.active = false;
                                            rotation.rotating = false;
                                            rotation.firstPointerId = -1;
                                            rotation.secondPointerId = -1;
                                        } else {
                                            rotation.computeFocus(event, rotationFocus);
                                            double angle = rotation.getAngle(event);
                                            if (!rotation.rotating) {
                                                float delta;
                                                // The two loops bring the difference into the range
                                                // −180 to 180. For example, a change of 350° becomes
                                                // −10°.
                                                for (delta = (float) Math.toDegrees(angle - rotation.startAngle); delta > 180.0F; delta -= 360.0F) {}
                                                for (; delta < -180.0F; delta += 360.0F) {}
                                                float snap = rotation.snapAngle;
                                                // Rotation starts only after a 5° twist. With
                                                // snapping on and the map at rotation 0, the snap
                                                // angle is used instead, so leaving 0 takes max(5,
                                                // 15) = 15°.
                                                float threshold = snap > 0.0F && rotation.snapListener != null && Math.abs(rotation.getRotation()) < 0.01F
                                                        ? Math.max(5.0F, rotation.snapAngle) : 5.0F;
                                                if (!(Math.abs(delta) < threshold)) {
                                                    rotation.rotating = true;
                                                    rotation.lastAngle = angle;
                                                }
                                            } else {
                                                float delta;
                                                for (delta = (float) Math.toDegrees(angle - rotation.lastAngle); delta > 180.0F; delta -= 360.0F) {}
                                                for (; delta < -180.0F; delta += 360.0F) {}
                                                // Changes under 0.5° are skipped without moving
                                                // lastAngle, so small movements add up until they
                                                // pass the limit.
                                                if (!(Math.abs(delta) < 0.5F)) {
                                                    float snap = rotation.snapAngle;
                                                    Float snapDelta = null;
                                                    // snap back to north when the rotation crosses it
                                                    if (snap > 0.0F && rotation.snapListener != null) {
                                                        float current = rotation.getRotation();
                                                        // For example, at rotation 10 a delta of −12 would
                                                        // give −2, which changes sign. snapDelta then
                                                        // becomes −10, landing exactly on 0. Rotations
                                                        // beyond ±90 are not snapped.
                                                        if (!(Math.abs(current) < 0.01F) && !(Math.abs(current) > 90.0F)) {
                                                            float next = current + delta;
                                                            if (next == 0.0F || (next > 0.0F ? 1 : 0) != (current > 0.0F ? 1 : 0)) {
                                                                snapDelta = -current;
                                                            }
                                                        }
                                                    }
                                                    MapGestureProcessor rotationProcessor = rotation.processor;
                                                    float focusX = rotationFocus.x;
                                                    float focusY = rotationFocus.y;
                                                    if (snapDelta != null) {
                                                        rotationProcessor.rotate(focusX, focusY, snapDelta);
                                                        // After a snap, both angles reset and rotating is
                                                        // cleared, so the start threshold must be passed
                                                        // again before turning away from 0.
                                                        rotation.rotating = false;
                                                        rotation.startAngle = angle;
                                                        rotation.lastAngle = angle;
                                                    } else if (rotationProcessor.rotate(focusX, focusY, delta)) {
                                                        rotation.lastAngle = angle;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    break rotationGesture;
                                }
                                if (rotationAction != 3) {
                                    if (rotationAction != 5) {
                                        if (rotationAction != 6) {
                                            break rotationGesture;
                                        }
                                        // On pointer up, if the lifted pointer was one of the
                                        // pair, the other one stays and any further pointer still
                                        // down becomes its partner. With no partner left, the
                                        // gesture ends.
                                        int pointerId = event.getPointerId(event.getActionIndex());
                                        int remainingId = rotation.firstPointerId;
                                        int secondId = rotation.secondPointerId;
                                        if (pointerId != remainingId) {
                                            if (pointerId != secondId) {
                                                break rotationGesture;
                                            }
                                        } else {
                                            remainingId = secondId;
                                        }
                                        int pointerCount = event.getPointerCount();
                                        int i = 0;
                                        int otherId;
                                        while (true) {
                                            if (i >= pointerCount) {
                                                otherId = -1;
                                                break;
                                            }
                                            otherId = event.getPointerId(i);
                                            if (otherId != remainingId && otherId != pointerId) {
                                                break;
                                            }
                                            i++;
                                        }
                                        if (otherId != -1) {
                                            rotation.firstPointerId = remainingId;
                                            rotation.secondPointerId = otherId;
                                            if (rotation.hasPointers(event)) {
                                                rotation.lastAngle = rotation.getAngle(event);
                                                break rotationGesture;
                                            }
                                            rotation.active = false;
                                            rotation.rotating = false;
                                            rotation.firstPointerId = -1;
                                            rotation.secondPointerId = -1;
                                            break rotationGesture;
                                        }
                                        rotation.active = false;
                                        rotation.rotating = false;
                                        rotation.firstPointerId = -1;
                                        rotation.secondPointerId = -1;
                                        break rotationGesture;
                                    }
                                    // The second pointer is taken only when none is set, so a
                                    // third finger does not change the pair.
                                    if (rotation.secondPointerId == -1) {
                                        rotation.secondPointerId = event.getPointerId(event.getActionIndex());
                                        if (rotation.hasPointers(event)) {
                                            rotation.computeFocus(event, rotationFocus);
                                            rotation.lastAngle = rotation.startAngle = rotation.getAngle(event);
                                            rotation.rotating = false;
                                            rotation.active = true;
                                        }
                                    }
                                    break rotationGesture;
                                }
                            }
                            rotation.active = false;
                            rotation.rotating = false;
                            rotation.firstPointerId = -1;
                            rotation.secondPointerId = -1;
                        } else {
                            rotation.active = false;
                            rotation.firstPointerId = event.getPointerId(0);
                            rotation.secondPointerId = -1;
                        }
                    }
                    ScaleGestureHelper scaleHelper = touch.scaleHelper;
                    PointF mid = touch.focus;
                    Handler messages = touch.messageHandler;
                    int action = event.getActionMasked();
                    int pointerCount = event.getPointerCount();
                    float x = event.getX();
                    float y = event.getY();
                    // Pan and scale handling follows, using the same action codes. handled decides
                    // whether the callback's postOnTouchEvent sees the event.
                    if (action != 0) {
                        if (action != 1) {
                            if (action != 2) {
                                if (action == 3) {
                                    if (touch.longPressEnabled) {
                                        messages.removeMessages(123);
                                    }
                                    handled = true;
                                } else if (action != 5) {
                                    if (action == 6) {
                                        // Two pointers at a pointer-up means one will remain, so
                                        // scaling stops there.
                                        if (touch.scaling && event.getPointerCount() == 2) {
                                            touch.scaling = false;
                                        }
                                        handled = true;
                                    } else {
                                        handled = false;
                                    }
                                } else {
                                    messages.removeMessages(123);
                                    // A second finger cancels the long press. Scaling starts only
                                    // with exactly two pointers away from the screen edge, and it
                                    // records their midpoint and distance as the base values.
                                    if (!scaleHelper.isNearScreenEdge(event) && pointerCount == 2) {
                                        touch.multiTouch = true;
                                        touch.scaling = true;
                                        float x1 = event.getX(0);
                                        float x2 = event.getX(1);
                                        float y1 = event.getY(0);
                                        float y2 = event.getY(1);
                                        float midX = mid.x = (x1 + x2) / 2.0F;
                                        float midY = mid.y = (y1 + y2) / 2.0F;
                                        touch.lastFocusX = midX;
                                        touch.lastFocusY = midY;
                                        touch.lastSpan = (float) CrossMarker.distanceBetween(x1, y1, x2, y2);
                                        touch.firstScaleMove = true;
                                        processor.onScaleBegin();
                                        handled = true;
                                    } else {
                                        handled = false;
                                    }
                                }
                            } else if (!touch.scaling) {
                                // The first single-finger move after multi-touch only resets the
                                // last position, so the remaining finger does not make the map
                                // jump.
                                if (touch.multiTouch) {
                                    touch.lastX = x;
                                    touch.lastY = y;
                                    touch.multiTouch = false;
                                } else {
                                    if (touch.longPressEnabled) {
                                        int moveX = (int) (event.getX() - TouchGestureHandler.downX);
                                        int moveY = (int) (event.getY() - TouchGestureHandler.downY);
                                        // Compares squared distances to avoid a square root. For
                                        // example, a move of (3, 4) is 25, compared against
                                        // touchSlopSquare.
                                        if (moveY * moveY + moveX * moveX > touch.touchSlopSquare) {
                                            messages.removeMessages(123);
                                        }
                                    }
                                    float panX = x - touch.lastX;
                                    float panY = y - touch.lastY;
                                    if (panX != 0.0F || panY != 0.0F) {
                                        processor.pan(panX, panY);
                                        touch.lastX = x;
                                        touch.lastY = y;
                                    }
                                }
                                handled = true;
                            } else if (pointerCount < 2 || scaleHelper.isNearScreenEdge(event)) {
                                handled = false;
                            } else {
                                float x1 = event.getX(0);
                                float x2 = event.getX(1);
                                float y1 = event.getY(0);
                                float y2 = event.getY(1);
                                float midX = (x1 + x2) / 2.0F;
                                mid.x = midX;
                                float midY = (y1 + y2) / 2.0F;
                                mid.y = midY;
                                float span = (float) CrossMarker.distanceBetween(x1, y1, x2, y2);
                                // Spans below minSpan are skipped, and the last span and focus are
                                // not updated for them.
                                if (span >= touch.minSpan) {
                                    touch.currentFocusX = midX;
                                    touch.currentFocusY = midY;
                                    touch.currentSpan = span;
                                    float lastSpan = touch.lastSpan;
                                    // The scale is relative to the previous move. For example, a
                                    // span going from 250 to 300 gives 1.2, and a last span of 0
                                    // gives 1.
                                    float scale = lastSpan > 0.0F ? span / lastSpan : 1.0F;
                                    float shiftX = midX - touch.lastFocusX;
                                    float shiftY = midY - touch.lastFocusY;
                                    // The first move after scaling starts reports no focus shift,
                                    // only the scale.
                                    if (touch.firstScaleMove) {
                                        touch.firstScaleMove = false;
                                        shiftX = 0.0F;
                                        shiftY = 0.0F;
                                    }
                                    touch.gestureProcessor.scale(midX, midY, scale, shiftX, shiftY);
                                    touch.lastSpan = touch.currentSpan;
                                    touch.lastFocusX = touch.currentFocusX;
                                    touch.lastFocusY = touch.currentFocusY;
                                }
                                handled = true;
                            }
                        } else {
                            if (touch.longPressEnabled) {
                                messages.removeMessages(123);
                            }
                            handled = true;
                        }
                    } else {
                        touch.lastX = x;
                        touch.lastY = y;
                        // The long press is scheduled only inside longPressArea, timed from the
                        // down event by tapTimeout plus longPressTimeout. A later move beyond the
                        // slop, an up or a cancel removes it.
                        if (touch.longPressEnabled && touch.longPressArea.contains(x, y)) {
                            messages.removeMessages(123);
                            TouchGestureHandler.downX = x;
                            TouchGestureHandler.downY = y;
                            messages.sendEmptyMessageAtTime(123, event.getDownTime() + TouchGestureHandler.tapTimeout + TouchGestureHandler.longPressTimeout);
                        }
                        handled = true;
                    }
                    // Up and cancel end the gesture at the two-finger focus after multi-touch, and
                    // otherwise at the event position.
                    if (actionMasked == 1 || actionMasked == 3) {
                        processor.onGestureEnd(touch.multiTouch ? touch.currentFocusX : event.getX(), touch.multiTouch ? touch.currentFocusY : event.getY());
                        touch.multiTouch = false;
                        handled = true;
                    }
                }
                if (!handled) {
                    TileMapViewCallback postCallback = this.callback;
                    if (postCallback != null) {
                        postCallback.postOnTouchEvent(event);
                    }
                }
                return handled;
            }
        }
        return true;
    }

    @Override
    public final CursorPoint locationToScreen(Location location, CursorPoint out) {
        return geoToScreen(location.getLatitude(), location.getLongitude(), out, true);
    }

    /**
     * mapOverlays is replaced with a copy under its lock, as addMapOverlay does.
     */
    @Override
    public final boolean removeOverlay(MapOverlay2 overlay) {
        synchronized (mapOverlays) {
            if (mapOverlays.contains(overlay)) {
                ArrayList<MapOverlay2> list = new ArrayList<>(mapOverlays);
                list.remove(overlay);
                mapOverlays = list;
                return true;
            }
        }
        synchronized (viewOverlays) {
            return viewOverlays.remove(overlay);
        }
    }

    @Override
    public final GeoPoint4 getMapCenter(GeoPoint4 out) {
        double lat = centerLat;
        double lon = centerLon;
        out.latitude = lat;
        out.longitude = lon;
        return out;
    }

    @Override
    public final CursorPoint pointToScreen(GeoPoint2 point, CursorPoint out) {
        return geoToScreen(point.getLatitude2(), point.getLongitude(), out, true);
    }

    @Override
    public void setBaseScale(float baseScale) {
        this.baseScale = baseScale;
        updateMatrix();
        updateTileCacheSize();
    }

    /**
     * Turning continuous zoom off snaps zoomScale back to 1. Either change recomputes the cache
     * size, since the sizing formula depends on this setting.
     */
    public final void setContinuousZoom(boolean enabled) {
        if (continuousZoom == enabled) {
            return;
        }
        continuousZoom = enabled;
        if (!enabled && zoomScale != 1.0F) {
            zoomScale = 1.0F;
            updateMatrix();
            invalidate();
        }
        updateTileCacheSize();
    }

    @Override
    public void setDoDraw(boolean doDraw) {
        drawSuspended = !doDraw;
    }

    public void setMapCenter(Location location) {
        setCenter(location.getLatitude(), location.getLongitude());
    }

    /**
     * Passes the mode to the current manager, if any, and stores it for managers that
     * initTileSystem creates later.
     */
    public void setOffline(boolean offline) {
        StatefulHolder manager = this.tileLayerManager;
        if (manager != null) {
            manager.setOffline(offline);
        }
        this.offline = offline;
    }

    public final void setOverWrappingLon$tilemapview(boolean overWrappingLon) {
        this.overWrappingLon = overWrappingLon;
    }

    /**
     * Swaps the projection under the view's monitor and resumes drawing.
     */
    public final synchronized void setProj(MapProjection2 projection) {
        this.projection = projection;
        drawSuspended = false;
    }

    public void setRotated(boolean rotated) {}

    /**
     * A radius above 0 turns on rounded corners, and 0 or less turns them off. onSizeChanged
     * builds the clip path from this radius.
     */
    public final void setRoundedCornersRadius(float radius) {
        roundedCorners = radius > 0.0F;
        this.roundedCornersRadius = radius;
    }

    public final void setShowTileLoadingProgress(boolean show) {
        TileRenderer renderer = this.tileRenderer;
        if (renderer != null) {
            renderer.showLoadingProgress = show;
        }
        showTileLoadingProgress = show;
    }

    public void setShowZoomAnimation(boolean show) {
        zoomAnimationEnabled = show;
    }

    public void setTapZoomEnabled(boolean tapZoomEnabled) {
        this.tapZoomEnabled = tapZoomEnabled;
    }

    @Override
    public synchronized void setTiledMapLayer(TiledMapLayer layer) {
        TiledMapLayer oldLayer = this.tiledMapLayer;
        if (oldLayer != null && oldLayer == layer) {
            return;
        }
        try {
            drawSuspended = true;
            StatefulHolder manager = this.tileLayerManager;
            if (manager != null) {
                manager.cancelAll();
                manager.clearCache();
            }
            if (oldLayer != null) {
                oldLayer.release();
            }
            int newTileSize = layer.tileSize;
            int currentTileSize = this.tileSize;
            // keep the displayed scale when the tile size changes
            if (newTileSize != currentTileSize && currentTileSize > 0) {
                // Keeps the shown scale when the tile size changes. For example, going from 256 to
                // 512 px tiles gives log2(2) = 1, so zoom 10 becomes 9; from 512 to 256, zoom 10
                // becomes 11. The tiled overlay is dropped on any tile size change.
                double zoomShift = kotlin.math.MathKt.log2((double) newTileSize / currentTileSize);
                if (zoomShift < 0.0) {
                    zoomLevel = (int) Math.max(layer.getMinZoomLevel(), getZoomLevel() - zoomShift);
                } else if (zoomShift > 0.0) {
                    zoomLevel = (int) Math.min(layer.getMaxZoomLevel(), getZoomLevel() - zoomShift);
                }
                setTiledOverlay(null);
            }
            this.tileSize = newTileSize;
            this.tiledMapLayer = layer;
            TileRenderer renderer = this.tileRenderer;
            if (renderer != null) {
                renderer.setLayer(layer);
            }
            updateTileCacheSize();
            // Over-zoom and the fractional scale are both reset for the new layer.
            if (overZoomStep > 0) {
                resetOverZoom();
            }
            if (zoomScale != 1.0F) {
                zoomScale = 1.0F;
                updateMatrix();
            }
        } finally {
            drawSuspended = false;
        }
    }

    @Override
    public void setTiledOverlay(TiledMapLayer overlay) {
        this.tiledOverlay = overlay;
        TileRenderer renderer = this.tileRenderer;
        if (renderer != null) {
            renderer.overlay = overlay;
            renderer.clear();
        }
    }

    @Override
    public final void addOverlay(MapOverlay2 overlay) {
        addMapOverlay(overlay, null);
    }

    /**
     * Turns scale built up by gestures into level changes. The scale is first clamped: not below 1
     * at the minimum zoom, not above 5.000211 ÷ overZoomFactor at the maximum with over-zoom, and
     * not above 1 at the maximum without it. At or above 1.5 it moves one level in, and at or
     * below two thirds one level out.
     */
    public final void adjustZoomToScale(float focusX, float focusY) {
        TiledMapLayer layer = this.tiledMapLayer;
        if (layer != null) {
            float scale = getScaleRelativeToZoomLevel();
            int zoom = getZoomLevel();
            int minZoom = layer.getMinZoomLevel();
            float maxScale = 1.0F;
            float minScale;
            if (zoom <= minZoom) {
                minScale = 1.0F;
            } else {
                minScale = 0.0F;
            }
            if (getZoomLevel() < layer.getMaxZoomLevel()) {
                maxScale = Float.MAX_VALUE;
            } else if (overZoomEnabled) {
                // 5.000211 is 1.71 cubed, so at the highest over-zoom step the cap works out to 1.
                maxScale = (float) (5.000210999999999 / getOverZoomFactor());
            }
            float clamped = kotlin.ranges.RangesKt.coerceIn(scale, minScale, Math.max(minScale, maxScale));
            if (clamped != scale) {
                float factor = clamped / scale;
                synchronized (tileMatrix) {
                    tileMatrix.postScale(factor, factor, focusX, focusY);
                    scale = clamped;
                }
            }
            int step = scale >= 1.5F ? 1 : scale <= 0.6666667F ? -1 : 0;
            int newZoom = kotlin.ranges.RangesKt.coerceIn(getZoomLevel() + step, layer.getMinZoomLevel(), layer.getMaxZoomLevel());
            if (newZoom != getZoomLevel()) {
                // The centre is moved to the map point under the view centre before updateMatrix
                // drops the matrix's translation, so the view does not jump.
                screenToGeo(centerX, centerY, centerTmp);
                setCenter(centerTmp.latitude, centerTmp.longitude);
                // For example, scale 1.6 at zoom 10 becomes zoom 11 with zoomScale 0.8, so the map
                // keeps the same size on screen.
                zoomScale = (float) (scale / Math.pow(2.0, newZoom - getZoomLevel()));
                zoomLevel = newZoom;
                updateMatrix();
                TileMapViewCallback cb = this.callback;
                if (cb != null) {
                    cb.zoomLevelChanged(getZoomLevel());
                }
            }
        }
    }

    @Override
    public final void refresh() {
        postInvalidate();
    }

    @Override
    public final int getZoomLevelToFit(GeoBounds bounds) {
        LatLon northWest = this.corner0;
        bounds.writeNorthWest(northWest);
        LatLon northEast = this.corner1;
        bounds.writeNorthEast(northEast);
        LatLon southWest = this.corner2;
        bounds.writeSouthWest(southWest);
        LatLon southEast = this.corner3;
        bounds.writeSouthEast(southEast);
        GeoDistance distance = geoDistance;
        return getZoomLevelFor((float) Math.max(distance.distanceBetween(northWest, northEast), distance.distanceBetween(southWest, southEast)),
                (float) Math.max(distance.distanceBetween(northWest, southWest), distance.distanceBetween(northEast, southEast)));
    }

    @Override
    public final GeoBounds getVisibleBounds(GeoBounds out) {
        out.copyFrom(visibleBounds);
        return out;
    }

    @Override
    public final boolean isTouching() {
        return touchSettings.touching || touchActive;
    }

    @Override
    public void setMapCenter(GeoPoint2 point) {
        setCenter(point.getLatitude2(), point.getLongitude());
    }

    public ScreenTileMapView2(Context context) {
        this(context, null);
    }

    // MapView3 calls in the names overlays and the map screen use; each is this view's own call.

    @Override
    public final CursorPoint toScreen(double lat, double lon, CursorPoint out, boolean applyMatrix) {
        return geoToScreen(lat, lon, out, applyMatrix);
    }

    @Override
    public final boolean clipSegment(double lat0, double lon0, double lat1, double lon1, CursorPoint out0, CursorPoint out1, boolean orderByDistance) {
        return clipLineToScreen(lat0, lon0, lat1, lon1, out0, out1, orderByDistance);
    }

    @Override
    public final int fitZoomLevel(GeoBounds bounds) {
        return getZoomLevelToFit(bounds);
    }

    @Override
    public final void getScreenRect(Rect out) {
        getViewBounds(out);
    }

    @Override
    public final void renderToBitmap(Bitmap bitmap, int left, int top, List overlays) {
        drawToBitmap(bitmap, left, top, overlays);
    }

    @Override
    public final void addMapOverlay(MapOverlay2 overlay) {
        addMapOverlay(overlay, null);
    }

    @Override
    public final void addOverlay(MapOverlay2 overlay, OverlayLevel level) {
        addMapOverlay(overlay, level);
    }

    @Override
    public final boolean isInteracting() {
        return isTouching();
    }

    @Override
    public final boolean isAnimating() {
        return zoomAnimating;
    }

    @Override
    public final boolean hasPendingTiles() {
        // Counts queued requests, so it is false before initTileSystem.
        return getPendingRequestsCount() > 0;
    }

    /** Drops the tiles held in memory, so they are taken again from the tile cache or server. */
    @Override
    public final void flush() {
        clearTiles();
        postInvalidate();
    }

    @Override
    public final void reset() {
        stopLoading();
        flush();
    }

    /** True while an animation of the map's layer (a sequence of frames) is playing. */
    public boolean animationActive;

    /** Zooms to the level, animated, around the view's centre. */
    public final boolean zoomTo(int level) {
        return zoomTo(level, null, true);
    }

    /** Draws the map as it is shown into the bitmap (a snapshot of the map view). */
    public final void renderToBitmap(Bitmap bitmap) {
        renderTo(bitmap);
    }

    public final void setMapCenter(GeoPoint point) {
        setCenter(point.lat, point.lon);
    }

    /**
     * The map position under the screen point, written into reuse (or a new point); null while the
     * view has no size.
     */
    public final GeoPoint getGeoPoint(float x, float y, GeoPoint reuse) {
        // A new GeoPoint4 is used, so the shared tmpGeoCoord is left untouched.
        GeoPoint4 geo = screenToGeo(x, y, new GeoPoint4());
        if (geo == null) {
            return null;
        }
        GeoPoint result = reuse != null ? reuse : new GeoPoint();
        result.lat = geo.latitude;
        result.lon = geo.longitude;
        return result;
    }

    /** The screen position of the map point, written into out. */
    public final CursorPoint toPixel(GeoPoint point, CursorPoint out) {
        return geoToScreen(point.lat, point.lon, out, true);
    }

    /** Centres the map on the point at the closest zoom that shows about a kilometre around it. */
    public final void zoomToBounds(double lat, double lon) {
        setCenter(lat, lon);
        // The box spans 0.005° each way around the point. setZoomLevel redraws only when the level
        // changes, including for a −1 result, so the fallback redraw shows the new centre.
        if (!setZoomLevel(getZoomLevelToFit(new GeoBounds(lat + 0.005, lon + 0.005, lat - 0.005, lon - 0.005)))) {
            postInvalidate();
        }
    }
}
