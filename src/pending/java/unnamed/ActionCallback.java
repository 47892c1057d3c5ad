/*
 * A one-argument callback whose behaviour is chosen by kind: each branch casts firstArg, secondArg
 * and the call argument to the types its use expects, then acts on them. Branches 0 to 28 cover,
 * among others, emitting to flows, folder header animation, address display, scroll deltas,
 * drawing, back handling, lazy list content, route type choice and WMTS layer loading; any other
 * kind runs the default branch that fills the import-shapes list. Most branches return Unit;
 * branches 4, 5, 9 and 26 return a new object, 9 can return null, and 20 returns secondArg or
 * null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.miberen.mapapp.AddWaypointFromCoordinatesActivity;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.view.InlineLabelAndValueView;
import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.northamerica.free.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.WeakHashMap;

public final class ActionCallback implements Function {

    /**
     * Selects the switch branch; any value without a case, above 28 or negative, uses the default
     * branch.
     */
    public final byte kind;
    /**
     * firstArg and secondArg are captured at construction and cast per branch; a value of the
     * wrong type for the chosen kind fails with ClassCastException when invoke runs.
     */
    public final Object firstArg;
    public final Object secondArg;

    public ActionCallback(Object firstArg, Object secondArg, byte kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit;
        byte kind = this.kind;
        Object result;
        switch (kind) {
        // Called with a Throwable: item is offered to the emitter through tryEmit whatever that
        // argument holds.
        case 0: {
            FlowEmitter emitter = (FlowEmitter) this.firstArg;
            DelegatingWrapper2 item = (DelegatingWrapper2) this.secondArg;
            Throwable cause = (Throwable) p1;
            emitter.tryEmit(item);
            unit = Unit.INSTANCE;
            return unit;
        }
        // The outcome depends on viewModel.folder: with a folder the container, border and header
        // fade in, become visible and show the folder title; without one the container fades in
        // while border and header fade out and are set GONE.
        case 1: {
            RouteViewModel viewModel = (RouteViewModel) this.firstArg;
            ItemListActivity activity = (ItemListActivity) this.secondArg;
            Boolean shown = (Boolean) p1;
            FolderItem folder = viewModel.folder;
            if (folder != null) {
                activity.saveScrollPosition();

                Animation fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                // A start time of -1 is Animation.START_ON_FIRST_FRAME, so the fade begins when
                // the view is next drawn.
                fadeIn.setStartTime(-1L);
                // Each view field is checked before use; a null one ends the branch by calling
                // throwUninitialized with the view's name, and the throw null after it raises an
                // exception should that call return, so later views are never touched.
                View container = activity.folderContainer;
                if (container != null) {
                    container.setAnimation(fadeIn);
                    View border = activity.folderBorder;
                    if (border != null) {
                        border.setAnimation(fadeIn);
                        border.setVisibility(View.VISIBLE);
                        View header = activity.folderHeader;
                        if (header != null) {
                            header.setAnimation(fadeIn);
                            header.setVisibility(View.VISIBLE);
                            TextView title = activity.folderTitle;
                            if (title != null) {
                                title.setText(folder.title);
                            } else {
                                Objects2.throwUninitialized("tvHolderHeader");
                                throw null;
                            }
                        } else {
                            Objects2.throwUninitialized("folderHeaderContainer");
                            throw null;
                        }
                    } else {
                        Objects2.throwUninitialized("leftBorderView");
                        throw null;
                    }
                } else {
                    Objects2.throwUninitialized("frameLayout");
                    throw null;
                }

            } else {

                // Hiding loads both animations: the container still fades in, while border and
                // header get the fade-out and then GONE.
                Animation fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
                Animation fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                fadeIn.setStartTime(-1L);
                View container = activity.folderContainer;
                if (container != null) {
                    container.setAnimation(fadeIn);
                    View border = activity.folderBorder;
                    if (border != null) {
                        border.setAnimation(fadeOut);
                        border.setVisibility(View.GONE);
                        View header = activity.folderHeader;
                        if (header != null) {
                            header.setAnimation(fadeOut);
                            header.setVisibility(View.GONE);
                        } else {
                            Objects2.throwUninitialized("folderHeaderContainer");
                            throw null;
                        }
                    } else {
                        Objects2.throwUninitialized("leftBorderView");
                        throw null;
                    }
                } else {
                    Objects2.throwUninitialized("frameLayout");
                    throw null;
                }
            }
            unit = Unit.INSTANCE;
            return unit;
        }
        case 2: {
            AddressHolder holder = (AddressHolder) this.firstArg;
            AddWaypointFromCoordinatesActivity activity = (AddWaypointFromCoordinatesActivity) this.secondArg;
            String address = (String) p1;
            // Null or blank text leaves the holder and the address view as they were; any other
            // text is stored in holder.address and shown.
            if (address != null && !StringUtils.isBlank(address)) {
                holder.address = address;
                TextView addressView = activity.adrText;
                if (addressView != null) {
                    addressView.setText(address);
                    addressView.setVisibility(View.VISIBLE);
                } else {
                    Objects2.throwUninitialized("adrTV");
                    throw null;
                }
            }
            unit = Unit.INSTANCE;
            return unit;
        }
        case 3: {
            DirectionalScrollNode node = (DirectionalScrollNode) this.firstArg;
            ScrollDispatcher dispatcher = (ScrollDispatcher) this.secondArg;
            long packedValue = ((VelocityValue) p1).packedValue;
            long scaled;
            // Reversed nodes scale the packed value by -1 instead of 1, so the delta applied below
            // runs the other way.
            if (node.isReversed()) {
                scaled = PackedOffsets.scale(-1.0F, packedValue);
            } else {
                scaled = PackedOffsets.scale(1.0F, packedValue);
            }
            // Pick the packed component that matches the scroll axis.
            float delta = Float.intBitsToFloat((int) (node.orientation == Orientation.Vertical ? scaled & 0xffffffffL : scaled >> 32));
            // For a vertical node the delta is the float in the low 32 bits of the scaled value,
            // otherwise the float in the high 32 bits; it goes to node.state.applyDelta, whose
            // result is handed to the dispatcher.
            ScrollDispatcher.dispatch(dispatcher, node.state.applyDelta(delta));

            unit = Unit.INSTANCE;
            return unit;
        }
        case 4: {
            // Wraps the session in a kind-4 DispatchTask and returns a new EditorInputConnection
            // built from the provider and that task; the ScopeHandle argument is only cast.
            EditorInputConnectionProvider provider = (EditorInputConnectionProvider) this.firstArg;
            ImeSession session = (ImeSession) this.secondArg;
            ScopeHandle scope = (ScopeHandle) p1;
            DispatchTask task = new DispatchTask(session, (byte) 4);
            return new EditorInputConnection(provider, task);
        }
        case 5: {
            PositionHost host = (PositionHost) this.firstArg;
            PositionProvider provider = (PositionProvider) this.secondArg;
            Message2 message = (Message2) p1;
            // Returns a fresh kind-0 PositionResult on each call, after installing the provider
            // and refreshing the host in that order.
            host.setPositionProvider(provider);
            host.refresh();
            return new PositionResult((byte) 0);
        }
        case 6: {
            LayoutNode node = (LayoutNode) this.firstArg;
            Modifier3 modifier = (Modifier3) this.secondArg;
            // The argument modifier comes first in the chain and the stored modifier is appended
            // after it with then.
            node.applyModifier(((Modifier3) p1).then(modifier));
            unit = Unit.INSTANCE;
            return unit;
        }
        case 7: {
            Viewport viewport = (Viewport) this.firstArg;
            BundleBuilder state = viewport.state;
            ViewportState2 scope = (ViewportState2) this.secondArg;
            Measured measured = (Measured) p1;
            // Nothing is computed or placed until the measured element has a position.
            if (measured.getPosition() != null) {
                ProjectionSource projection = viewport.projection;
                NodeCoordinates projected = projection.toProjected(measured);
                NodeCoordinates position = measured.getPosition();
                position.getClass();
                // Distance between the projected point and the current position, rounded into a
                // packed pair by roundFloatPair.
                long rounded = MapUiUtils.roundFloatPair(projection.distanceBetween(projected, position));
                ValueHolder target = (ValueHolder) state.targetHolder;
                // Only a changed target updates state: currentHolder takes source.current() when a
                // source is specified, or the new rounded value when it is UNSPECIFIED, and then
                // target becomes the rounded value.
                if (!ValueComparator.areEqualLong(target.value, rounded)) {
                    ((ValueHolder) state.currentHolder).value = !((ValueSource) state.source).equals(ValueSources.UNSPECIFIED) ? ((ValueSource) state.source).current() : rounded;
                    target.value = rounded;
                }
                // A disabled viewport jumps straight to 1.0 with snapTo.
                if (!viewport.enabled) {
                    state.snapTo(1.0F);
                }
                // The element is placed at offset 0,0 with z-index 0.
                measured.place(scope, 0, 0, 0.0F);
            }
            unit = Unit.INSTANCE;
            return unit;
        }
        case 8: {
            RectBindingNode node = (RectBindingNode) this.firstArg;
            SuspendingElement element = (SuspendingElement) this.secondArg;
            ReleaseEvent event = (ReleaseEvent) p1;
            Unit done = Unit.INSTANCE;
            // Teardown: the subscription is cancelled and cleared, then any pending job is
            // completed with Unit and cleared, so a second event finds both null and does nothing
            // more.
            Subscription subscription = node.subscription;
            if (subscription != null) {
                subscription.cancel();
            }
            node.subscription = null;
            BooleanOption job = element.job;
            if (job != null) {
                job.accept(done);
            }
            element.job = null;
            return done;
        }
        case 9: {
            BackHolder holder = (BackHolder) this.firstArg;
            BackTarget target = (BackTarget) this.secondArg;
            Message2 message = (Message2) p1;
            BackDispatcher dispatcher = holder.dispatcher;
            // Registration prefers the holder's dispatcher; without one it builds an event handler
            // from target.owner and registers it with the navigation handler's dispatcher; with
            // neither it reports Unreachable and returns null instead of an adapter.
            if (dispatcher != null) {
                BackDispatcher.register(dispatcher, target.handler);
            } else {
                BackNavigationHandler navigationHandler = holder.navigationHandler;
                if (navigationHandler != null) {
                    NavigationEventOwner owner = target.owner;
                    owner.getClass();
                    NavigationEventHandler eventHandler = owner.createNavigationEventHandler$activity(new NavigationEventArgs(null, owner));
                    BackDispatcher.register(navigationHandler.getHandler().dispatcher, eventHandler);
                } else {
                    ErrorReporter.report("Unreachable");
                    return null;
                }
            }
            // The returned kind-0 adapter keeps holder and target together.
            result = new BackCallbackAdapter(holder, target, (byte) 0);
            return result;
        }
        case 10: {
            EditValue current = (EditValue) this.firstArg;
            Function onChange = (Function) this.secondArg;
            EditValue updated = (EditValue) p1;
            // onChange runs only when the new value differs from current by Objects2.areEqual, so
            // repeating the same value triggers nothing.
            if (!Objects2.areEqual(current, updated)) {
                onChange.invoke(updated);
            }
            unit = Unit.INSTANCE;
            return unit;
        }
        case 11: {
            ViewportState2 scope = (ViewportState2) this.firstArg;
            LayerBlockNode node = (LayerBlockNode) this.secondArg;
            // Places the measured element at 0,0 with the node's layer block as read at call time.
            Measured.placeWithBlock((Measured) p1, scope, 0, 0, node.block, 4);
            unit = Unit.INSTANCE;
            return unit;
        }
        case 12: {
            DrawPainter painter = (DrawPainter) this.firstArg;
            ScreenConfig config = (ScreenConfig) this.secondArg;
            DrawingScope scope = (DrawingScope) p1;
            // Cases 12 and 13 draw the same way after flush; 13 reads holder.painter on each call,
            // so a painter swapped into the holder is drawn the next time.
            scope.flush();
            PainterUtils.drawWithDefaults(scope, painter, config, 0.0f, null, 60);
            unit = Unit.INSTANCE;
            return unit;
        }
        case 13: {
            PainterHolder holder = (PainterHolder) this.firstArg;
            ScreenConfig config = (ScreenConfig) this.secondArg;
            DrawingScope scope = (DrawingScope) p1;
            scope.flush();
            PainterUtils.drawWithDefaults(scope, holder.painter, config, 0.0f, null, 60);
            unit = Unit.INSTANCE;
            return unit;
        }
        case 14: {
            TextView textView = (TextView) this.firstArg;
            BottomSheetBaseFragment sheet = (CurrentLocationBottomSheet) this.secondArg;
            textView.setText((String) p1);
            sheet.showWhenReady();
            unit = Unit.INSTANCE;
            return unit;
        }
        case 15: {
            InlineLabelAndValueView labelView = (InlineLabelAndValueView) this.firstArg;
            androidx.fragment.app.q fragment = (CurrentLocationBottomSheet) this.secondArg;
            String value = (String) p1;
            // A null value is shown as the null_value string resource instead.
            if (value == null) {
                value = fragment.getString(R.string.null_value);
                value.getClass();
            }
            labelView.setValueText(value);
            unit = Unit.INSTANCE;
            return unit;
        }
        case 16: {
            List items = (List) this.firstArg;
            WaypointDetailFragment fragment = (WaypointDetailFragment) this.secondArg;
            ListContentScope scope = (ListContentScope) p1;
            scope.getClass();
            // Cases 16, 23 and 27 share this shape: the list size is taken when the lambda runs,
            // items get no key, and ItemContent and ItemContentOwner carry the same list with a
            // matching kind of 0, 1 or 2.
            int size = items.size();
            ItemContent itemContent = new ItemContent(items, (byte) 0);
            ItemContentOwner itemContentOwner = new ItemContentOwner(items, fragment, (byte) 0);
            scope.items(size, null, itemContent, new ComposableContent(802480018, true, itemContentOwner));
            unit = Unit.INSTANCE;
            return unit;
        }
        // Called with a Throwable: the request is put back on the holder's queue with offer.
        case 17: {
            ImeSessionHolder holder = (ImeSessionHolder) this.firstArg;
            Request request = (Request) this.secondArg;
            Throwable cause = (Throwable) p1;
            ((EventQueue) holder.queue).offer(request);
            unit = Unit.INSTANCE;
            return unit;
        }
        case 18: {
            ItemState state = (ItemState) this.firstArg;
            FillBrush brush = (FillBrush) this.secondArg;
            DrawingScope scope = (DrawingScope) p1;
            scope.flush();
            // The brush shape is drawn only while focused or pressed; otherwise the branch draws
            // nothing after flush.
            if (((Boolean) state.focused.getValue()).booleanValue() || ((Boolean) state.pressed.getValue()).booleanValue()) {
                PainterUtils.drawPainterShape(scope, brush, 0L, 0L, 0.0f, null, 126);
            }
            unit = Unit.INSTANCE;
            return unit;
        }
        case 19: {
            LockHolder lock = (LockHolder) this.firstArg;
            CacheEditor editor = (CacheEditor) this.secondArg;
            ((IOException) p1).getClass();
            // detach runs while holding lock's monitor, so it cannot interleave with other code
            // synchronized on the same lock.
            synchronized (lock) {
                editor.detach();
            }
            unit = Unit.INSTANCE;
            return unit;
        }
        case 20: {
            ActionDispatcher filter = (ActionDispatcher) this.firstArg;
            NextResult next = (NextResult) this.secondArg;
            RouteRequest request = (RouteRequest) p1;
            // Returns next when the filter accepts the request and null otherwise; a null result
            // from the filter throws on unboxing.
            Boolean accepted = (Boolean) filter.invoke(request);
            if (accepted.booleanValue()) {
                return next;
            }
            return null;
        }
        case 21: {
            RouteEditActionModeCallback callback = (RouteEditActionModeCallback) this.firstArg;
            RouteService routeService = (RouteService) this.secondArg;
            Boolean enabled = (Boolean) p1;
            // Nothing happens unless the argument is true; a null Boolean throws on unboxing.
            if (enabled) {
                callback.useAlternatives = true;
                BaseMapActivity activity = callback.activity;
                CompoundButton cbCalcRoute = callback.cbCalcRoute;
                if (cbCalcRoute != null) {
                    cbCalcRoute.setChecked(true);
                    // The route lookup and the string array use appContext, while the adapter and
                    // preferences use the activity.
                    Context context = callback.appContext;
                    routeService.getClass();
                    // Routes are looked up for the default locale's language code.
                    String language = Locale.getDefault().getLanguage();
                    language.getClass();
                    Iterable routes = routeService.findRoutes(context, language);
                    String[] excludedTypes = context.getResources().getStringArray(R.array.route_types_to_exclude);
                    excludedTypes.getClass();

                    // Options whose type key appears in route_types_to_exclude are dropped before
                    // the spinner is filled.
                    ArrayList routeOptions = new ArrayList<>();
                    for (Object route : routes) {
                        if (!ArrayUtils.contains(excludedTypes, ((RouteOption) route).type.key)) {
                            routeOptions.add(route);
                        }
                    }
                    // typeKeys and labels are built in the same order from routeOptions, so
                    // spinner position i, its label and typeKeys.get(i) all refer to the same
                    // option; options A and B give keys [A.key, B.key] and labels in that same
                    // order.
                    ArrayList typeKeys = new ArrayList<>(ListUtils.collectionSizeOrDefault(routeOptions, 10));
                    for (RouteOption option : (ArrayList<RouteOption>) routeOptions) {
                        typeKeys.add(option.type.key);
                    }
                    ArrayList labels = new ArrayList<>(ListUtils.collectionSizeOrDefault(routeOptions, 10));
                    for (RouteOption option : (ArrayList<RouteOption>) routeOptions) {
                        labels.add(option.label);
                    }
                    ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, labels);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spinner spinner = callback.spinnerRouteType;
                    if (spinner != null) {
                        spinner.setAdapter(adapter);
                        // The last chosen type key is restored from the editRouteCB preferences:
                        // when typeKeys contains it the spinner selects that index, while a
                        // missing or unknown key keeps the default selection.
                        SharedPreferences preferences = activity.getSharedPreferences("editRouteCB", Context.MODE_PRIVATE);
                        String lastType = preferences.getString("lastUSedRouteType", null);
                        if (lastType != null) {
                            int index = typeKeys.indexOf(lastType);
                            if (index != -1) {
                                AdapterView selectionView = callback.spinnerRouteType;
                                if (selectionView != null) {
                                    selectionView.setSelection(index);
                                } else {
                                    Objects2.throwUninitialized("spinnerRouteType");
                                    throw null;
                                }
                            }
                        }
                        AdapterView listenerView = callback.spinnerRouteType;
                        if (listenerView != null) {
                            // The listener gets routeOptions, preferences and typeKeys, the same
                            // lists behind the adapter, so positions line up.
                            listenerView.setOnItemSelectedListener(new RouteTypeSpinnerListener(callback, routeOptions, preferences, typeKeys));
                            CompoundButton checkBox = callback.cbCalcRoute;
                            if (checkBox != null) {
                                checkBox.setOnCheckedChangeListener(new RouteCalcCheckListener(callback, (byte) 1));
                                ViewGroup rootContainer = activity.getRootContainer();
                                View bottomContainer = callback.bottomContainer;
                                if (bottomContainer != null) {
                                    // -2 is WRAP_CONTENT for both sides, and rules 12 and 9 are
                                    // ALIGN_PARENT_BOTTOM and ALIGN_PARENT_LEFT, pinning the
                                    // bottom container to the lower left of the root.
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                                    params.addRule(12);
                                    params.addRule(9);
                                    rootContainer.addView(bottomContainer, params);
                                    // The insets listener is set on the bottom container only when
                                    // DebugUtils.enabled is true.
                                    if (DebugUtils.enabled) {
                                        View insetsTarget = callback.bottomContainer;
                                        if (insetsTarget != null) {
                                            WindowInsetsListener listener = new WindowInsetsListener((byte) 24);
                                            WeakHashMap viewMap = WeakHashMapHolder.viewMap;
                                            ViewCompatHelper.setInsetsListener(insetsTarget, listener);
                                        } else {
                                            Objects2.throwUninitialized("bottomContainer");
                                            throw null;
                                        }
                                    }
                                } else {
                                    Objects2.throwUninitialized("bottomContainer");
                                    throw null;
                                }
                            } else {
                                Objects2.throwUninitialized("cbCalcRoute");
                                throw null;
                            }
                        } else {
                            Objects2.throwUninitialized("spinnerRouteType");
                            throw null;
                        }
                    } else {
                        Objects2.throwUninitialized("spinnerRouteType");
                        throw null;
                    }
                } else {
                    Objects2.throwUninitialized("cbCalcRoute");
                    throw null;
                }
            }
            unit = Unit.INSTANCE;
            return unit;
        }
        // Same as case 0 with a LayerTarget: it is emitted whatever the Throwable argument holds.
        case 22: {
            FlowEmitter emitter = (FlowEmitter) this.firstArg;
            LayerTarget target = (LayerTarget) this.secondArg;
            Throwable cause = (Throwable) p1;
            emitter.tryEmit(target);
            unit = Unit.INSTANCE;
            return unit;
        }
        case 23: {
            List items = (List) this.firstArg;
            OfferFragment fragment = (OfferFragment) this.secondArg;
            ListContentScope scope = (ListContentScope) p1;
            SpacingValue padding = OfferFragment.defaultPadding;
            scope.getClass();
            int size = items.size();
            ItemContent itemContent = new ItemContent(items, (byte) 1);
            ItemContentOwner itemContentOwner = new ItemContentOwner(items, fragment, (byte) 1);
            scope.items(size, null, itemContent, new ComposableContent(802480018, true, itemContentOwner));
            unit = Unit.INSTANCE;
            return unit;
        }
        case 24: {
            HandlerHolder holder = (HandlerHolder) this.firstArg;
            SwitchRunnable runnable = (SwitchRunnable) this.secondArg;
            Throwable cause = (Throwable) p1;
            // Called with a Throwable: the pending runnable is removed from the handler so it no
            // longer runs later.
            holder.handler.removeCallbacks(runnable);
            unit = Unit.INSTANCE;
            return unit;
        }
        case 25: {
            DrawPainter painter = (DrawPainter) this.firstArg;
            MapTrackingController controller = (MapTrackingController) this.secondArg;
            DrawingScope scope = (DrawingScope) p1;
            scope.flush();
            RangeController cachedData = controller.cachedData;
            cachedData.getClass();
            // The colour comes from the controller's cached config on each draw;
            // cachedData.getClass() throws when no cached data is set.
            long packedValue = ((ColorValue) cachedData.config.value.getValue()).packedValue;

            PainterUtils.drawWithDefaults(scope, painter, new ScreenConfig(packedValue), 0.0f, null, 60);
            unit = Unit.INSTANCE;
            return unit;
        }
        case 26: {
            StateEmitter emitter = (StateEmitter) this.firstArg;
            EventRecord record = (EventRecord) this.secondArg;
            Message2 message = (Message2) p1;
            // The record is stored and activeState set to true before the kind-1 adapter around
            // emitter and record is returned.
            emitter.recorder.record(record);
            emitter.activeState.setValue(Boolean.TRUE);
            result = new BackCallbackAdapter(emitter, record, (byte) 1);
            return result;
        }
        case 27: {
            ObservableList items = (ObservableList) this.firstArg;
            JPCAddWMTSLayerWizardActivity activity = (JPCAddWMTSLayerWizardActivity) this.secondArg;
            ListContentScope scope = (ListContentScope) p1;
            int flag = JPCAddWMTSLayerWizardActivity.DEFAULT_FLAG;
            scope.getClass();
            int size = items.size();
            ItemContent itemContent = new ItemContent(items, (byte) 2);
            ItemContentOwner itemContentOwner = new ItemContentOwner(items, activity, (byte) 2);
            scope.items(size, null, itemContent, new ComposableContent(802480018, true, itemContentOwner));
            unit = Unit.INSTANCE;
            return unit;
        }
        case 28: {
            JPCAddWMTSLayerWizardActivity activity = (JPCAddWMTSLayerWizardActivity) this.firstArg;
            LayerTileMatrixSetPair pair = (LayerTileMatrixSetPair) this.secondArg;
            ((Boolean) p1).getClass();
            int flag = JPCAddWMTSLayerWizardActivity.DEFAULT_FLAG;
            PageCounterMapActivity viewModel = activity.getViewModel();
            ScreenTileMapView2 mapView = activity.mapView;
            pair.getClass();
            // The pair is stored in lastError first, whatever follows; the loading task is
            // launched on the view model's scope only when mapController and the registry from
            // resultValue are both set.
            viewModel.lastError.setValue(pair);
            if (viewModel.mapController != null) {
                ProviderRegistry registry = (ProviderRegistry) viewModel.resultValue.getValue();
                if (registry != null) {
                    CacheConfig controller = viewModel.mapController;
                    if (controller != null) {
                        // The kind-11 task coroutine receives the registry, pair, controller and
                        // the activity's mapView.
                        CoroutineLauncher.launch(StreamUtils.viewModelScope(viewModel), null, null, new TaskCoroutine(registry, pair, controller, mapView, null, (byte) 11), 3);
                    }
                }
            }
            unit = Unit.INSTANCE;
            return unit;
        }
        default: {
            JPCImportMultipleShapesActivity activity = (JPCImportMultipleShapesActivity) this.firstArg;
            Function onClick = (Function) this.secondArg;
            ListContentScope scope = (ListContentScope) p1;
            int initial = JPCImportMultipleShapesActivity.INITIAL_VALUE;
            scope.getClass();
            // Fills the import-shapes list: one item per ShapeItem, each drawn by a kind-3
            // ScreenContentLambda with the activity and onClick.
            ListIterator iterator = activity.getViewModel().items.listIterator();
            // The iterator is cast to StateListIterator, so items must be a list whose
            // listIterator returns one.
            StateListIterator stateIterator = (StateListIterator) iterator;
            while (stateIterator.hasNext()) {
                ShapeItem item = (ShapeItem) stateIterator.next();
                ScreenContentLambda content = new ScreenContentLambda(activity, item, onClick, (byte) 3);
                ListContentScope.addItem(scope, new ComposableContent(1445433536, true, content));
            }
            unit = Unit.INSTANCE;
            return unit;
        }
        }
    }
}
