/*
 * Routes each invoke(Object) call to one of thirty branches: twenty-nine numbered cases plus a
 * default. The branch is chosen by the kind byte fixed at construction, and target supplies the
 * object that branch works on. The branches cover copying graphics-layer properties, clamping
 * scroll and counter deltas, tracking watched and read objects, styling link annotations,
 * accepting drops by mime type, and opening or updating map, shape, route and track screens. Both
 * fields are final, so any state change lands on the target or the argument. Kind 19 wraps another
 * dispatcher, so one invoke can recurse once for each level of nesting.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.miberen.mapapp.SuggestMapsforgeMapsActivity;
import com.miberen.mapapp.TileMapPreviewFragment;
import com.miberen.mapapp.TrackAnimationFullscreenActivity;
import com.miberen.mapapp.lists.RouteListActivity;
import com.miberen.mapapp.shapes.ShapeDetailsActivity;

import java.util.Collection;
import java.util.List;

/**
 * One Function implementation that picks its behaviour by kind; target is cast to the type each
 * case expects, so a mismatched target/kind pair fails with ClassCastException on first invoke.
 */
public final class ActionDispatcher implements Function {
    /**
     * Selects the switch case in invoke. Any value without its own case, including negatives and
     * 29 or above, falls to the default branch, which expects a Context target.
     */
    public final byte kind;
    /**
     * Receiver for the selected case. It is typed Object so one class can serve every kind, which
     * means its runtime type must match the cast made by the case for kind.
     */
    public final Object target;

    /**
     * Takes target first and kind second. Nothing here checks that the pair fits, so a mismatch
     * only shows up when invoke runs.
     */
    public ActionDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Wraps another dispatcher under kind 19, which forwards the context of a UnitHolder node to
     * it.
     */
    public ActionDispatcher(ActionDispatcher actionDispatcher, ConstructorTag tag) {
        // Delegating stores the wrapped dispatcher as this instance's target, which is the object
        // case 19 casts back to ActionDispatcher.
        this(actionDispatcher, (byte) 19);
    }

    /**
     * Each case casts both target and arg to its own expected types. The result is Unit.INSTANCE
     * for side-effect cases, a Boolean for predicates, a Float for consumed deltas, a fresh value
     * for cases 4 and 24, and possibly null for cases 19 and 20.
     */
    @Override // unnamed.Function
    public final Object invoke(Object arg) {
        // Stays null for cases 19 and 20 when their required input is absent, so those cases can
        // return null.
        Object unit = null;
        // Starts true so that case 2 answers TRUE when there are no attributes, and so that case
        // 21 can return it unchanged on the first accepted mime type before it is set false after
        // the loop.
        boolean result = true;
        switch (kind) {
            case 0:
                ((DrawCommandHandler) this.target).draw((DrawCommand) arg);
                return Unit.INSTANCE;
            case 1:
                GotoDialogFragment gotoDialogFragment = (GotoDialogFragment) this.target;
                // Only the id is read from the route, so it is held through its IdentifiedItem
                // view.
                IdentifiedItem route2 = (Route2) arg;
                androidx.fragment.app.FragmentActivity activity = gotoDialogFragment.getActivity();
                // A fragment whose activity is missing or is not a TrackingActivity fails this
                // test and does nothing. refresh runs only after the activity has been called.
                if (activity instanceof TrackingActivity) {
                    ((TrackingActivity) activity).showNotImplemented(route2.id);
                    gotoDialogFragment.refresh();
                }
                return Unit.INSTANCE;
            case 2:
                Attributes2 attributes2 = ((MapEntryPair) this.target).attributes;
                // Null attributes mean no constraint, so every argument matches.
                if (attributes2 != null) {
                    result = attributes2.matches(arg);
                }
                return Boolean.valueOf(result);
            case 3:
                ItemCounter counter = (ItemCounter) this.target;
                float floatValue = ((Float) arg).floatValue();
                Metric metric = counter.metric;
                // Adds the carried fractional residual so sub-pixel deltas accumulate across calls
                // instead of being lost to rounding.
                float requested = metric.get() + floatValue + counter.residual;
                // The value is clamped between 0 and limit. For example, metric 8, limit 10, input
                // 5 and residual 0 give requested 13, clamped 10 and delta 2; the metric becomes
                // 10 and 2 is returned instead of 5.
                float clamped = MathClamp.clamp(requested, 0.0f, counter.limit.get());
                // Exact float comparison is intended: equality means the clamp did not change the
                // requested value.
                boolean unclamped = requested == clamped;
                float delta = clamped - metric.get();
                // The metric only takes whole steps; e.g. delta 2.7 moves it by 3 and leaves
                // residual -0.3 for the next call.
                int round = Math.round(delta);
                metric.set(metric.get() + round);
                counter.residual = delta - round;
                // When clamped, reports the delta actually applied; otherwise echoes the input so
                // the caller sees it fully consumed.
                return Float.valueOf(!unclamped ? delta : floatValue);
            case 4:
                TimeOwner timeOwner = (TimeOwner) this.target;
                // Converts the packed offset using the owner's own from and to fields, then wraps
                // the packed long in a new Offset rather than changing the argument.
                return new Offset(timeOwner.convert(timeOwner.from, ((Offset) arg).packedValue, timeOwner.to));
            case 5:
                ErrorCallback errorCallback = (ErrorCallback) this.target;
                PointerInputChange pointerInputChange = (PointerInputChange) arg;
                // Only changes whose type the callback accepts are consumed; all others pass
                // through untouched.
                if (errorCallback.accepts(pointerInputChange.type)) {
                    pointerInputChange.consume();
                }
                return Unit.INSTANCE;
            case 6:
                CategoryRating ageRatingProperty = (CategoryRating) this.target;
                PropertyBuilder propertyBuilder = (PropertyBuilder) arg;
                // Copies the target's rating onto the caller's builder and returns Unit.
                PropertyDefs.applyRating(propertyBuilder, ageRatingProperty.rating);
                return Unit.INSTANCE;
            case 7:
                ScrollCallbacks scrollCallbacks = (ScrollCallbacks) this.target;
                ((List) arg).add((Float) scrollCallbacks.currentValue());
                return Boolean.TRUE;
            case 8:
                ShadowGraphicsLayerElement shadowGraphicsLayerElement = (ShadowGraphicsLayerElement) this.target;
                GraphicsLayerImpl graphicsLayer = (GraphicsLayerImpl) arg;
                // Only the elevation is scaled by density; the other properties below are copied
                // as they are.
                float elevation = shadowGraphicsLayerElement.elevation;
                // Elevation is in density-independent units; multiplying by density gives pixels,
                // e.g. 4 at density 2.5 gives a shadow elevation of 10.
                graphicsLayer.setShadowElevation(graphicsLayer.graphicsDensity.getDensity() * elevation);
                graphicsLayer.setShape(shadowGraphicsLayerElement.shape);
                graphicsLayer.setClip(shadowGraphicsLayerElement.clip);
                graphicsLayer.setAmbientShadowColor(shadowGraphicsLayerElement.ambientColor);
                graphicsLayer.setSpotShadowColor(shadowGraphicsLayerElement.spotColor);
                return Unit.INSTANCE;
            case 9:
                ShapeDetailsActivity shapeDetailsActivity = (ShapeDetailsActivity) this.target;
                HitFeature hitFeature = (HitFeature) arg;
                int i = ShapeDetailsActivity.DEFAULT_INDEX;
                // A null hit clears the selection and shows page 0. A hit selects the matching
                // feature, centres the map on it and shows page 1.
                if (hitFeature != null) {
                    FeatureStore store = (FeatureStore) shapeDetailsActivity.getViewModel().features.getValue();
                    // If the store has not loaded, or the id is not found in it, neither the
                    // selection nor the page changes.
                    if (store != null) {
                        ShapeFeature feature = store.findById(hitFeature.id);
                        if (feature != null) {
                            shapeDetailsActivity.getViewModel().selectedFeature.setValue(feature);
                            TileMapPreviewFragment tileMapPreviewFragment = shapeDetailsActivity.mapPreviewFragment;
                            if (tileMapPreviewFragment == null) {
                                // Follows the helper call with throw null, so a null
                                // mapPreviewFragment never reaches setCenter.
                                Objects2.throwUninitialized("mapPreviewFrag");
                                throw null;
                            }
                            // Centres on the feature's point, reading the point once for the
                            // latitude and once for the longitude.
                            tileMapPreviewFragment.getMapView().setCenter(feature.getPoint().lat, feature.getPoint().lon, true);
                            ViewPager2 viewPager2 = shapeDetailsActivity.viewPager;
                            if (viewPager2 == null) {
                                Objects2.throwUninitialized("viewPager");
                                throw null;
                            }
                            viewPager2.setCurrentItem(1);
                        }
                    }
                } else {
                    shapeDetailsActivity.getViewModel().selectedFeature.setValue(null);
                    ViewPager2 viewPager22 = shapeDetailsActivity.viewPager;
                    if (viewPager22 == null) {
                        Objects2.throwUninitialized("viewPager");
                        throw null;
                    }
                    viewPager22.setCurrentItem(0);
                }
                return Unit.INSTANCE;
            case 10:
                GraphicsLayerSpec layerSpec = (GraphicsLayerSpec) this.target;
                GraphicsLayerImpl graphicsLayer2 = (GraphicsLayerImpl) arg;
                // Scale, alpha, translation, size, shape, clip and the shadow colours go through
                // setters. The remaining properties are compared and flagged inline below.
                graphicsLayer2.setScaleX(layerSpec.scaleX);
                graphicsLayer2.setScaleY(layerSpec.scaleY);
                graphicsLayer2.setAlpha(layerSpec.alpha);
                float rotationZ = layerSpec.rotationZ;
                // Each field is written only when it changes, and its own bit in dirtyFlags marks
                // it so unchanged properties are not reapplied.
                if (graphicsLayer2.rotationZ != rotationZ) {
                    // Each flag is a separate single bit, so changes accumulate. For example, if
                    // rotationX and perspective both change, 512 | 2048 sets 2560 in dirtyFlags.
                    graphicsLayer2.dirtyFlags |= 8;
                    graphicsLayer2.rotationZ = rotationZ;
                }
                graphicsLayer2.setTranslationX(layerSpec.translationX);
                graphicsLayer2.setTranslationY(layerSpec.translationY);
                float cameraDistance = layerSpec.cameraDistance;
                if (graphicsLayer2.cameraDistance != cameraDistance) {
                    graphicsLayer2.dirtyFlags |= 256;
                    graphicsLayer2.cameraDistance = cameraDistance;
                }
                float rotationX = layerSpec.rotationX;
                if (graphicsLayer2.rotationX != rotationX) {
                    graphicsLayer2.dirtyFlags |= 512;
                    graphicsLayer2.rotationX = rotationX;
                }
                float rotationY = layerSpec.rotationY;
                if (graphicsLayer2.rotationY != rotationY) {
                    graphicsLayer2.dirtyFlags |= 1024;
                    graphicsLayer2.rotationY = rotationY;
                }
                float perspective = layerSpec.perspective;
                if (graphicsLayer2.perspective != perspective) {
                    graphicsLayer2.dirtyFlags |= 2048;
                    graphicsLayer2.perspective = perspective;
                }
                graphicsLayer2.setSize(layerSpec.size);
                graphicsLayer2.setShape(layerSpec.shape);
                graphicsLayer2.setClip(layerSpec.clip);
                graphicsLayer2.setAmbientShadowColor(layerSpec.ambientColor);
                graphicsLayer2.setSpotShadowColor(layerSpec.spotColor);
                int flagsMode = layerSpec.flagsMode;
                if (graphicsLayer2.flagsMode != flagsMode) {
                    graphicsLayer2.dirtyFlags |= 32768;
                    graphicsLayer2.flagsMode = flagsMode;
                }
                int compositingStrategy = layerSpec.compositingStrategy;
                if (graphicsLayer2.compositingStrategy != compositingStrategy) {
                    graphicsLayer2.dirtyFlags |= 524288;
                    graphicsLayer2.compositingStrategy = compositingStrategy;
                }
                ColorFilter colorFilter = layerSpec.colorFilter;
                // Object-valued properties are compared through Objects2.equal instead of the
                // primitive != used for the numeric fields above.
                if (!Objects2.equal(graphicsLayer2.colorFilter, colorFilter)) {
                    graphicsLayer2.dirtyFlags |= 262144;
                    graphicsLayer2.colorFilter = colorFilter;
                }
                LayerEffect renderEffect = layerSpec.renderEffect;
                if (!Objects2.equal(graphicsLayer2.renderEffect, renderEffect)) {
                    graphicsLayer2.dirtyFlags |= 1048576;
                    graphicsLayer2.renderEffect = renderEffect;
                }
                return Unit.INSTANCE;
            case 11:
                SubscriptionTracker tracker = (SubscriptionTracker) this.target;
                SubscriptionScope subscription = tracker.subscription;
                // getClass acts as a null check, so a tracker without a subscription throws
                // NullPointerException here.
                subscription.getClass();
                // subscription was just read from tracker, so this check compares it with itself
                // and does not throw here.
                if (!Objects2.equal(tracker.subscription, subscription)) {
                    ThrowHelpers.throwIllegalState("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                }
                TimelineListener timelineListener = tracker.watchSet;
                Object soleWatched = tracker.soleWatchedObject;
                // Invariant: at most one of watchSet and soleWatchedObject is non-null; one
                // watched object is kept without allocating a set.
                if (timelineListener != null) {
                    if (soleWatched != null) {
                        ThrowHelpers.throwIllegalState("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                    }
                    // While a set exists, every further watch goes into it.
                    timelineListener.add(arg);
                } else if (soleWatched == null) {
                    tracker.soleWatchedObject = arg;
                } else {
                    // On the second distinct watch the single object is promoted into a fresh set
                    // and the single slot cleared, keeping the invariant.
                    TimelineListener emptyWatchSet = WatchSets.EMPTY;
                    // Watching A and then B stores A in the single slot first; the second call
                    // builds a set holding A and B and clears the slot.
                    TimelineListener timelineListener2 = new TimelineListener();
                    timelineListener2.add(soleWatched);
                    timelineListener2.add(arg);
                    tracker.watchSet = timelineListener2;
                    tracker.soleWatchedObject = null;
                }
                return Unit.INSTANCE;
            case 12:
                // Returns TRUE when the entry's key equals the target key.
                return Boolean.valueOf(Objects2.equal(((KeyedEntry) arg).key, ((ResourceKey) this.target)));
            case 13:
                ObserverRegistry registry = (ObserverRegistry) this.target;
                // The read set is created and registered under the lock so concurrent reads for
                // the same owner share one tracker.
                synchronized (registry.lock) {
                    // The current owner and token are read inside the same lock, so each read is
                    // recorded against a consistent scope.
                    ObservedScope scope = (ObservedScope) registry.currentScope;
                    Object owner = scope.currentOwner;
                    int token = scope.currentToken;
                    ReadTracker readSet = scope.readSet;
                    // The first read in a scope creates the tracker and registers it in scopeMap
                    // under the current owner. Later reads in the same scope reuse scope.readSet.
                    if (readSet == null) {
                        readSet = new ReadTracker();
                        scope.readSet = readSet;
                        scope.scopeMap.put(owner, readSet);
                    }
                    scope.recordRead(arg, token, owner, readSet);
                }
                return Unit.INSTANCE;
            case 14:
                SuggestMapsforgeMapsActivity suggestMapsforgeMapsActivity = (SuggestMapsforgeMapsActivity) this.target;
                SearchResult searchResult = (SearchResult) arg;
                int suggestDefault = SuggestMapsforgeMapsActivity.defaultValue;
                // getClass rejects a null result before its url is read. A duration of 0 is
                // Toast.LENGTH_SHORT.
                searchResult.getClass();
                Toast.makeText(suggestMapsforgeMapsActivity, searchResult.url, 0).show();
                return Unit.INSTANCE;
            case 15:
                Function2 function2 = (Function2) this.target;
                TextProxy textProxy = ButtonComposable.textProxy;
                SessionState2 sessionState2 = (SessionState2) arg;
                // Passes the state's current value together with its holder converted through the
                // shared text proxy's converter.
                function2.invoke(sessionState2.value.getValue(), textProxy.converter.convert(sessionState2.holder));
                return Unit.INSTANCE;
            case 16:
                DensityFactor density = (DensityFactor) this.target;
                ((Float) arg).getClass();
                // The argument is only null-checked; the result is always 56 dp converted to
                // pixels, whatever value is passed.
                return density.toPx(56.0f);
            case 17:
                Drawable drawable = (Drawable) this.target;
                DrawScope drawScope = (DrawScope) arg;
                // The canvas is taken from the scope's draw context, so drawing lands in the
                // current draw pass.
                DrawCanvas canvas = drawScope.getDrawContext().getCanvas();
                // The packed size holds width in the high 32 bits and height in the low 32 bits,
                // each as float bits; the drawable bounds truncate them to ints.
                drawable.setBounds(0, 0, (int) Float.intBitsToFloat((int) (drawScope.getSize() >> 32)),
                        (int) Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)));
                // Bounds are set before drawing so the drawable fills the draw area; for example,
                // a size of 100.7 by 40.2 gives bounds of 100 by 40.
                drawable.draw(CanvasAdapters.nativeCanvas(canvas));
                return Unit.INSTANCE;
            case 18:
                PairedSignals pairedSignals = (PairedSignals) this.target;
                ((Function) arg).invoke(pairedSignals);
                return Unit.INSTANCE;
            case 19:
                ActionDispatcher actionDispatcher = (ActionDispatcher) this.target;
                NestedScrollNodeMarker nestedScrollNodeMarker = (NestedScrollNodeMarker) arg;
                // Only UnitHolder nodes are handled; any other node type is reported and yields
                // null instead of TRUE.
                if (nestedScrollNodeMarker instanceof UnitHolder) {
                    // The context goes to the wrapped dispatcher, whose own kind decides what is
                    // done with it.
                    actionDispatcher.invoke(((UnitHolder) nestedScrollNodeMarker).context);
                    unit = Boolean.TRUE;
                } else {
                    Logger3.reportError("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
                }
                return unit;
            case 20:
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.target;
                LayoutNode layoutNode = (LayoutNode) arg;
                // A missing position falls back to PositionState.DEFAULT, so resolve always gets a
                // position.
                PositionState position = (PositionState) settingsViewModel.state.position.getValue();
                if (position == null) {
                    position = PositionState.DEFAULT;
                }
                // A current layout is required. When it is null, the error helpers are called
                // instead of resolve.
                LayoutNode currentLayout = settingsViewModel.layoutHolder.current();
                if (currentLayout != null) {
                    // Whatever resolve returns becomes this call's result.
                    unit = CoroutineLauncher.resolve(position, currentLayout, layoutNode);
                } else {
                    StateErrors.illegalState("Required value was null.");
                    NothingErrors.throwNothing();
                }
                return unit;
            case 21:
                ProducerBuilder producerBuilder = (ProducerBuilder) this.target;
                ClipDescription clipDescription = ((DropEvent) arg).dragEvent.getClipDescription();
                // The accepted mime types are produced afresh on every drop event.
                Iterable iterable = (Iterable) producerBuilder.produce();
                // An empty collection skips the loop and yields false; a non-Collection iterable
                // is always iterated.
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    for (MimeType mimeType : (Iterable<MimeType>) iterable) {
                        // The ANY mime type accepts the drop even when the event carries no clip
                        // description.
                        if (Objects2.equal(mimeType, MimeType.ANY) || (clipDescription != null && clipDescription.hasMimeType(mimeType.value))) {
                            return Boolean.valueOf(result);
                        }
                    }
                }
                // Reached only when no mime type matched. For example, a list holding only
                // text/plain against a clip carrying image/png returns false.
                result = false;
                return Boolean.valueOf(result);
            case 22:
                ((GraphicsLayerImpl) arg).setAlpha(((Number) ((FadeState) this.target).alphaState.getValue()).floatValue());
                return Unit.INSTANCE;
            case 23:
                ScrollBounds scrollBounds = (ScrollBounds) this.target;
                float scrollDelta = ((Float) arg).floatValue();
                FloatState offsetState = scrollBounds.offset;
                // Restricts the delta so offset stays within 0 and maxOffset; e.g. offset 90, max
                // 100, delta 25 applies only 10.
                float newOffset = offsetState.getFloatValue() + scrollDelta;
                FloatState maxOffsetState = scrollBounds.maxOffset;
                if (newOffset > maxOffsetState.getFloatValue()) {
                    scrollDelta = maxOffsetState.getFloatValue() - offsetState.getFloatValue();
                } else if (newOffset < 0.0f) {
                    // For example, offset 10 with delta -25 applies only -10, leaving the offset
                    // at 0.
                    scrollDelta = -offsetState.getFloatValue();
                }
                offsetState.setFloatValue(offsetState.getFloatValue() + scrollDelta);
                // Returns the delta actually applied, so the caller can compare it with its
                // request to find the unconsumed part.
                return Float.valueOf(scrollDelta);
            case 24:
                LinkStyles linkStyles = (LinkStyles) this.target;
                Range range = (Range) arg;
                TextAnnotation annotation = (TextAnnotation) range.item;
                // Only annotations without a style get linkStyles; annotations that already have a
                // style are returned unchanged.
                if (annotation instanceof UrlAnnotation) {
                    UrlAnnotation urlAnnotation = (UrlAnnotation) annotation;
                    if (urlAnnotation.style == null) {
                        String url = urlAnnotation.url;
                        // Returns at once with a copy carrying the styled annotation, so the
                        // LinkUrl check below runs only for other annotation types.
                        return Range.copy(range, new UrlAnnotation(url, linkStyles), 0, 0, 14);
                    }
                }
                if (annotation instanceof LinkUrl) {
                    LinkUrl linkUrl = (LinkUrl) annotation;
                    if (linkUrl.style == null) {
                        String url2 = linkUrl.url;
                        // Replaces range with a styled copy. Any other annotation type falls
                        // through and is returned as it arrived.
                        range = Range.copy(range, new LinkUrl(url2, linkStyles), 0, 0, 14);
                    }
                }
                return range;
            case 25:
                // Returns TRUE when the value equals the target key.
                return Boolean.valueOf(Objects2.equal((ShapeTypeValue) arg, ((ShapeTypeKey) this.target)));
            case 26:
                BaseMapActivity baseMapActivity = (BaseMapActivity) this.target;
                StartRouteResult startRouteResult = (StartRouteResult) arg;
                // getClass rejects a null result before any field is read.
                startRouteResult.getClass();
                // A result that did not start changes nothing. When both are present, routeId
                // takes precedence over navigationRequest.
                if (startRouteResult.started) {
                    Long routeId = startRouteResult.routeId;
                    NavigationRequest navigationRequest = startRouteResult.navigationRequest;
                    if (routeId != null) {
                        // Passes the single route id as a one-element array.
                        baseMapActivity.finishPendingSelection(new long[]{routeId.longValue()});
                    } else if (navigationRequest != null) {
                        OverlayManager overlayManager = baseMapActivity.overlayManager;
                        // Assumes overlay 29 exists once a navigation request arrives; a missing
                        // manager or overlay throws from getClass.
                        Object overlay = overlayManager == null ? null : overlayManager.getOverlay(29);
                        overlay.getClass();
                        ((RouteNavOverlay) overlay).setRoute(navigationRequest);
                        // Moves the map after the overlay has received the route, using the
                        // request's position with 0 as the second argument.
                        baseMapActivity.moveMapTo(navigationRequest.position, 0);
                    }
                }
                return Unit.INSTANCE;
            case 27:
                TrackAnimationFullscreenActivity trackAnimationFullscreenActivity = (TrackAnimationFullscreenActivity) this.target;
                // true holds the controls by cancelling the pending hide; false restarts the hide
                // countdown.
                if (((Boolean) arg).booleanValue()) {
                    trackAnimationFullscreenActivity.handler.removeCallbacks(trackAnimationFullscreenActivity.hideRunnable);
                } else {
                    // The static read does not affect the branch; only resetHideTimer acts here.
                    int animationDefault = TrackAnimationFullscreenActivity.defaultValue;
                    trackAnimationFullscreenActivity.resetHideTimer();
                }
                return Unit.INSTANCE;
            case 28:
                androidx.fragment.app.Fragment fragment = (TrackListFragment) this.target;
                ((Long) arg).getClass();
                List folderTypes = TrackListFragment.folderTypes;
                Activity hostActivity = fragment.getActivity();
                if (hostActivity != null) {
                    // -1 sets the unspecified orientation so the next activity is not held to the
                    // list's orientation.
                    hostActivity.setRequestedOrientation(-1);
                }
                // Starts the route list from the fragment, using its host activity as the Intent's
                // context.
                fragment.startActivity(new Intent(fragment.getActivity(), (Class<?>) RouteListActivity.class));
                return Unit.INSTANCE;
            default:
                // Handles every kind without a numbered case. The id is null-checked and the route
                // list is opened from the target context.
                Context context = (Context) this.target;
                ((Long) arg).getClass();
                context.startActivity(new Intent(context, (Class<?>) RouteListActivity.class));
                return Unit.INSTANCE;
        }
    }
}
