/*
 * Implements many unrelated callback and builder interfaces in one class, and each method casts
 * _instance to the single type it serves: a CoordinatorLayout for insets, an ActionMenuView for
 * menu events, a session listener for web messages, a CacheMapSpecifyZoomActivity or
 * SpecifyBboxDialogFragment for zoom controls, a ConnectionPlanner for connection search and a
 * keyset builder for keys. Constructors fix variant and _instance together, and only onTextChanged
 * reads variant back, to pick its binding. Some roles keep state across calls: the keyset methods
 * lock on this and grow one builder, register fills a HashMap, and the array constructor leaves a
 * grid of ArcSegment rows. Many interface methods return this, a constant or nothing.
 */
package unnamed;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Parcel;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.mapapp.CacheMapSpecifyZoomActivity;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.view.SegmentsSeekbar;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback implementation; {@code variant} selects which role an instance plays and
 * {@code _instance} holds the object it works on.
 */
public final class DelegatingHandler implements WebMessageListenerBoundaryInterface, MenuCallback, InsetsListener,
        AnimationRunner, ConnectionFinder, FontCallback, DescriptorCopyBuilder, RemoteCall, RangeSeekListener,
        ArgumentVisitor, ZoomListener, TextChangeListener, ExpandListener, StateCallback {
    public final byte variant;
    /**
     * Most callbacks cast this to the type they need, so invoking a callback whose expected type
     * differs from the stored object throws ClassCastException; the (byte, boolean) constructor
     * leaves it null.
     */
    public Object _instance;

    /**
     * Walks the group's children depth first and sets owner on every nested NodeGroup reached
     * through other groups; children that are not NodeGroups are skipped and not descended into,
     * and the group passed in keeps its own owner.
     */
    public static void propagateOwner(NodeOwner owner, NodeGroup group) {
        Iterator iterator = group.children.iterator();

        while (iterator.hasNext()) {
            Object next = iterator.next();
            TreeNode node = (TreeNode) next;

            if (node instanceof NodeGroup) {
                NodeGroup child = (NodeGroup) node;

                child.owner = owner;
                propagateOwner(owner, child);
            }
        }
    }

    /**
     * Builds one row of ArcSegment for each interval between consecutive times, so times of length
     * 4 give three rows. Interval i runs from times[i] to times[i+1] and from points[i] to
     * points[i+1], so arcModes needs an entry per interval and points needs one per time. The grid
     * replaces _instance, and variant is fixed at 3.
     */
    public DelegatingHandler(int[] arcModes, float[] times, float[][] points) {
        variant = 3;
        int segmentCount = times.length - 1;
        ArcSegment[][] segments = new ArcSegment[segmentCount][];
        int lastMode = 1;
        int mode = 1;
        int next;
        for (int index = 0; index < segmentCount; index = next) {
            // Mode comes from arcMode: 0 gives 3, 1 and 2 pass through and reset lastMode, 4 and 5
            // pass through and leave lastMode alone, and any other value reuses the previous
            // interval's mode, which starts at 1. For arcModes 3, 3, 1, 3 the modes are 2, 1, 1,
            // 2.
            int arcMode = arcModes[index];
            if (arcMode != 0) {
                if (arcMode != 1) {
                    if (arcMode != 2) {
                        if (arcMode != 3) {
                            int candidate = 4;
                            if (arcMode != 4) {
                                candidate = 5;
                                if (arcMode == 5) {
                                    mode = candidate;
                                }
                            } else {
                                mode = candidate;
                            }
                        } else {
                            // alternates between the two start directions
                            if (lastMode != 1) {
                                lastMode = 1;
                            } else {
                                lastMode = 2;
                            }
                            mode = lastMode;
                        }
                    } else {
                        lastMode = 2;
                        mode = lastMode;
                    }
                } else {
                    lastMode = 1;
                    mode = lastMode;
                }
            } else {
                mode = 3;
            }
            float[] start = points[index];
            next = index + 1;
            float[] end = points[next];
            float startTime = times[index];
            float endTime = times[next];
            int half = start.length / 2;
            // Coordinates are read as (x, y) pairs at offsets 2k and 2k+1 of both points; a point
            // of 4 floats gives two segments that share the interval's mode and times.
            int pairCount = start.length % 2 + half;
            ArcSegment[] row = new ArcSegment[pairCount];
            for (int pair = 0; pair < pairCount; pair++) {
                int offset = pair << 1;
                int nextOffset = offset + 1;
                row[pair] = new ArcSegment(mode, startTime, endTime, start[offset], start[nextOffset], end[offset],
                        end[nextOffset]);
            }
            segments[index] = row;
        }
        _instance = segments;
    }

    public DelegatingHandler(Object instance, byte variant) {
        this.variant = variant;
        this._instance = instance;
    }

    public DelegatingHandler(byte variant, boolean unused) {
        this.variant = variant;
    }

    public DelegatingHandler(OwnerDescriptor owner, AnnotationsList annotations, SourceElementRef source) {
        variant = 24;
        _instance = new TaggedBox((byte) 18);
    }

    /**
     * variant 15 stores an empty HashMap for register; every other variant creates a
     * ManagedValuesStore and installs it at once.
     */
    public DelegatingHandler(byte variant) {
        this.variant = variant;
        switch (variant) {
            case 15:
                this._instance = new HashMap<>();
                return;
            default:
                {
                    ManagedValuesStore store = new ManagedValuesStore();
                    this._instance = store;
                    // A released store is kept without being installed. Otherwise a store already
                    // marked entered triggers StateErrors.fail before install runs, and entered is
                    // set only after install returns.
                    if (!store.released) {
                        if (store.entered) {
                            StateErrors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                        }
                        store.install();
                        store.entered = true;
                    }
                    return;
                }
        }
    }

    @Override
    public final InsetsResult onApplyInsets(View view, InsetsResult insets) {
        InsetsImpl impl = insets.impl;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this._instance;

        // All work is skipped when the insets equal those stored in t, so dispatching the same
        // insets again causes no new layout pass.
        if (!Objects.equals(coordinatorLayout.t, insets)) {
            coordinatorLayout.t = insets;
            // u is true for a positive top inset. willNotDraw is set only when u is false and
            // there is no background, so either a top inset or a background keeps the layout
            // drawing.
            coordinatorLayout.u = insets.getTopInset() > 0;
            coordinatorLayout.setWillNotDraw(!coordinatorLayout.u && coordinatorLayout.getBackground() == null);

            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = coordinatorLayout.getChildAt(index);
                    WeakHashMap viewTags = ViewCompatState.tags;
                    if (child.getFitsSystemWindows()) {
                        if (((CoordinatorParams) child.getLayoutParams()).behavior != null && impl.isConsumed()) {
                            break;
                        }
                    }
                }
            }

            coordinatorLayout.requestLayout();
        }

        // The insets are returned unchanged whether or not they were stored.
        return insets;
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        // Forwards mode changes to the menu view's D callback when one is set; with none set, the
        // event is dropped.
        MenuCallback callback = ((ActionMenuView) _instance).D;

        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public final void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame,
            InvocationHandler replyProxy) {
        // castTo turns the WebView-side InvocationHandler into a typed boundary interface; each
        // message port is converted the same way and wrapped in a TaggedHolder tagged 25.
        WebMessageBoundaryInterface webMessage = (WebMessageBoundaryInterface) ActivityEnhancer.castTo(
                WebMessageBoundaryInterface.class, message);
        InvocationHandler[] ports = webMessage.getPorts();
        TaggedHolder[] portHolders = new TaggedHolder[ports.length];
        int index = 0;

        while (index < ports.length) {
            InvocationHandler port = ports[index];
            TaggedHolder holder = new TaggedHolder((byte) 25);
            holder.target = (WebMessagePortBoundaryInterface) ActivityEnhancer.castTo(
                    WebMessagePortBoundaryInterface.class, port);
            portHolders[index] = holder;
            index++;
        }

        WebMessageData data = null;

        // With payload support, the message type picks a string or array-buffer accessor, and any
        // other type leaves data null so the message is ignored; without payload support the
        // legacy getData string is used.
        if (WebViewFeatures.MESSAGE_PAYLOAD.isSupportedByWebView()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface) ActivityEnhancer.castTo(
                    WebMessagePayloadBoundaryInterface.class, webMessage.getMessagePayload());

            switch (payload.getType()) {
                case 0:
                    String text = payload.getAsString();

                    data = new WebMessageData(text);
                    break;
                case 1:
                    byte[] buffer = payload.getAsArrayBuffer();

                    data = new WebMessageData(buffer);
                    break;
                default:
                    data = null;
                    break;
            }
        } else {
            String text = webMessage.getData();

            data = new WebMessageData(text);
        }

        if (data != null) {
            IsomorphicObjectBoundaryInterface replyBoundary = (JsReplyProxyBoundaryInterface) ActivityEnhancer.castTo(
                    JsReplyProxyBoundaryInterface.class, replyProxy);

            ReplyProxy peer = (ReplyProxy) replyBoundary.getOrCreatePeer(new ReplyProxyFactory(replyBoundary, (byte) 0));
            JavaScriptSessionService service = (JavaScriptSessionService) ((SessionMessageListener) this._instance).service;
            HashMap sessions = (HashMap) service.sessions;
            boolean isArrayBuffer = data.isArrayBuffer;

            // Only string payloads are accepted: an array-buffer message ends in
            // IllegalStateException before any parsing.
            if (isArrayBuffer) {
                String errorMessage = StringBuilders.concat(new StringBuilder("Wrong data accessor type detected. "),
                        isArrayBuffer ? !isArrayBuffer ? "Unknown" : "ArrayBuffer" : "String",
                        " expected, but got String");
                throw new IllegalStateException(errorMessage);
            }

            String json = data.text;

            // The text must be a JSON object with a method string and a data object holding
            // adSessionId. A missing key or malformed JSON lands in the catch, which logs the
            // error and drops the message.
            try {
                JSONObject object = new JSONObject(json);
                String method = object.getString("method");
                String adSessionId = object.getJSONObject("data").getString("adSessionId");

                // startSession delegates to the service. finishSession finishes and removes a
                // known session, and an unknown id or any other method name is ignored.
                if (method.equals("startSession")) {
                    JavaScriptSessionService.startSession(service, adSessionId);
                    return;
                }

                if (method.equals("finishSession")) {
                    AdSession session = (AdSession) sessions.get(adSessionId);

                    if (session != null) {
                        session.finish();
                        sessions.remove(adSessionId);
                        return;
                    }
                }
            } catch (JSONException e) {
                ErrorLog.log("Error parsing JS message in JavaScriptSessionService.", e);
                return;
            }
        }
    }

    @Override
    public final String[] getSupportedFeatures() {
        // These are the features this listener reports to WebView; the array-buffer one matches
        // the payload branch in onPostMessage.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public final void accept(Object client, Object completion) {
        try {
            ServiceClientBase serviceClient = (ServiceClient) client;
            TaskCompletion taskCompletion = (TaskCompletion) completion;
            BinderStub stub = (ServiceStub) serviceClient.getService();
            RequestParcel request = (RequestParcel) this._instance;
            // The parcel holds the interface token, then 0 for a null request, or 1 followed by
            // the request's own fields.
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(stub.descriptor);
            int parcelMarker = ParcelHelper.marker;
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // Transaction code 1 is sent with no reply parcel, and the finally block recycles
                // the parcel even when transact throws.
                stub.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // The task completes with null as soon as the send returns; any throwable, including
            // checked ones from transact, leaves through sneakyThrow.
            taskCompletion.task.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final void visit(Name name, Object value) {
        HeaderReader reader = (HeaderReader) _instance;
        String key = name.asString();

        // Recognized keys: k maps an Integer id through HeaderKind.BY_ID, and unmapped ids become
        // UNKNOWN; mv takes an int array; xs takes a non-empty string; xi takes an Integer. A
        // value of the wrong type leaves the field as it was, and pn or any other key changes
        // nothing.
        if ("k".equals(key)) {
            if (value instanceof Integer) {
                Integer id = (Integer) value;
                HeaderKind kind = (HeaderKind) HeaderKind.BY_ID.get(id);

                reader.kind = kind == null ? HeaderKind.UNKNOWN : kind;
            }
        } else if ("mv".equals(key)) {
            if (value instanceof int[]) {
                reader.metadataVersion = ((int[]) value);
            }
        } else if ("xs".equals(key)) {
            if (value instanceof String) {
                String extra = (String) value;

                if (!extra.isEmpty()) {
                    reader.extraString = extra;
                }
            }
        } else if ("xi".equals(key)) {
            if (value instanceof Integer) {
                reader.extraInt = ((Integer) value);
            }
        } else {
            "pn".equals(key);
        }
    }

    @Override
    public final ArrayArgumentVisitor visitArray(Name name) {
        String key = name.asString();

        // d1 and d2 get collectors bound to this, tagged 0 and 1 respectively; any other name
        // returns null.
        if ("d1".equals(key)) {
            return new ArrayValueCollector(this, (byte) 0);
        }

        if ("d2".equals(key)) {
            return new ArrayValueCollector(this, (byte) 1);
        }

        return null;
    }

    @Override
    public final void visitClassLiteral(Name name, ArrayTypeKey value) {
    }

    @Override
    public final CopyResult build() {
        // Returns the stored descriptor itself; every setter in this role returns this without
        // recording anything, so build yields the same object whatever was set.
        return (CopiedDescriptor) this._instance;
    }

    @Override
    public final DescriptorCopyBuilder setKeyHandle(KeyHandle keyHandle) {
        return this;
    }

    @Override
    public final DescriptorCopyBuilder setModality(Modality modality) {
        return this;
    }

    @Override
    public final DescriptorCopyBuilder setName(Name name) {
        return this;
    }

    @Override
    public final void onLowValueChanged(int value) {
        CacheMapSpecifyZoomActivity activity = (CacheMapSpecifyZoomActivity) this._instance;
        SegmentsSeekbar seekBar = activity.seekBar;
        if (seekBar == null) {
            RuntimeChecks.throwUninitialized("seekBar");
            throw null;
        }
        // The moved low value goes in the first and third arguments, and the high bound is read
        // from the seekbar; e.g. low moved to 12 with high at 16 calls updateZoomRange(12, 16,
        // 12).
        activity.updateZoomRange(value, seekBar.getValueHigh(), value);
    }

    @Override
    public final void onRangeSelected() {
        CacheMapSpecifyZoomActivity activity = (CacheMapSpecifyZoomActivity) this._instance;
        SegmentsSeekbar seekBar = activity.seekBar;
        if (seekBar != null) {
            // maxZoom is stored before seekBar is read a second time for the low bound, so the
            // download gets the range from low to maxZoom; a null seekBar at either read is
            // reported as uninitialized.
            activity.maxZoom = seekBar.getValueHigh();
            SegmentsSeekbar currentSeekBar = activity.seekBar;
            if (currentSeekBar != null) {
                activity.startBBoxDownload(currentSeekBar.getValueLow(), activity.maxZoom);
                return;
            }
            RuntimeChecks.throwUninitialized("seekBar");
            throw null;
        }
        RuntimeChecks.throwUninitialized("seekBar");
        throw null;
    }

    @Override
    public final DescriptorCopyBuilder setSignatureChange() {
        return this;
    }

    @Override
    public final void onTextChanged() {
        // variant 10 feeds the name input into setLayerName; every other variant treats _instance
        // as the URL binding and feeds setLayerUrl. With no settings bound, the text is dropped.
        switch (this.variant) {
            case 10:
                {
                    FragAddTiledOnlineLayerNameBinding binding = (FragAddTiledOnlineLayerNameBindingImpl) this._instance;
                    String text = ComposeStates.textOf(binding.nameInput);
                    TileCacheSettings settings = binding.settings;

                    if (settings != null) {
                        settings.setLayerName(text);
                    }
                    return;
                }
            default:
                {
                    FragAddTiledOnlineLayerUrlBinding binding = (FragAddTiledOnlineLayerUrlBindingImpl) this._instance;
                    String text = ComposeStates.textOf(binding.urlInput);
                    TileCacheSettings settings = binding.settings;

                    if (settings != null) {
                        settings.setLayerUrl(text);
                    }
                    return;
                }
        }
    }

    @Override
    public final DescriptorCopyBuilder setDropOriginal() {
        return this;
    }

    @Override
    public final void onZoomIn() {
        SpecifyBboxDialogFragment fragment = (SpecifyBboxDialogFragment) _instance;

        ScreenTileMapView2 mapView = fragment.mapView;
        if (mapView != null) {
            // A step that zoomInStep reports as failed returns early; only a successful step
            // re-reads the level and refreshes the zoom controls. A null mapView at either read is
            // reported as uninitialized.
            if (!mapView.zoomInStep(null)) {
                return;
            }

            ScreenTileMapView2 currentMapView = fragment.mapView;
            if (currentMapView != null) {
                int zoomLevel = currentMapView.getZoomLevel();
                fragment.updateZoomControls(zoomLevel);
                return;
            }
        }

        RuntimeChecks.throwUninitialized("mapView");
        throw null;
    }

    @Override
    public final void onZoomOut() {
        SpecifyBboxDialogFragment fragment = (SpecifyBboxDialogFragment) this._instance;

        ScreenTileMapView2 mapView = fragment.mapView;
        if (mapView != null) {
            // Follows the same flow as onZoomIn, using zoomOutStep.
            if (!mapView.zoomOutStep()) {
                return;
            }

            ScreenTileMapView2 currentMapView = fragment.mapView;
            if (currentMapView != null) {
                int zoomLevel = currentMapView.getZoomLevel();
                fragment.updateZoomControls(zoomLevel);
                return;
            }
        }

        RuntimeChecks.throwUninitialized("mapView");
        throw null;
    }

    @Override
    public final void onExpandedChanged(boolean expanded) {
        RouteSheetFragment host = (RouteSheetFragment) this._instance;

        // The expanded flag is not consulted: any change looks up the sibling fragment tagged
        // frag_calc_route_on_map in the parent manager and, if it is an EditStartHandler, closes
        // its instructions.
        FragmentManager fragmentManager = host.getParentFragmentManager();

        Fragment fragment = fragmentManager.findFragmentByTag("frag_calc_route_on_map");

        if ((fragment == null) || !(fragment instanceof EditStartHandler)) {
            return;
        }

        ((EditStartHandler) fragment).closeInstructions();
    }

    @Override
    public final DescriptorCopyBuilder setVisibility(VisibilityRef visibility) {
        return this;
    }

    @Override
    public final DescriptorCopyBuilder setHidden() {
        return this;
    }

    @Override
    public final void visitEnd() {
    }

    @Override
    public final ActiveConnection find() {
        try {
            IOException firstException = null;

            // Loops until the call is canceled, asking the planner for a plan each round and
            // returning the first state that needs no further planning.
            while (!((ConnectionPlanner) this._instance).call.canceled) {
                try {
                    ConnectionPlan plan = ((ConnectionPlanner) this._instance).plan();

                    // An unfinished plan is resolved through getResult, falling back to getError
                    // when the result carries neither a next plan nor a failure.
                    if (!plan.isDone()) {
                        ConnectStep step = plan.getResult();

                        if ((step.nextPlan == null) && (step.failure == null)) {
                            step = plan.getError();
                        }

                        DeferredPlan nextPlan = step.nextPlan;
                        Throwable failure = step.failure;

                        // The failure is thrown here. If it is an IOException, the catch below
                        // records it and may try another route; any other throwable leaves find.
                        if (failure != null) {
                            throw failure;
                        }

                        // A next plan is pushed to the front of deferredPlans, and the loop runs
                        // again instead of returning.
                        if (nextPlan != null) {
                            ((ConnectionPlanner) this._instance).deferredPlans.addFirst(nextPlan);
                            continue;
                        }
                    }

                    // This is reached for a done plan, or when even getError gives neither a next
                    // plan nor a failure.
                    return plan.getState();
                } catch (IOException e) {
                    // The first IOException is kept and later ones are attached to it as
                    // suppressed; it is thrown only once hasNextRoute reports that no route is
                    // left.
                    if (firstException != null) {
                        Lists3.addSuppressed(firstException, e);
                    } else {
                        firstException = e;
                    }

                    boolean hasNextRoute = ((ConnectionPlanner) this._instance).hasNextRoute(null);

                    if (!hasNextRoute) {
                        throw firstException;
                    }
                }
            }

            // Cancellation ends the loop and is reported through throwIoException with the message
            // Canceled.
            CryptoHelper.throwIoException("Canceled");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final DescriptorCopyBuilder setHiddenForResolution() {
        return this;
    }

    @Override
    public final DescriptorCopyBuilder setRequest(Request2 request) {
        return this;
    }

    @Override
    public final DescriptorCopyBuilder setSynthesized() {
        return this;
    }

    @Override
    public final DescriptorCopyBuilder setPreserveOverrides() {
        return this;
    }

    @Override
    public final ArgumentVisitor visitAnnotation(ClassId classId, Name name) {
        return null;
    }

    @Override
    public final DescriptorCopyBuilder setPreserveSource() {
        return this;
    }

    @Override
    public final DescriptorCopyBuilder setType(TypeRef type) {
        return this;
    }

    @Override
    public final DescriptorCopyBuilder setKind(int kind) {
        // kind 0 is rejected by throw null, which raises NullPointerException; any other kind
        // returns this unchanged.
        if (kind == 0) {
            throw null;
        }
        return this;
    }

    @Override
    public final DescriptorCopyBuilder setDescriptor(Descriptor descriptor) {
        return this;
    }

    @Override
    public final DescriptorCopyBuilder setParameters(List parameters) {
        return this;
    }

    @Override
    public final ConnectionPlanner getPlanner() {
        return (ConnectionPlanner) this._instance;
    }

    @Override
    public final void onCleared() {
    }

    @Override
    public final void onTypefaceLoaded(Typeface typeface) {
        TypefaceTarget target = (TypefaceTarget) this._instance;

        // refresh(false) runs only when applyTypeface reports that the typeface was taken.
        if (target.applyTypeface(typeface)) {
            target.refresh(false);
        }
    }

    @Override
    public final void onHighValueChanged(int value) {
        CacheMapSpecifyZoomActivity activity = (CacheMapSpecifyZoomActivity) this._instance;
        SegmentsSeekbar seekBar = activity.seekBar;
        if (seekBar == null) {
            RuntimeChecks.throwUninitialized("seekBar");
            throw null;
        }
        // Works like onLowValueChanged, with the moved value as the high bound and the third
        // argument; high moved to 18 with low at 10 calls updateZoomRange(10, 18, 18).
        activity.updateZoomRange(seekBar.getValueLow(), value, value);
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        // The click listener is expected to be a MultiRoleHolder around a Toolbar; with no
        // listener, the item is reported as unhandled.
        MenuItemClickListener listener = ((ActionMenuView) this._instance).T;
        if (listener != null) {
            Toolbar toolbar = (Toolbar) ((MultiRoleHolder) listener)._instance;
            boolean handled;
            // The toolbar's k0 handler sees the item first. Only when it declines does the window
            // callback reached through m0 get the item, and a missing m0 counts as unhandled.
            if (toolbar.k0.onMenuItemSelected(item)) {
                handled = true;
            } else {
                ToolbarMenuCallback callback = toolbar.m0;
                handled = callback != null
                        ? ((ToolbarWindowAdapter) ((TaggedHolder) callback).target).owner.windowCallback
                                .onMenuItemSelected(0, item)
                        : false;
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void visitEnum(Name name, ClassId enumClassId, Name enumEntryName) {
    }

    @Override
    public final Object animate(AnimationScope scope, Float target, Float velocity, AnimationCallback callback,
            SuspendContinuation continuation) {
        // Starts the animation toward target with a spring spec built from velocity and the stored
        // DecaySpec. The coroutine suspended marker is passed back as is so the caller suspends,
        // and any other result is cast to AnimationResult.
        Object result = Animations.run(scope, target.floatValue(),
                AnimationSpecs.springSpec(0.0F, velocity.floatValue(), 28), (DecaySpec) this._instance, callback,
                continuation);
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }
        return (AnimationResult) result;
    }

    public final void addKey(KeyTemplateProto template) throws GeneralSecurityException {
        synchronized (this) {
            // Builds key data from the template, wraps it in a new key with a fresh id and the
            // template's prefix type, and appends it to the keyset. The lock on this is reentrant,
            // so the nested synchronized blocks in newKey and containsKeyId do not block.
            KeysetKey key = newKey(KeyDataFactory.createKeyData(template), template.getOutputPrefixType());
            ProtoBuilder builder = (KeysetBuilder) this._instance;
            // copyOnWrite runs before the builder's message is changed, as it does before each
            // field set in newKey.
            builder.copyOnWrite();
            ((KeysetProto) builder.instance).addKey(key);
        }
    }

    public final KeysetKey newKey(KeyDataProto keyData, OutputPrefix prefix) throws GeneralSecurityException {
        synchronized (this) {
            int keyId;
            // draw random ids until one is not yet used in the keyset
            for (keyId = RandomIds.nextKeyId(); containsKeyId(keyId); keyId = RandomIds.nextKeyId()) {}
            // The prefix is checked only after an id has been drawn; UNKNOWN_PREFIX aborts with
            // GeneralSecurityException and no key is built.
            if (prefix == OutputPrefix.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException("unknown output prefix type");
            }
            ProtoBuilder builder = KeysetKey.newBuilder();
            builder.copyOnWrite();
            ((KeysetKey) builder.instance).setKeyData(keyData);
            builder.copyOnWrite();
            ((KeysetKey) builder.instance).setKeyId(keyId);
            builder.copyOnWrite();
            ((KeysetKey) builder.instance).setEnabled();
            builder.copyOnWrite();
            ((KeysetKey) builder.instance).setOutputPrefixType(prefix);
            return (KeysetKey) builder.build();
        }
    }

    public final synchronized KeysetHandleView getKeysetHandle() {
        // Builds a keyset from the builder's current keys on each call; it is synchronized so it
        // cannot interleave with addKey.
        return KeysetHandleView.fromKeyset((KeysetProto) ((KeysetBuilder) _instance).build());
    }

    public final boolean containsKeyId(int keyId) {
        synchronized (this) {
            // This is a linear scan of the current key list; newKey's id loop calls it, so each
            // candidate id costs one pass over all keys.
            Iterator iterator = Collections.unmodifiableList(
                    ((KeysetProto) ((KeysetBuilder) _instance).instance).getKeyList()).iterator();
            while (iterator.hasNext()) {
                if (((KeysetKey) iterator.next()).getKeyId() == keyId) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Expects the HashMap set up by the variant 15 constructor; a second binding for the same
     * class replaces the first.
     */
    public final void register(Class type, TypeBinding binding) {
        ((HashMap) _instance).put(type, binding);
    }

    public final void setChildrenEnabled(boolean enabled) {
        ViewGroup group = (ViewGroup) this._instance;
        // Disabled children are dimmed to half opacity and made unclickable; enabling restores
        // full opacity.
        float alpha = enabled ? 1.0F : 0.5F;
        int childCount = group.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = group.getChildAt(index);
            // A null child is reported with its index and the group's size and stops the loop,
            // leaving later children unchanged.
            if (child == null) {
                IndexErrors.report(TextUtil.formatPair(index, group.getChildCount(), "Index: ", ", Size: "));
                break;
            }
            child.setEnabled(enabled);
            child.setClickable(enabled);
            child.setAlpha(alpha);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
