/*
 * Runs one of many unrelated one-argument callbacks behind a single Function, picking the
 * behaviour from the byte tag fixed at construction and casting the captured target and the input
 * to the types that branch expects. A tag and a target that do not match fail with a
 * ClassCastException at the first cast in the branch. Tags 0 through 28 have their own branches;
 * any other byte value goes to the default completion branch. The branches share no state with
 * each other. Most return Unit.INSTANCE for their side effects, while some return a computed value
 * such as a string, a draw result, a traversal action, a boolean or an adapter.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.mapapp.AddWaypointFromMapActivity;
import com.miberen.mapapp.EditWaypointActivity;
import com.miberen.mapapp.NorthAmericaFMActivity;
import com.miberen.mapapp.view.WideSeekbar;
import com.miberen.northamerica.free.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

/**
 * Function whose behaviour is selected by {@link #kind}; {@link #target} is the captured receiver.
 */
public final class DispatchingTransformer implements Function {
    /**
     * Chooses the switch branch in apply; it never changes after construction, so one instance
     * always runs the same behaviour.
     */
    public final byte kind;
    /**
     * Receiver for the chosen branch; its runtime type must be the one that branch casts to, or
     * apply throws.
     */
    public final Object target;

    /**
     * Fixes the tag to 24, the edit-command formatter, so target is compared by identity with each
     * command passed to apply; the processor argument is not kept.
     */
    public DispatchingTransformer(DrawCommand target, EditProcessor processor) {
        kind = 24;
        this.target = target;
    }

    /**
     * Takes the receiver and tag as given, with no check that they belong together; the mismatch
     * only shows when apply casts.
     */
    public DispatchingTransformer(Object obj, byte kind) {
        this.kind = kind;
        target = obj;
    }

    @Override
    public final Object apply(Object input) {
        byte kind = this.kind;
        float fullOpacity = 1.0F;
        // Serves as the cutout loop index in tag 6 and as a "cached bitmap config fits" flag (0 or
        // 1) in tag 12; each starts from 0 because the branches never run together.
        int i = 0;
        boolean defaultResult = true;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Formats one element for a collection's string form, writing "(this Collection)"
                // when the element is the collection itself, so a collection that contains itself
                // cannot recurse forever.
                return input == (CollectionHolder) target ? "(this Collection)" : String.valueOf(input);
            case 1: {
                MapHolder mapHolder = (MapHolder) target;
                Map.Entry entry = (Map.Entry) input;
                // Calling getClass works as a null check, so a null entry fails here with a
                // NullPointerException before its key is read.
                entry.getClass();
                Object key = entry.getKey();
                // Self-references are replaced on both sides of the pair; for example an entry
                // whose key is the map and whose value is 3 gives "(this Map)=3".
                String string = (key == mapHolder ? "(this Map)" : String.valueOf(key));
                StringBuilder stringBuilder = new StringBuilder(string).append('=');
                Object value = entry.getValue();
                return stringBuilder.append(value == mapHolder ? "(this Map)" : String.valueOf(value)).toString();
            }
            case 2: {
                ChannelHolder holder = (ChannelHolder) target;
                PairedSignals signals = (PairedSignals) input;
                // Passes the signals to the holder's channel together with whatever
                // CoroutineScopes.currentValueOf returns for this holder and
                // LocalResources.current.
                holder.channel.dispatch(signals, CoroutineScopes.currentValueOf(holder, LocalResources.current));
                return unit;
            }
            case 3: {
                AddWaypointFromMapActivity activity = (AddWaypointFromMapActivity) target;
                Bitmap bitmap = (Bitmap) input;
                // A null bitmap leaves both views as they are; only a loaded bitmap changes the
                // photo area.
                if (bitmap != null) {
                    ImageView ivPhotoThumb = activity.ivPhotoThumb;
                    // A view that was never assigned stops the callback with an exception instead
                    // of letting it continue with null.
                    if (ivPhotoThumb == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivPhotoThumb");
                        throw null;
                    }
                    ivPhotoThumb.setImageBitmap(bitmap);
                    ViewAnimator viewSwitcherPhoto = activity.viewSwitcherPhoto;
                    if (viewSwitcherPhoto == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewSwitcherPhoto");
                        throw null;
                    }
                    // Switches the animator to its child at index 1 once the thumbnail holds the
                    // bitmap.
                    viewSwitcherPhoto.setDisplayedChild(1);
                } else {
                    int flag = AddWaypointFromMapActivity.defaultFlag;
                }
                return unit;
            }
            case 4: {
                PropertyValueCalculator calculator = (PropertyValueCalculator) target;
                NodeState nodeState = (NodeState) input;
                // Nodes whose priority equals Integer.MAX_VALUE are skipped completely and add
                // nothing to the calculator.
                if (nodeState.getPriority() != Integer.MAX_VALUE) {
                    // Pending changes are flushed first so that the tracker values read below are
                    // up to date.
                    if (nodeState.getTracker().dirty) {
                        nodeState.flushPending();
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) nodeState.getTracker().values.entrySet()) {
                        // The node's own tracked values are added first, each keyed by its
                        // PropertyKey and converted to an int.
                        calculator.accumulateValue((PropertyKey) entry.getKey(), ((Number) entry.getValue()).intValue(), nodeState.getNode());
                    }
                    // The walk begins at the parent and relies on the owner's node being an
                    // ancestor: if the parent chain reaches null first, the getClass check throws
                    // a NullPointerException.
                    Node node = nodeState.getNode().parent;
                    node.getClass();
                    // walk up to the owner, accumulating every value found on the way
                    while (!node.equals(calculator.owner.getNode())) {
                        for (PropertyKey propertyKey : (Set<PropertyKey>) calculator.collectValues(node).keySet()) {
                            // For each ancestor below the owner, every key from collectValues is
                            // added using that ancestor's int value; the owner's node ends the
                            // loop and is not itself added.
                            calculator.accumulateValue(propertyKey, calculator.getIntValue(node, propertyKey), node);
                        }
                        node = node.parent;
                        node.getClass();
                    }
                }
                return unit;
            }
            case 5: {
                RangeHolder rangeHolder = (RangeHolder) target;
                // Resolves the holder's stored value through the input resolver and returns the
                // result unchanged.
                return ((Resolver) input).resolve(rangeHolder.value);
            }
            case 6: {
                WindowHolder holder = (WindowHolder) target;
                RulerScope scope = (RulerScope) input;
                InsetsView view = holder.view;
                // If no observers are registered, nothing is provided to the scope and the branch
                // simply returns.
                if (view.getInsetsListener().observers.size() > 0) {
                    InsetsMode mode = InsetsProviders.DEFAULT;
                    // The coordinate size is packed into one long, with the width in the high 32
                    // bits and the height in the low 32 bits; for example width 1080 and height
                    // 2400 unpack to 1080 and 2400.
                    long size = scope.getCoordinates().getSize();
                    InsetsValueMap insetsValues = view.getInsetsListener().insetsValues;
                    int width = (int) (size >> 32);
                    int height = (int) (size & 0xffffffffL);
                    // For each insets type, the current and maximum rulers are always provided,
                    // while the animation source and target rulers are provided only while the
                    // values report that they are animating.
                    for (InsetsType insetsType : InsetsProviders.TYPES) {
                        Object found = insetsValues.get(insetsType);
                        // Every type in InsetsProviders.TYPES must have an entry in the map,
                        // otherwise this null check throws.
                        found.getClass();
                        InsetsValues values = (InsetsValues) found;
                        InsetsProviders.provide(scope, ((MetricDefinition) insetsType).currentRuler, values.current, width, height);
                        if ((Boolean) values.animating.getValue()) {
                            InsetsProviders.provide(scope, values.animationSourceRuler, values.animationSource, width, height);
                            InsetsProviders.provide(scope, values.animationTargetRuler, values.animationTarget, width, height);
                        }
                        InsetsProviders.provide(scope, ((MetricDefinition) insetsType).maximumRuler, values.maximum, width, height);
                    }
                    RectStateList rects = view.getInsetsListener().cutoutRects;
                    if (rects.isNotEmpty()) {
                        RulerList rulers = view.getInsetsListener().cutoutRulers;
                        Object[] content = rects.content;
                        int count = rects.size;
                        // Cutout rects and rulers are paired by index, so the ruler list must hold
                        // at least rects.size entries.
                        for (; i < count; i++) {
                            ValueProvider state = (RectState) content[i];
                            Edge edge = (Edge) rulers.get(i);
                            Rect value = (Rect) state.getValue();
                            // Each side of the cutout Rect goes to the matching edge ruler: left
                            // to left, top to top, and so on.
                            scope.provide(edge.left(), value.left);
                            scope.provide(edge.top(), value.top);
                            scope.provide(edge.right(), value.right);
                            scope.provide(edge.bottom(), value.bottom);
                        }
                    }
                }
                return unit;
            }
            case 7:
                // Returns whatever the holder finds for the node's config.
                return ((ResultHolder) target).lookup(((AccessibilityNode) input).config);
            case 8: {
                Resources resources = (Resources) target;
                // Builds the node's text through AccessibilityText.describe, using the captured
                // Resources.
                return AccessibilityText.describe((AccessibilityNode) input, resources);
            }
            case 9: {
                SizeSource source = (SizeSource) target;
                SemanticsReceiver receiver = (SemanticsReceiver) input;
                SemanticsKey key = SelectionKeys.HANDLE;
                long position = source.getPosition();
                Side side = Side.Middle;
                HandleKind handleKind = HandleKind.Cursor;
                // Sets the handle key to a Cursor handle at the source's current position, with
                // the Middle side and a true flag.
                receiver.set(key, new Placed(handleKind, position, side, true));
                return unit;
            }
            case 10:
                ((Applier) target).applyTo((DensityFactor) input);
                return unit;
            case 11: {
                Owner owner = (Owner) target;
                MessageEnvelope message = (MessageEnvelope) input;
                // The result is built from the owner alone, using tag 4; the message is only cast,
                // so an input of the wrong type still throws.
                return new Reaction(owner, (byte) 4);
            }
            case 12: {
                Layout layout = (Layout) target;
                DrawScope scope = (DrawScope) input;
                float borderWidth = layout.borderWidth;
                DrawResult result;
                // A border is drawn only when the scaled width is not negative and the smaller
                // side of the area is positive; otherwise, as with a zero-height area, the Dropper
                // branch below draws the content alone.
                if (scope.getDensity() * borderWidth >= 0.0F && SizeUtils.minDimension(scope.cacheParams.getSize()) > 0.0F) {
                    float widthPx;
                    // A width equal to 0 dp is drawn as exactly 1 px; otherwise dp times density
                    // is rounded up, so 1.2 dp at density 2.625 gives ceil(3.15) = 4 px.
                    if (DpValues.equal(layout.borderWidth, 0.0F)) {
                        widthPx = 1.0F;
                    } else {
                        float width = layout.borderWidth;
                        widthPx = (float) Math.ceil(scope.getDensity() * width);
                    }
                    // The stroke is capped at half the smaller side, rounded up: for a 100×31 px
                    // area and a 20 px width, min(20, ceil(15.5)) gives 16.
                    float strokeWidth = Math.min(widthPx, (float) Math.ceil(SizeUtils.minDimension(scope.cacheParams.getSize()) / 2.0F));
                    float halfStroke = strokeWidth / 2.0F;
                    // The top-left offset packs halfStroke as float bits into both halves, putting
                    // the stroke's centre line half a stroke inside the edges; with a 100×30 area
                    // and stroke 4 this is (2,2), and borderSize becomes (96,26).
                    long topLeft = (long) Float.floatToRawIntBits(halfStroke) << 32 | Float.floatToRawIntBits(halfStroke) & 0xffffffffL;
                    float insetWidth = Float.intBitsToFloat((int) (scope.cacheParams.getSize() >> 32)) - strokeWidth;
                    float insetHeight = Float.intBitsToFloat((int) (scope.cacheParams.getSize() & 0xffffffffL)) - strokeWidth;
                    long borderSize = (long) Float.floatToRawIntBits(insetWidth) << 32 | Float.floatToRawIntBits(insetHeight) & 0xffffffffL;
                    float doubleStroke = strokeWidth * 2.0F;
                    boolean fillArea;
                    // The area is filled instead of stroked when two strokes are wider than the
                    // smaller side; in the 100×31 example, 2×16 = 32 > 31, so fillArea is true.
                    if (doubleStroke > SizeUtils.minDimension(scope.cacheParams.getSize())) {
                        fillArea = true;
                    } else {
                        fillArea = false;
                    }
                    // The outline depends on the cached size, the layout direction and the scope
                    // used as density, so it follows any change in these.
                    ShapeOutline outline = layout.shape.createOutline(scope.cacheParams.getSize(), scope.cacheParams.getLayoutDirection(), scope);
                    // Three outline kinds are handled (generic path, rounded box and rectangle);
                    // any other kind goes to WhenBranches.noMatch.
                    if (outline instanceof PolygonDescriptor) {
                        ScreenConfig brush = layout.brush;
                        PolygonDescriptor polygon = (PolygonDescriptor) outline;
                        PathShape path = polygon.path;
                        if (fillArea) {
                            // When filling, no offscreen bitmap is used; the polygon is drawn with
                            // the brush through a ClickDispatcher tagged 13.
                            result = scope.onDrawWithContent(new ClickDispatcher(polygon, brush, (byte) 13));
                        } else {
                            Shadow colorFilter;
                            int config;
                            // A brush yields a Shadow filter from its colour at full alpha and
                            // bitmap config 1; with no brush there is no filter and config is 0,
                            // and config later decides which cached bitmap can be reused.
                            if (brush != null) {
                                long color = ColorUtils.withAlpha(1.0F, brush.color);
                                colorFilter = new Shadow(color, 5);
                                config = 1;
                            } else {
                                config = 0;
                                colorFilter = null;
                            }
                            Offset bounds = path.getBounds();
                            float top = bounds.top;
                            float left = bounds.left;
                            Cache cache = layout.cache;
                            // The cache is created lazily and kept on the layout, so the path,
                            // bitmap, canvas and draw scope are reused from one draw to the next.
                            if (cache == null) {
                                cache = new Cache();
                                layout.cache = cache;
                            }
                            PathShape borderPath = cache.path;
                            if (borderPath == null) {
                                borderPath = Canvases.newPath();
                                cache.path = borderPath;
                            }
                            // The shared path must be reset before reuse; it is then built as the
                            // bounds rectangle combined with the outline path using op mode 0.
                            borderPath.reset();
                            PathShape.addRect(borderPath, bounds);
                            borderPath.op(borderPath, path, 0);
                            ComputeState cacheRef = new ComputeState();
                            // pathSize packs the rounded-up bounds width and height as ints;
                            // bounds 10.2 wide and 5 high give 11 in the high half and 5 in the
                            // low half.
                            long pathSize = (long) (int) (float) Math.ceil(bounds.right - left) << 32
                                    | (int) (float) Math.ceil(bounds.bottom - top) & 0xffffffffL;
                            Cache currentCache = layout.cache;
                            currentCache.getClass();
                            BitmapImage image = currentCache.imageBitmap;
                            Buffer canvas = currentCache.canvas;
                            Capacity currentConfig;
                            if (image != null) {
                                int value = image.getConfig();
                                currentConfig = new Capacity(value);
                            } else {
                                currentConfig = null;
                            }
                            // The flag ends up 1 when the cached bitmap's config value is 0 or
                            // equals the wanted config; with no cached bitmap both lookups give
                            // null and the flag stays 0, which forces a new allocation.
                            if (currentConfig == null || currentConfig.value != 0) {
                                Capacity cachedConfig;
                                if (image != null) {
                                    int value = image.getConfig();
                                    cachedConfig = new Capacity(value);
                                } else {
                                    cachedConfig = null;
                                }
                                if (cachedConfig != null && config == cachedConfig.value) {
                                    i = 1;
                                }
                            } else {
                                i = 1;
                            }
                            // reuse the cached bitmap when it is large enough and of a fitting config
                            reuse: {
                                // Reuse also needs a canvas and a bitmap at least as large as the
                                // whole draw area in both directions; failing any test falls
                                // through to allocation.
                                if (image != null && canvas != null) {
                                    float width = Float.intBitsToFloat((int) (scope.cacheParams.getSize() >> 32));
                                    Bitmap bitmap = image.bitmap;
                                    if (!(width > bitmap.getWidth()) && (!(Float.intBitsToFloat((int) (scope.cacheParams.getSize()
                                            & 0xffffffffL)) > bitmap.getHeight()) && i != 0)) {
                                        break reuse;
                                    }
                                }
                                // The new bitmap is sized to the path bounds and wrapped in a new
                                // Canvas; both are stored on the cache for later draws.
                                image = Bitmaps.create((int) (pathSize >> 32), (int) (pathSize & 0xffffffffL), config);
                                currentCache.imageBitmap = image;
                                Canvas emptyCanvas = CanvasDefaults.EMPTY;
                                canvas = new Buffer();
                                Bitmap bitmap = BitmapCache.toBitmap(image);
                                canvas.nativeCanvas = new Canvas(bitmap);
                                currentCache.canvas = canvas;
                            }
                            CanvasDrawScope drawScope = currentCache.drawScope;
                            if (drawScope == null) {
                                drawScope = new CanvasDrawScope();
                                currentCache.drawScope = drawScope;
                            }
                            DrawContext drawContext = drawScope.drawContext;
                            DrawParams params = drawScope.params;
                            long size = IntSizes.toSize(pathSize);
                            LayoutDir layoutDirection = scope.cacheParams.getLayoutDirection();
                            // The shared draw scope's density, direction, canvas and size are
                            // saved here so they can be put back after the offscreen pass.
                            DensityFactor previousDensity = params.density;
                            PaintScope paintScope = drawScope;
                            LayoutDir previousDirection = params.layoutDirection;
                            CanvasTarget previousCanvas = params.canvas;
                            long previousSize = params.size;
                            params.density = scope;
                            params.layoutDirection = layoutDirection;
                            params.canvas = canvas;
                            params.size = size;
                            canvas.save();
                            // Fills the whole offscreen area with BLACK, passing the mode value 58
                            // on to drawRect, before anything else is drawn.
                            PaintScope.drawRect(paintScope, ColorUtils.BLACK, 0L, size, 58);
                            // Translating by the negative bounds origin moves the path's top-left
                            // corner to the bitmap origin, which is why the bitmap only needs
                            // pathSize.
                            float translateX = -left;
                            float translateY = -top;
                            ((TransformAction) drawContext.transform).translate(translateX, translateY);
                            try {
                                // Strokes the outline path at doubleStroke width, with style value
                                // 30 and draw value 52 passed on unchanged.
                                PaintScope.drawPath(paintScope, polygon.path, brush, 0.0F, new StrokeStyle(doubleStroke, 0.0F, 0, 0, null, 30), 52);
                                // The scale factors (w+1)/w and (h+1)/h, applied about the centre,
                                // enlarge the drawing by one pixel in each direction; a width of
                                // 10 gives 1.1.
                                float scaleX = (Float.intBitsToFloat((int) (paintScope.getSize() >> 32)) + 1.0F)
                                        / Float.intBitsToFloat((int) (paintScope.getSize() >> 32));
                                float scaleY = (Float.intBitsToFloat((int) (paintScope.getSize() & 0xffffffffL)) + 1.0F)
                                        / Float.intBitsToFloat((int) (paintScope.getSize() & 0xffffffffL));
                                long center = paintScope.getCenter();
                                long previousContextSize = drawContext.getSize();
                                drawContext.getCanvas().save();
                                try {
                                    ((TransformAction) drawContext.transform).scale(scaleX, scaleY, center);
                                    PaintScope.drawPath(paintScope, borderPath, brush, 0.0F, null, 28);
                                } finally {
                                    // Runs even if drawing throws, so the canvas save stays
                                    // balanced and the context size is restored; the outer finally
                                    // undoes the translation in the same way.
                                    drawContext.getCanvas().restore();
                                    drawContext.setSize(previousContextSize);
                                }
                            } finally {
                                ((TransformAction) drawContext.transform).translate(-translateX, -translateY);
                            }
                            // Restoring the saved params leaves the shared draw scope as it was
                            // found, ready for the next cached draw.
                            canvas.restore();
                            params.density = previousDensity;
                            params.layoutDirection = previousDirection;
                            params.canvas = previousCanvas;
                            params.size = previousSize;
                            // The bitmap is prepared for drawing and placed in cacheRef, from
                            // which CachedBorderDraw draws it at the bounds with the optional
                            // colour filter.
                            image.bitmap.prepareToDraw();
                            cacheRef.value = image;
                            result = scope.onDrawWithContent(new CachedBorderDraw(bounds, cacheRef, pathSize, colorFilter, (byte) 0));
                        }
                    } else if (outline instanceof LineDescriptor) {
                        ScreenConfig brush = layout.brush;
                        RoundedBox roundRect = ((LineDescriptor) outline).roundRect;
                        // For a round rect that ImageLoader.isSimple accepts, only the top-left
                        // radius is passed along with a stroke of strokeWidth; the shape is then
                        // drawn directly with no path.
                        if (ImageLoader.isSimple(roundRect)) {
                            long cornerRadius = roundRect.topLeftRadius;
                            StrokeStyle stroke = new StrokeStyle(strokeWidth, 0.0F, 0, 0, null, 30);
                            result = scope.onDrawWithContent(new SimpleRoundRectBorderDraw(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke));
                        } else {
                            Cache cache = layout.cache;
                            if (cache == null) {
                                cache = new Cache();
                                layout.cache = cache;
                            }
                            PathShape borderPath = cache.path;
                            if (borderPath == null) {
                                borderPath = Canvases.newPath();
                                cache.path = borderPath;
                            }
                            // Other round rects are drawn from a path: the outer rounded box, from
                            // which, when not filling, an inner box inset by strokeWidth on each
                            // side and with radii shrunk by shrinkRadius is combined using op 0.
                            borderPath.reset();
                            PathShape.addRoundRect(borderPath, roundRect);
                            if (!fillArea) {
                                PathShape innerPath = Canvases.newPath();
                                // The inner box spans strokeWidth to width minus strokeWidth; for
                                // width 100 and stroke 4 it runs from 4 to 96.
                                float innerRight = roundRect.right - roundRect.left - strokeWidth;
                                float innerBottom = roundRect.bottom - roundRect.top - strokeWidth;
                                long topLeftRadius = ArraysUtil.shrinkRadius(strokeWidth, roundRect.topLeftRadius);
                                long topRightRadius = ArraysUtil.shrinkRadius(strokeWidth, roundRect.topRightRadius);
                                long bottomLeftRadius = ArraysUtil.shrinkRadius(strokeWidth, roundRect.bottomLeftRadius);
                                long bottomRightRadius = ArraysUtil.shrinkRadius(strokeWidth, roundRect.bottomRightRadius);
                                PathShape.addRoundRect(innerPath, new RoundedBox(strokeWidth, strokeWidth, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
                                borderPath.op(borderPath, innerPath, 0);
                            }
                            result = scope.onDrawWithContent(new ClickDispatcher(borderPath, brush, (byte) 12));
                        }
                    } else if (outline instanceof RectangleDescriptor) {
                        ScreenConfig brush = layout.brush;
                        DrawStyle style;
                        // Filling covers the whole size from the origin with FillStyle; otherwise
                        // a stroke is drawn at the half-stroke offset with the reduced borderSize.
                        if (fillArea) {
                            borderSize = scope.cacheParams.getSize();
                            topLeft = 0L;
                            style = FillStyle.INSTANCE;
                        } else {
                            style = new StrokeStyle(strokeWidth, 0.0F, 0, 0, null, 30);
                        }
                        result = scope.onDrawWithContent(new RectBorderDraw(brush, topLeft, borderSize, style));
                    } else {
                        WhenBranches.noMatch();
                        result = null;
                    }
                } else {
                    // Draws the content with no border when the size checks above fail.
                    result = scope.onDrawWithContent(new Dropper((byte) 0));
                }
                return result;
            }
            case 13: {
                ModifierNode node = (ScrollHandler) target;
                Offset offset = (Offset) input;
                // A node that is not attached ignores the offset; an attached one launches a
                // Resume coroutine in its own scope.
                if (node.isAttached) {
                    Launcher.launch(node.getCoroutineScope(), null, null, new Resume(node, offset, null, (byte) 10), 3);
                }
                return unit;
            }
            case 14: {
                Sink sink = (Sink) target;
                Event event = (Event) input;
                // The sink sees the event first, and only then is the event consumed.
                sink.accept(event);
                event.consume();
                return unit;
            }
            case 15: {
                FlagHolder holder = (FlagHolder) target;
                Boolean flag = (Boolean) input;
                // A null flag fails this check, so the state is never set to null.
                flag.getClass();
                holder.state.setValue(flag);
                return unit;
            }
            case 16: {
                CancellationSignal signal = (CancellationSignal) target;
                // Only a non-null throwable cancels the signal; a null input leaves it untouched.
                if ((Throwable) input != null) {
                    signal.cancel();
                }
                return unit;
            }
            case 17: {
                ViewHost host = (ViewHost) target;
                HostInput hostInput = (HostInput) input;
                ViewAdapter adapter = host.adapter;
                // The adapter is created lazily for the host's view and cached, so every later
                // call returns the same instance whatever the input.
                if (adapter == null) {
                    View view = host.view;
                    adapter = new ViewAdapter(view);
                    host.adapter = adapter;
                }
                return adapter;
            }
            case 18: {
                DbItemDialog dialog = (DbItemDialog) target;
                FileFormat format = (FileFormat) input;
                // A null format fails here, before the dialog's settings are changed.
                format.getClass();
                dialog.getSettings().format = format;
                return unit;
            }
            case 19: {
                DiskCache cache = (DiskCache) target;
                ((IOException) input).getClass();
                TimeZone timeZone = TimeZones.DEFAULT;
                // Any IOException passed in marks the cache as having journal errors; tag 20 does
                // the same for FileCache.
                cache.hasJournalErrors = true;
                return unit;
            }
            case 20: {
                FileCache cache = (FileCache) target;
                IOException e = (IOException) input;
                cache.hasJournalErrors = true;
                return unit;
            }
            case 21: {
                NodeOwner owner = (NodeOwner) target;
                TraversalNode node = (TraversalNode) input;
                TraversalAction action;
                // Detached nodes make the traversal skip their subtree; attached ones give up
                // their interop handle to the owner, clear interop and pending, and let the
                // traversal continue.
                if (!node.modifierNode.isAttached) {
                    action = TraversalAction.SkipSubtreeAndContinueTraversal;
                } else {
                    InteropHandle handle = node.interop;
                    if (handle != null) {
                        handle.release(owner);
                    }
                    node.interop = null;
                    node.pending = null;
                    action = TraversalAction.ContinueTraversal;
                }
                return action;
            }
            case 22: {
                NodePredicate predicate = (NodePredicate) target;
                Element element = (Element) input;
                // Elements that are not matchable count as a match (true); matchable ones take the
                // predicate's result, which must be a Boolean.
                return element instanceof MatchableElement ? ((Boolean) predicate.apply(element)).booleanValue() : defaultResult;
            }
            case 23: {
                WaypointDialog dialog = (WaypointDialog) target;
                Feature feature = (Feature) input;
                Context context = dialog.requireContext();
                context.getClass();
                // Each style section is set up or hidden by its own instanceof check, so a feature
                // can show several sections; hidden sections use visibility 8, View.GONE.
                if (feature instanceof PointFeature) {
                    RecyclerView markerColorView = dialog.recyclerviewMarkerColor;
                    if (markerColorView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerviewMarkerColor");
                        throw null;
                    }
                    // The marker colour row uses the contour palette array, shown horizontally
                    // because orientation 0 is LinearLayoutManager's horizontal mode.
                    int[] intArray = dialog.getResources().getIntArray(R.array.colorpalette_shape_contour);
                    intArray.getClass();
                    StyleChangeListener colorListener = new StyleChangeListener(feature, dialog, (byte) 0);
                    LinearLayoutManager manager = new LinearLayoutManager();
                    manager.setOrientation(0);
                    markerColorView.setLayoutManager(manager);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    markerColorView.setAdapter(new SelectionAdapter(Objects.requireNonNull(inflater), intArray, colorListener));
                    // Sizes and labels are parallel lists, so label i names sizes[i]; the seekbar
                    // mapper starts on the "normal" label, with a count of 3.
                    MarkerSize[] sizes = new MarkerSize[3];
                    MarkerSize medium = MarkerSize.Medium;
                    MarkerSize large = MarkerSize.Large;
                    sizes[0] = MarkerSize.Small;
                    sizes[1] = medium;
                    sizes[2] = large;
                    List list = Lists.listOf(sizes);
                    List labels = Lists.listOf(new String[]{dialog.getString(R.string.small), dialog.getString(R.string.normal),
                            dialog.getString(R.string.large)});
                    String string = dialog.getString(R.string.normal);
                    string.getClass();
                    ListValueMapper sizeMapper = new ListValueMapper();
                    sizeMapper.labels = labels;
                    String first = (String) ListUtils.first(labels);
                    String last = (String) ListUtils.last(labels);
                    sizeMapper.value = string;
                    sizeMapper.count = labels.size();
                    WideSeekbar markerSizeBar = dialog.wsMarkerSize;
                    if (markerSizeBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wsMarkerSize");
                        throw null;
                    }
                    markerSizeBar.setValueMapper(sizeMapper);
                    // The size listener gets the sizes list and the mapper, so it can turn the
                    // chosen label position into a MarkerSize.
                    sizeMapper.listener = new SizeChangeListener(feature, list, sizeMapper, dialog, (byte) 13);
                    RecyclerView symbolView = dialog.recyclerViewMarkerSymbol;
                    if (symbolView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewMarkerSymbol");
                        throw null;
                    }
                    StyleChangeListener symbolListener = new StyleChangeListener(feature, dialog, (byte) 1);
                    LinearLayoutManager manager1 = new LinearLayoutManager();
                    manager1.setOrientation(0);
                    symbolView.setLayoutManager(manager1);
                    ItemWrapper symbols = new ItemWrapper(context);
                    ArrayList list2 = new ArrayList<>();
                    // Waypoint symbols that the ItemWrapper cannot find are left out, so the list
                    // can be shorter than the symbol definitions.
                    for (SymbolDef def : (List<SymbolDef>) Symbols.forCategory(SymbolCategory.Waypoint)) {
                        def.getClass();
                        SymbolItem item = symbols.find(def.id);
                        if (item != null) {
                            list2.add(item);
                        }
                    }
                    // first entry stands for "no symbol"
                    list2.add(0, new SymbolItem(context, -100, R.drawable.ic_no_selection_daynight_36dp, 120));
                    LayoutInflater inflater1 = LayoutInflater.from(context);
                    SelectionAdapter symbolAdapter = new SelectionAdapter(Objects.requireNonNull(inflater1), list2);
                    // Symbol clicks go through a TransformAction tagged 12 that wraps the symbol
                    // listener, rather than through an adapter constructor argument.
                    symbolAdapter.onItemClick = new TransformAction(symbolListener, (byte) 12);
                    symbolView.setAdapter(symbolAdapter);
                } else {
                    View containerMarker = dialog.containerMarker;
                    if (containerMarker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("containerMarker");
                        throw null;
                    }
                    containerMarker.setVisibility(8);
                }
                if (feature instanceof StrokeFeature) {
                    RecyclerView contourColorView = dialog.recyclerViewContourColor;
                    if (contourColorView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewContourColor");
                        throw null;
                    }
                    int[] intArray = dialog.getResources().getIntArray(R.array.colorpalette_shape_contour);
                    intArray.getClass();
                    StyleChangeListener colorListener = new StyleChangeListener(feature, dialog, (byte) 2);
                    LinearLayoutManager manager = new LinearLayoutManager();
                    manager.setOrientation(0);
                    contourColorView.setLayoutManager(manager);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    contourColorView.setAdapter(new SelectionAdapter(Objects.requireNonNull(inflater), intArray, colorListener));
                    WideSeekbar strokeWidthBar = dialog.wsStrokeWidth;
                    if (strokeWidthBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wsStrokeWidth");
                        throw null;
                    }
                    // Stroke width runs from 1 to 8 with no starting value set here, while opacity
                    // runs from 0 to 1 and starts at the feature's current opacity.
                    ValueMapper widthMapper = new FloatRangeMapper(1.0F, 8.0F);
                    widthMapper.listener = new StrokeWidthListener(feature, dialog, false);
                    strokeWidthBar.setValueMapper(widthMapper);
                    WideSeekbar strokeOpacityBar = dialog.wsStrokeOpacity;
                    if (strokeOpacityBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wsStrokeOpacity");
                        throw null;
                    }
                    ValueMapper opacityMapper = new FloatRangeMapper(0.0F, 1.0F);
                    opacityMapper.value = ((StrokeFeature) feature).getOpacity();
                    opacityMapper.listener = new StrokeOpacityListener(feature, dialog, (byte) 8);
                    strokeOpacityBar.setValueMapper(opacityMapper);
                } else {
                    View containerStroke = dialog.containerStroke;
                    if (containerStroke == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("containerStroke");
                        throw null;
                    }
                    containerStroke.setVisibility(8);
                }
                if (feature instanceof PolygonFeature) {
                    RecyclerView fillColorView = dialog.recyclerviewFillColor;
                    if (fillColorView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerviewFillColor");
                        throw null;
                    }
                    int[] intArray = dialog.getResources().getIntArray(R.array.colorpalette_default);
                    intArray.getClass();
                    StyleChangeListener colorListener = new StyleChangeListener(feature, dialog, (byte) 3);
                    LinearLayoutManager manager = new LinearLayoutManager();
                    manager.setOrientation(0);
                    fillColorView.setLayoutManager(manager);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    fillColorView.setAdapter(new SelectionAdapter(Objects.requireNonNull(inflater), intArray, colorListener));
                    WideSeekbar fillOpacityBar = dialog.wsFillOpacity;
                    if (fillOpacityBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wsFillOpacity");
                        throw null;
                    }
                    ValueMapper fillMapper = new FloatRangeMapper(0.0F, 1.0F);
                    Paint fillPaint = ((PolygonFeature) feature).style.fillPaint;
                    // The starting fill opacity is the paint alpha divided by 255, so alpha 128
                    // gives about 0.502; with no fill paint it starts at full opacity, 1.0.
                    fillMapper.value = fillPaint != null ? fillPaint.getAlpha() / 255.0F : fullOpacity;
                    fillMapper.listener = new FillOpacityListener(feature, dialog, (byte) 10);
                    fillOpacityBar.setValueMapper(fillMapper);
                } else {
                    View containerArea = dialog.containerArea;
                    if (containerArea == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("containerArea");
                        throw null;
                    }
                    containerArea.setVisibility(8);
                }
                return unit;
            }
            case 24: {
                DrawCommand current = (DrawCommand) target;
                DrawCommand command = (DrawCommand) input;
                // Marks the command that is identical to the captured one with " > " and all
                // others with three spaces, so lines stay aligned in a listing.
                String marker = current == command ? " > " : "   ";
                int length;
                int cursorPosition;
                String prefix;
                String str;
                if (command instanceof TextSegment) {
                    TextSegment commit = (TextSegment) command;
                    length = commit.annotatedText.text.length();
                    cursorPosition = commit.newCursorPosition;
                    prefix = "CommitTextCommand(text.length=";
                    // The text length and cursor are joined between the prefix, separator and
                    // closing parenthesis; text "abc" with cursor 1 passes 3 and 1.
                    str = Texts.joinInts(length, cursorPosition, prefix, ", newCursorPosition=", ")");
                } else if (!(command instanceof SetComposingTextCommand)) {
                    if (command instanceof SetComposingRegionCommand) {
                        str = ((SetComposingRegionCommand) command).toString();
                    } else if (command instanceof DeleteTextCommand) {
                        str = ((DeleteTextCommand) command).toString();
                    } else if (command instanceof DeleteCodePointsCommand) {
                        str = ((DeleteCodePointsCommand) command).toString();
                    } else if (command instanceof SetSelectionCommand) {
                        str = ((SetSelectionCommand) command).toString();
                    } else if (command instanceof FinishComposingTextCommand) {
                        str = "FinishComposingTextCommand()";
                    } else if (command instanceof DeleteAllCommand) {
                        str = "DeleteAllCommand()";
                    } else {
                        // Commands of any other type are named by the simple name of their
                        // reflected class, with a fixed fallback when there is no simple name.
                        Class commandClass = command.getClass();
                        String simpleName = ReflectionLookup.factory.classOf(commandClass).getSimpleName();
                        str = "Unknown EditCommand: ".concat(simpleName == null ? "{anonymous EditCommand}" : simpleName);
                    }
                } else {
                    SetComposingTextCommand composing = (SetComposingTextCommand) command;
                    length = composing.annotatedText.text.length();
                    cursorPosition = composing.newCursorPosition;
                    prefix = "SetComposingTextCommand(text.length=";
                    str = Texts.joinInts(length, cursorPosition, prefix, ", newCursorPosition=", ")");
                }
                // A command that matches the captured one and is a DeleteAllCommand gives " >
                // DeleteAllCommand()".
                return marker.concat(str);
            }
            case 25: {
                EditWaypointActivity activity = (EditWaypointActivity) target;
                Bitmap bitmap = (Bitmap) input;
                // Works like tag 3 for the edit activity: a non-null bitmap fills the thumbnail
                // and shows child 1 of the switcher.
                if (bitmap != null) {
                    ImageView ivPhotoThumb = activity.ivPhotoThumb;
                    if (ivPhotoThumb == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivPhotoThumb");
                        throw null;
                    }
                    ivPhotoThumb.setImageBitmap(bitmap);
                    ViewAnimator viewSwitcherPhoto = activity.viewSwitcherPhoto;
                    if (viewSwitcherPhoto == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewSwitcherPhoto");
                        throw null;
                    }
                    viewSwitcherPhoto.setDisplayedChild(1);
                } else {
                    int flag = EditWaypointActivity.NONE;
                }
                return unit;
            }
            case 26: {
                WaypointEditDialog dialog = (WaypointEditDialog) target;
                Bitmap bitmap = (Bitmap) input;
                // Same thumbnail handling for the edit dialog; a null bitmap changes nothing.
                if (bitmap != null) {
                    ImageView ivPhotoThumb = dialog.ivPhotoThumb;
                    if (ivPhotoThumb == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivPhotoThumb");
                        throw null;
                    }
                    ivPhotoThumb.setImageBitmap(bitmap);
                    ViewAnimator viewSwitcherPhoto = dialog.viewSwitcherPhoto;
                    if (viewSwitcherPhoto == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewSwitcherPhoto");
                        throw null;
                    }
                    viewSwitcherPhoto.setDisplayedChild(1);
                }
                return unit;
            }
            case 27: {
                RequestResolver resolver = (RequestResolver) target;
                LayoutRequest request = (LayoutRequest) input;
                LayoutSpec spec = request.spec;
                int width = request.width;
                int height = request.height;
                // Resolves a copy of the request whose first field is null and whose spec, width
                // and height are kept, then returns the resolution's value.
                return resolver.resolve(new LayoutRequest(null, spec, width, height)).value;
            }
            case 28: {
                NorthAmericaFMActivity activity = (NorthAmericaFMActivity) target;
                Boolean show = (Boolean) input;
                int requestCode = NorthAmericaFMActivity.dialogRequestCode;
                // Unboxing show throws for a null input; a dialog is shown only when show is true
                // and one is pending.
                if (show && activity.getViewModel().pendingDialog) {
                    activity.runOnUiThread(new ShowDialogRunnable(activity, (byte) 0));
                    // Runs one runnable on the UI thread now and a second one 1000 ms later, then
                    // clears the pending flag so that a later true does not show the dialog again.
                    activity.getHandler().postDelayed(new ShowDialogRunnable(activity, (byte) 1), 1000L);
                    activity.getViewModel().pendingDialogState.setValue(Boolean.FALSE);
                }
                return unit;
            }
            default: {
                // The flag is read through the class, so every instance shares it: while it stays
                // true, later default calls return Unit without completing their own target.
                Completable completable = (CompletionTarget) target;
                // complete only once
                if (OnceFlag.fired.compareAndSet(false, true)) {
                    completable.complete(unit);
                }
                return unit;
            }
        }
    }
}
