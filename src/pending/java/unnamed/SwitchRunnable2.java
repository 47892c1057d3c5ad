/*
 * A Runnable that runs one of nine unrelated jobs, chosen by switchingField, each reading its
 * inputs from the three Object fields. The jobs are: starting an action mode, refreshing the
 * current-location sheet, handing an event to a transport backend, ending a view transition,
 * asking one of two objects for its enter-transition callback, loading an emoji font, filling the
 * shop list, showing the user's location on the map, and updating the navigation status panel.
 * Each case casts first, second and third back to the types its creator supplied, so the tag and
 * the argument types must agree, or run throws a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;
import com.miberen.views.RouteSignView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public final class SwitchRunnable2 implements Runnable {

    public final byte switchingField;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes tag 2 and keeps the scheduler, the request and the encoded event; the ScheduleCallback
     * argument is not stored in any field.
     */
    public SwitchRunnable2(EventScheduler eventScheduler, EventRequest eventRequest, ScheduleCallback scheduleCallback, EncodedEvent encodedEvent) {
        this.switchingField = 2;
        this.first = eventScheduler;
        this.second = eventRequest;
        this.third = encodedEvent;
    }

    /**
     * The caller's byte picks the case in run, and any value outside 0 to 7 runs the
     * navigation-update branch.
     */
    public SwitchRunnable2(Object obj, Object obj2, Object obj3, byte b) {
        this.switchingField = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.switchingField) {
            case 0:
                ActionModeHost actionModeHost = (ActionModeHost) this.first;
                ActionModeListener actionModeListener = (ActionModeListener) this.second;
                ActionModeCloser actionModeCloser = (ActionModeCloser) this.third;
                // The action mode is started from the host's anchor view and stored on the host
                // even when it is null. A null result means no mode started, so the closer is told
                // to close.
                ActionMode startActionMode = actionModeHost.anchorView.startActionMode(new ActionModeCallbackAdapter(actionModeListener), 1);
                actionModeHost.actionMode = startActionMode;
                if (startActionMode == null) {
                    actionModeCloser.close();
                    return;
                }
                return;
            case 1:
                // Both formatted texts in this case use DistanceUnit.NORMAL.
                DistanceUnit distanceUnit = DistanceUnit.NORMAL;
                CurrentLocationBottomSheet currentLocationBottomSheet = (CurrentLocationBottomSheet) this.first;
                Location location = (Location) this.second;
                DistanceResult distanceResult = (DistanceResult) this.third;
                LocationViewModel viewModel = currentLocationBottomSheet.getViewModel();
                ValueFormatter distanceFormatter = viewModel.accuracyFormatter;
                // The altitude sample is read only while a tracking binder is connected; with
                // none, the altitude rows keep their earlier values.
                NavigationBinder navigationBinder = currentLocationBottomSheet.trackingBinder;
                LocationSample locationSample = null;
                if (navigationBinder != null) {
                    locationSample = navigationBinder.service.lastSample;
                }
                Context context = viewModel.context;
                // The location, heading result and altitude sample are each optional and each
                // updates only its own rows, so a call with all three null changes nothing.
                if (location != null) {
                    viewModel.updateLocation(location);
                }
                if (distanceResult != null) {
                    TextSink textSink = viewModel.bearingLive;
                    TextSink textSink2 = viewModel.speedLive;
                    Context applicationContext = context.getApplicationContext();
                    DecimalFormat decimalFormat = DistanceFormatter.decimalFormat;
                    // The speed row gets the formatted value, then " / ", then the secondary form
                    // of the same number. The bearing row gets the source name followed by the
                    // accuracy label in parentheses.
                    String c = DistanceFormatter.speedValue(distanceResult.value, distanceFormatter).format(applicationContext, distanceUnit);
                    String d = DistanceFormatter.formatSecondary(distanceResult.value);
                    StringBuilder sb = new StringBuilder(c);
                    sb.append(" / ");
                    sb.append(d);
                    textSink2.update(sb.toString());
                    SourceType sourceType = distanceResult.source;
                    // Only SourceType.COMPASS gets the compass string resource; every other source
                    // shows the literal text GPS.
                    String string = sourceType == SourceType.COMPASS ? applicationContext.getString(R.string.compass) : "GPS";
                    StringBuilder sb2 = new StringBuilder(string);
                    sb2.append(" (");
                    sb2.append(ComposableLambdas.formatAccuracy(applicationContext, distanceResult.accuracy));
                    sb2.append(")");
                    textSink.update(sb2.toString());
                }
                if (locationSample != null) {
                    Context applicationContext2 = context.getApplicationContext();
                    TextSink textSink3 = viewModel.placeLive;
                    String string2 = applicationContext2.getString(R.string.altitude);
                    AltitudeRefType altitudeRefType = locationSample.type;
                    // Ordinal 0 shows WGS84 and ordinal 1 shows MSL. Any other ordinal calls
                    // Unreachable.fail and returns before either altitude row is updated.
                    int ordinal = altitudeRefType.ordinal();
                    String str;
                    if (ordinal == 0) {
                        str = "WGS84";
                    } else if (ordinal == 1) {
                        str = "MSL";
                    } else {
                        Unreachable.fail();
                        return;
                    }
                    textSink3.update(string2 + " (" + str + ")");
                    TextSink textSink4 = viewModel.altitudeLive;
                    DecimalFormat decimalFormat = DistanceFormatter.decimalFormat;
                    // The altitude is formatted with the view model's accuracy formatter, the same
                    // one used for the speed text.
                    textSink4.update(DistanceFormatter.altitudeValue(locationSample.altitude, distanceFormatter).format(applicationContext2, distanceUnit));
                    return;
                }
                return;
            case 2:
                EventScheduler eventScheduler = (EventScheduler) this.first;
                EventRequest eventRequest = (EventRequest) this.second;
                // The request's backend name selects a registered TransportBackend. An unknown
                // name only logs a warning and returns, so the event is not sent.
                String str2 = eventRequest.backendName;
                EncodedEvent encodedEvent = (EncodedEvent) this.third;
                eventScheduler.getClass();
                Logger logger = EventScheduler.logger;
                try {
                    TransportBackend transportBackend = eventScheduler.backends.get(str2);
                    if (transportBackend != null) {
                        // The backend encodes the event on the thread running this runnable; only
                        // the send itself is handed to the scheduler's executor as a
                        // ScheduledSend.
                        EncodedEvent encoded = ((EventEncoder) transportBackend).encode(encodedEvent);
                        eventScheduler.executor.execute(new ScheduledSend(eventScheduler, eventRequest, encoded, (byte) 0));
                        return;
                    }
                    StringBuilder sb3 = new StringBuilder("Transport backend '");
                    sb3.append(str2);
                    sb3.append("' is not registered");
                    String sb4 = sb3.toString();
                    logger.warning(sb4);
                    new IllegalArgumentException(sb4);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    return;
                }
            case 3:
                ((ViewGroup) this.first).endViewTransition((View) this.second);
                ((androidx.fragment.app.c) this.third).c.a.c((androidx.fragment.app.c) this.third);
                return;
            case 4:
                androidx.fragment.app.i0 firstState = (androidx.fragment.app.i0) this.first;
                androidx.fragment.app.i0 secondState = (androidx.fragment.app.i0) this.second;
                androidx.fragment.app.g transitionInfo = (androidx.fragment.app.g) this.third;
                androidx.fragment.app.q fragment = firstState.c;
                androidx.fragment.app.q otherFragment = secondState.c;
                // The third object's flag decides whose getEnterTransitionCallback is called: the
                // second state's object when the flag is set, the first state's otherwise.
                boolean reversed = transitionInfo.o;
                TransitionImpl transitionImpl = TransitionDefaults.impl;
                if (reversed) {
                    otherFragment.getEnterTransitionCallback();
                    return;
                } else {
                    fragment.getEnterTransitionCallback();
                    return;
                }
            case 5:
                EmojiInitializer emojiInitializer = (EmojiInitializer) this.first;
                LoadCallback loadCallback = (LoadCallback) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    // Looks up a font provider for the initializer's context. When there is none,
                    // the thrown RuntimeException is caught below like any other failure.
                    FontProvider fontProvider = StreamUtils.findFontProvider(emojiInitializer.context);
                    if (fontProvider != null) {
                        FontLoadTask fontLoadTask = (FontLoadTask) fontProvider.loader;
                        // The executor is set under the loader's lock before load is called, and
                        // the same executor is given to the FontLoadCallback.
                        synchronized (fontLoadTask.lock) {
                            fontLoadTask.executor = threadPoolExecutor;
                        }
                        fontProvider.loader.load(new FontLoadCallback(loadCallback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    loadCallback.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 6:
                ArrayList arrayList = (ArrayList) this.first;
                ShopListFragment shopListFragment = (ShopListFragment) this.second;
                androidx.fragment.app.v host = (androidx.fragment.app.v) this.third;
                // A non-empty list gets a new ItemAdapter with the fragment as its listener; an
                // empty list shows the empty view instead. Either way the flipper then shows its
                // second child.
                if (!arrayList.isEmpty()) {
                    RecyclerView recyclerView = shopListFragment.productList;
                    if (recyclerView != null) {
                        ItemAdapter itemAdapter = new ItemAdapter(host, shopListFragment.billing, Objects.requireNonNull(shopListFragment.getLayoutInflater()), arrayList);
                        itemAdapter.listener = shopListFragment;
                        recyclerView.setAdapter(itemAdapter);
                    } else {
                        // A missing view is reported by name through Objects2.throwUninitialized,
                        // and the branch then throws in any case.
                        Objects2.throwUninitialized("recyclerView");
                        throw null;
                    }
                } else {
                    View view = shopListFragment.emptyView;
                    if (view != null) {
                        view.setVisibility(0);
                    } else {
                        Objects2.throwUninitialized("emptyView");
                        throw null;
                    }
                }
                ViewAnimator viewAnimator = shopListFragment.flipper;
                if (viewAnimator != null) {
                    viewAnimator.setDisplayedChild(1);
                    return;
                } else {
                    Objects2.throwUninitialized("viewFlipper");
                    throw null;
                }
            case 7:
                BaseMapActivity baseMapActivity = (BaseMapActivity) this.first;
                Location location2 = (Location) this.second;
                GeoPoint4 geoPoint4 = (GeoPoint4) this.third;
                ActionModeHelper actionModeHelper = baseMapActivity.actionModeController;
                // The location, labelled with the my_location string, is shown only while the
                // activity has an action-mode controller; otherwise nothing happens.
                if (actionModeHelper != null) {
                    ActionModeHelper.showLocation(actionModeHelper, Animation3.fromLocation(location2, baseMapActivity.getString(R.string.my_location)), geoPoint4);
                    return;
                }
                return;
            default:
                // First and third are both activities, and the third serves as the Context for
                // loading animations. Nothing is updated unless the first has an action-mode
                // controller and a status fragment is found.
                BaseMapActivity baseMapActivity2 = (BaseMapActivity) this.first;
                NavigationUpdate navigationUpdate = (NavigationUpdate) this.second;
                BaseMapActivity baseMapActivity3 = (BaseMapActivity) this.third;
                if (baseMapActivity2.overlayManager != null) {
                    navigationUpdate.getClass();
                }
                ActionModeHelper actionModeHelper2 = baseMapActivity2.actionModeController;
                if (actionModeHelper2 != null) {
                    navigationUpdate.getClass();
                    NavigationStatusFragment navigationStatusFragment = actionModeHelper2.navigationStatusFragment;
                    if (navigationStatusFragment == null) {
                        // When the controller holds no status fragment, one is looked up in the
                        // activity's fragment manager under the tag frag_nav_sups_on_map.
                        navigationStatusFragment = (NavigationStatusFragment) actionModeHelper2.activity.getSupportFragmentManager().E("frag_nav_sups_on_map");
                    }
                    if (navigationStatusFragment != null) {
                        NavState navigationState = navigationUpdate.state;
                        // The instruction rows are changed, and needsRefresh cleared, only when
                        // autoHide is set; updateNavState below runs for any fragment that was
                        // found.
                        if (navigationStatusFragment.autoHide) {
                            navigationUpdate.needsRefresh = false;
                            ParcelableMeasure parcelableMeasure = navigationUpdate.instruction;
                            if (parcelableMeasure != null) {
                                String str3 = parcelableMeasure.description;
                                // A null or blank description hides the next-distance text;
                                // otherwise the text is set and made visible.
                                if (str3 == null || StringUtils.isBlank(str3)) {
                                    View view2 = navigationStatusFragment.tvDistNext;
                                    if (view2 == null) {
                                        Objects2.throwUninitialized("tvDistNext");
                                        throw null;
                                    }
                                    view2.setVisibility(8);
                                } else {
                                    TextView textView = navigationStatusFragment.tvDistNext;
                                    if (textView != null) {
                                        textView.setText(str3);
                                        TextView textView2 = navigationStatusFragment.tvDistNext;
                                        if (textView2 != null) {
                                            textView2.setVisibility(0);
                                        } else {
                                            Objects2.throwUninitialized("tvDistNext");
                                            throw null;
                                        }
                                    } else {
                                        Objects2.throwUninitialized("tvDistNext");
                                        throw null;
                                    }
                                }
                                RouteSignView routeSignView = navigationStatusFragment.routeSign;
                                if (routeSignView != null) {
                                    routeSignView.setTurnInstruction(parcelableMeasure);
                                    View view3 = navigationStatusFragment.navInstructionsContainer;
                                    if (view3 != null) {
                                        // The container fades in only when it is not already
                                        // visible, so repeated updates do not restart the
                                        // animation.
                                        if (view3.getVisibility() != 0) {
                                            view3.startAnimation(AnimationUtils.loadAnimation(baseMapActivity3, R.anim.fade_in));
                                            view3.setVisibility(0);
                                        }
                                    } else {
                                        Objects2.throwUninitialized("navInstructionsContainer");
                                        throw null;
                                    }
                                } else {
                                    Objects2.throwUninitialized("routeSignView");
                                    throw null;
                                }
                            } else {
                                View view4 = navigationStatusFragment.navInstructionsContainer;
                                if (view4 != null) {
                                    if (view4.getVisibility() != 8) {
                                        // With no instruction the container is hidden: at once if
                                        // it is not on screen, otherwise by a fade-out. The
                                        // inFadeOut tag stops a second fade from starting while
                                        // the tag remains.
                                        if (!view4.isShown()) {
                                            view4.setVisibility(8);
                                        } else {
                                            Object tag = view4.getTag();
                                            if (tag == null || !tag.equals("inFadeOut")) {
                                                view4.setTag("inFadeOut");
                                                Animation loadAnimation = AnimationUtils.loadAnimation(baseMapActivity3, R.anim.fade_out);
                                                loadAnimation.setAnimationListener(new FadeOutListener(view4, (byte) 1));
                                                view4.startAnimation(loadAnimation);
                                            }
                                        }
                                    }
                                } else {
                                    Objects2.throwUninitialized("navInstructionsContainer");
                                    throw null;
                                }
                            }
                        }
                        // The navigation state is passed on after any instruction changes, with
                        // the third activity as context.
                        navigationStatusFragment.updateNavState(baseMapActivity3, navigationState);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
