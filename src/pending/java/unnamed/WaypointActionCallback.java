/*
 * One class whose Object fields are filled differently by each constructor; each group of methods
 * casts them back to the types its own constructor or setup stored, so a method only works on an
 * instance built for its role. With a cache and network it is a request queue: add numbers and
 * queues requests, and start runs one cache worker and four network workers. The no-argument
 * constructor with prepare collects remember, forget and side-effect records that the dispatch
 * methods deliver inside trace sections. The map-activity constructor drives the add-waypoint
 * action mode, and loadAd and setAppEventHandler keep ad state in the same fields.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.Trace;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.miberen.mapapp.AddWaypointFromCoordinatesActivity;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Actionmode that gets activated when user adds a waypoint on the map.
 */
public final class WaypointActionCallback implements ActionModeCallback {
    /**
     * The save button in the action mode; the network priority queue in the queue role; the set of
     * holders that recordForgotten checks in the observer role; the ad listener in loadAd.
     */
    public Object saveButton;
    /**
     * The coordinate MessageHandler in the action mode; the set of current requests in the queue
     * role; the ErrorContext attached to dispatch failures; the request mapper in loadAd.
     */
    public Object errorHandler;
    /**
     * The root RelativeLayout in the action mode; the list that sendRequestEvent iterates in the
     * queue role; the ad unit id string in loadAd.
     */
    public Object container;
    /**
     * The map activity; the AtomicInteger that numbers queued requests; the set of listeners to
     * abandon, given by prepare; the adapter creator in loadAd.
     */
    public Object activity;
    /**
     * The map view; a list in the queue role; the ad manager, null until loadAd first builds it.
     */
    public Object mapView;
    /**
     * The WaypointStore; the main-thread delivery; the pending holder set that recordForgotten
     * skips, nulled by dispatchRememberObservers; the ad container view in loadAd.
     */
    public Object helper;
    /**
     * The application context; the request network; the list of forgotten entries in the observer
     * role.
     */
    public Object context;
    /**
     * The layout inflater; the running cache worker thread after start; the paused set read by
     * dispatchRememberObservers; video settings in loadAd.
     */
    public Object inflater;
    /**
     * The coordinate-format TextView; the request cache; in the observer role the list
     * recordForgotten searches first, which starts as the same list as remembered; the app event
     * handler in loadAd.
     */
    public Object typeView;
    /**
     * Resources in the action mode; the array of four network workers; the list of side effects;
     * the ad sizes in loadAd.
     */
    public Object workers;
    /**
     * The overlay MapState in the action mode; the cache priority queue; the list of holders
     * waiting for onRemembered.
     */
    public Object remembered;

    /**
     * Responses are delivered through a Handler on the main looper; no worker thread runs until
     * start is called.
     */
    public WaypointActionCallback(RequestCache cache, RequestNetwork network) {
        MainThreadDelivery delivery = new MainThreadDelivery(new Handler(Looper.getMainLooper()));
        activity = new AtomicInteger();
        errorHandler = new HashSet<>();
        remembered = new PriorityBlockingQueue<>();
        saveButton = new PriorityBlockingQueue<>();
        mapView = new ArrayList<>();
        container = new ArrayList<>();
        this.typeView = cache;
        this.context = network;
        workers = new NetworkWorker[4];
        helper = delivery;
    }

    /**
     * Action-mode setup: each getClass() call throws NullPointerException at once if the value is
     * null, and helper becomes the WaypointStore for this application context.
     */
    public WaypointActionCallback(BaseMapActivity activity) {
        this.activity = activity;
        Context applicationContext = activity.getApplicationContext();
        applicationContext.getClass();
        this.context = applicationContext;
        Resources resources = applicationContext.getResources();
        resources.getClass();
        this.workers = resources;
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        layoutInflater.getClass();
        this.inflater = layoutInflater;
        this.mapView = activity.getMapView();
        this.container = activity.getRootView();
        this.helper = (WaypointStore) WaypointStore.folderFactory.getInstance(applicationContext);
    }

    /**
     * Observer setup: typeView starts as the same list as remembered, so the first removal attempt
     * in recordForgotten searches the remembering list.
     */
    public WaypointActionCallback() {
        ObjectList rememberList = (ObjectList) (remembered = new ObjectList(0, new ObserverHolder[16]));
        ObjectSet emptySet = ObjectSets.EMPTY;
        saveButton = new ObjectSet();
        typeView = rememberList;
        context = new ObjectList(0, new Object[16]);
        workers = new ObjectList(0, new SideEffect[16]);
    }

    /**
     * Leaves every field null.
     */
    public WaypointActionCallback(int i) {}

    // Removes the holder from any list nested in the given one; true once it was found.
    public static final boolean removeNested(ObserverHolder holder, ObjectList list) {
        Object[] items = list.items;
        int size = list.size;
        for (int i = 0; i < size; i++) {
            RememberListener listener = ((ObserverHolder) items[i]).observer;
            if (listener instanceof NestedRememberScope) {
                ObjectList nested = ((NestedRememberScope) listener).rememberedList;
                // Searches depth first: the nested scope's own list, then scopes nested inside it,
                // stopping at the first removal.
                if (nested.remove(holder) || removeNested(holder, nested)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lists and the set are cleared in place, so the objects made by the constructor are reused;
     * typeView points back at the remembering list, and the abandoning set and error context stay
     * null until prepare.
     */
    public final void reset() {
        activity = null;
        errorHandler = null;
        ObjectList rememberList = (ObjectList) this.remembered;
        rememberList.clear();
        ((ObjectSet) saveButton).clear();
        typeView = rememberList;
        ((ObjectList) context).clear();
        ((ObjectList) workers).clear();
        inflater = null;
        mapView = null;
        container = null;
    }

    /**
     * Each listener is taken out of the set before onAbandoned runs, so a normal pass leaves the
     * set empty; if one throws, the rest stay in it, and the trace section still closes in the
     * finally block.
     */
    public final void dispatchAbandons() {
        Set abandoning = (Set) this.activity;
        if (abandoning != null && !((Collection) abandoning).isEmpty()) {
            Trace.beginSection("Compose:abandons");
            try {
                Iterator iterator = abandoning.iterator();
                while (iterator.hasNext()) {
                    RememberListener listener = (RememberListener) iterator.next();
                    iterator.remove();
                    listener.onAbandoned();
                }
            } finally {
                Trace.endSection();
            }
            return;
        }
    }

    public final void dispatchRememberObservers() {
        ObjectList remembering = (ObjectList) this.remembered;
        ObjectList forgetting = (ObjectList) this.context;
        Set abandoning = (Set) this.activity;
        // Nothing is dispatched until prepare has supplied the abandoning set; helper is nulled
        // first, so recordForgotten stops skipping pending holders.
        if (abandoning != null) {
            helper = null;
            if (forgetting.size != 0) {
                Trace.beginSection("Compose:onForgotten");
                try {
                    ObjectSet paused = (ObjectSet) this.inflater;
                    // Forgotten entries run from last recorded to first, and each listener is
                    // taken out of the abandoning set so it is not also abandoned.
                    for (int i = forgetting.size - 1; -1 < i; i--) {
                        Object instance = forgetting.items[i];
                        try {
                            if (instance instanceof ObserverHolder) {
                                RememberListener listener = ((ObserverHolder) instance).observer;
                                abandoning.remove(listener);
                                listener.onForgotten();
                            }
                            if (instance instanceof NodeLifecycle) {
                                // A NodeLifecycle entry in the paused set is deactivated; any
                                // other one is released.
                                if (paused != null && paused.contains(instance)) {
                                    ((NodeLifecycle) instance).onDeactivate();
                                } else {
                                    ((NodeLifecycle) instance).onRelease();
                                }
                            }
                        } catch (Throwable e) {
                            // The error context is attached to the failure, which is rethrown, so
                            // later entries are not dispatched.
                            ErrorContext errorContext = (ErrorContext) this.errorHandler;
                            if (errorContext != null) {
                                ExceptionUtils.attachContext(e, new ContextInfo(errorContext, instance, (byte) 16));
                            }
                            throw e;
                        }
                    }
                } finally {
                    Trace.endSection();
                }
            }
            if (remembering.size != 0) {
                Trace.beginSection("Compose:onRemembered");
                try {
                    Set abandoningNow = (Set) this.activity;
                    if (abandoningNow != null) {
                        Object[] items = remembering.items;
                        int count = remembering.size;
                        int i = 0;
                        // Remembered entries run in recording order; i advances only after
                        // onRemembered returns.
                        while (i < count) {
                            ObserverHolder holder = (ObserverHolder) items[i];
                            RememberListener listener = holder.observer;
                            abandoningNow.remove(listener);
                            try {
                                listener.onRemembered();
                                i++;
                            } catch (Throwable e) {
                                ErrorContext errorContext = (ErrorContext) this.errorHandler;
                                if (errorContext != null) {
                                    ExceptionUtils.attachContext(e, new ContextInfo(errorContext, holder, (byte) 16));
                                }
                                throw e;
                            }
                        }
                    }
                } finally {
                    Trace.endSection();
                }
                return;
            }
        }
    }

    /**
     * Runs the side effects in recording order and clears the list afterwards; if one throws, the
     * clear is skipped and the whole list stays.
     */
    public final void dispatchSideEffects() {
        ObjectList sideEffects = (ObjectList) this.workers;
        if (sideEffects.size != 0) {
            Trace.beginSection("Compose:sideeffects");
            try {
                Object[] items = sideEffects.items;
                int count = sideEffects.size;
                for (int i = 0; i < count; i++) {
                    ((SideEffect) items[i]).run();
                }
                sideEffects.clear();
            } finally {
                Trace.endSection();
            }
            return;
        }
    }

    public final void recordForgotten(ObserverHolder holder) {
        ObjectList remembering = (ObjectList) this.remembered;
        // A holder still in this set gets no onRemembered: it is taken out of the waiting lists,
        // including nested scopes, and its listener joins the abandoning set; any other holder is
        // recorded as forgotten unless it is in the pending set.
        if (((ObjectSet) saveButton).contains(holder)) {
            ((ObjectSet) saveButton).remove(holder);
            if (!((ObjectList) typeView).remove(holder) && !remembering.remove(holder)) {
                removeNested(holder, remembering);
            }
            Set abandoning = (Set) this.activity;
            if (abandoning != null) {
                abandoning.add(holder.observer);
                return;
            }
        } else {
            ObjectSet pending = (ObjectSet) this.helper;
            if (pending == null || !pending.contains(holder)) {
                ((ObjectList) context).add(holder);
                return;
            }
        }
    }

    /**
     * Must run before a dispatch pass; it clears the previous pass and installs the abandoning set
     * and error context that dispatch reads.
     */
    public final void prepare(Set abandoning, ErrorContext errorContext) {
        reset();
        this.activity = abandoning;
        this.errorHandler = errorContext;
    }

    @Override
    public boolean onCreateActionMode(ActionMode2 mode, AnchorInfo menu) {
        RelativeLayout container = (RelativeLayout) this.container;
        LayoutInflater inflater = (LayoutInflater) this.inflater;
        BaseMapActivity activity = (BaseMapActivity) this.activity;
        MenuItemRef miAdd = (MenuItemRef) menu.add(Menu.NONE, ID_SAVE, 0, R.string.add_waypoint);
        miAdd.setIcon(R.drawable.jk_tb_save_vector);
        Resources workers = (Resources) this.workers;
        boolean preferToShow = workers.getBoolean(R.bool.landscape);
        boolean sw600dp = workers.getBoolean(R.bool.is_sw600dp_device);
        // The low four bits of screenLayout hold the size class, mapped to 1 for small up to 4 for
        // xlarge and -1 otherwise; the save item shows in the bar on large or xlarge screens, in
        // landscape or on sw600dp devices, else in the overflow menu.
        int size = ((Context) context).getResources().getConfiguration().screenLayout & 0xf;
        int screenSize = -1;
        switch(size) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                screenSize = 1;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                screenSize = 2;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                screenSize = 3;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                screenSize = 4;
                break;
        }
        miAdd.setShowAsAction(preferToShow || sw600dp || (screenSize == 3 || screenSize == 4) ? MenuItem.SHOW_AS_ACTION_ALWAYS : MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItemRef miEdit = (MenuItemRef) menu.add(Menu.NONE, ID_EDIT_COORDS, 0, R.string.edit_coordinates);
        miEdit.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItemRef miUnitsAndFormats = (MenuItemRef) menu.add(Menu.NONE, ID_GOTO_UNITS_AND_FORMATS, 0, R.string.units_and_formats);
        miUnitsAndFormats.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        MapOverlay noOverlay = null;
        View v = inflater.inflate(R.layout.actionmode_add_wp, null);
        TextView tvCoords = (TextView) v.findViewById(R.id.tv_coords);
        View tvType = v.findViewById(R.id.tv_type);
        tvType.getClass();
        // Set here because bindTypeLabel, called below, writes into it and throws if it is null.
        this.typeView = (TextView) tvType;

        mode.setCustomView(v);
        v.setOnClickListener(new ClickHandler(this, (byte) 0));

        // Inflating with the container and false gives RelativeLayout layout params without
        // attaching, and the two rules pin the button to the bottom right.
        View e = inflater.inflate(R.layout.actionmode_add_wp_save_fab, container, false);
        e.getClass();
        View fabView = (FloatingActionButton) e;
        this.saveButton = fabView;
        ViewGroup.LayoutParams layoutParams = fabView.getLayoutParams();
        layoutParams.getClass();
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) layoutParams;
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        FloatingActionButton added = (FloatingActionButton) this.saveButton;
        if (added == null) {
            Objects2.throwUninitialized("saveBT");
            throw null;
        }
        container.addView(added, rlParams);
        FloatingActionButton fab = (FloatingActionButton) this.saveButton;
        if (fab == null) {
            Objects2.throwUninitialized("saveBT");
            throw null;
        }
        // Fades in only when the button is not already visible.
        if (fab.getVisibility() != View.VISIBLE) {
            Animation a = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
            fab.startAnimation(a);
            fab.setVisibility(View.VISIBLE);
        }
        FloatingActionButton fab2 = (FloatingActionButton) this.saveButton;
        if (fab2 == null) {
            Objects2.throwUninitialized("saveBT");
            throw null;
        }
        fab2.setOnClickListener(new ClickHandler(this, (byte) 1));

        LocationFix lastMapType = bindTypeLabel();

        OverlayManager mgr = activity.getOverlayManager();
        // Overlay 1 holds the marker state; when it is missing, no coordinate updates start and
        // remembered keeps its earlier value.
        MapState last = (MapState) (mgr != null ? mgr.getOverlay(1) : noOverlay);
        activity.hideMapControls();
        activity.hideActionBarItems();
        activity.hideNavigationPanel();
        activity.hideOverlayButtons();
        activity.hideInfoPanel();
        if (last != null) {
            // Message 1 starts the coordinate display in tvCoords; the handler is kept in
            // errorHandler so onDestroyActionMode can remove pending message 1.
            MessageHandler handler = new MessageHandler((ScreenTileMapView2) mapView, last, lastMapType, tvCoords);
            handler.sendMessage(handler.obtainMessage(1));
            errorHandler = handler;
            remembered = last;
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode2 mode, AnchorInfo menu) {
        // Returning false tells the mode that the menu did not change.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode2 mode, MenuItem item) {
        boolean ret;
        BaseMapActivity act = (BaseMapActivity) activity;
        Context ctx = (Context) context;

        switch (item.getItemId()) {
            case ID_GOTO_UNITS_AND_FORMATS:
                ret = true;
                try {
                    // The preferences screen class name comes from a string resource; if no such
                    // class exists the item reports it was not handled.
                    Class<?> prefsActivityClass = Class.forName(ctx.getString(R.string.prefs_activity_units_and_formats));
                    Intent prefsIntent = new Intent(ctx, prefsActivityClass);
                    BaseMapActivity baseActivity = act;
                    baseActivity.startActivity(prefsIntent);
                } catch (ClassNotFoundException ignored){
                    ret = false;
                }
                break;
            case ID_SAVE: {
                saveCurrentLocation();
                ret = true;
                break;
            }
            case ID_EDIT_COORDS: {
                BaseMapActivity baseActivity = act;

                // The map center goes to the coordinates screen as a two-element array in
                // latitude, longitude order, and the mode is then finished through the controller.
                GeoPoint4 location = MapViewUtils.getMapCenter((ScreenTileMapView2) this.mapView);
                double latitude = location.lat;
                double longitude = location.lon;

                Intent intent = new Intent(baseActivity, AddWaypointFromCoordinatesActivity.class);
                intent.putExtra("coords.latlon", new double[]{latitude, longitude});
                baseActivity.startActivity(intent);

                ActionModeController actionModeController = baseActivity.actionModeController;
                if (actionModeController != null) {
                    ActionMode2 actionMode = actionModeController.actionMode;
                    if(actionMode != null) {
                        actionMode.finish();
                    }
                }
                ret = true;
                break;
            }
            default:
                ret = false;
                break;
        }
        return ret;
    }

    @Override
    public void onDestroyActionMode(ActionMode2 mode) {
        BaseMapActivity act = (BaseMapActivity) activity;

        MessageHandler handler = (MessageHandler) errorHandler;
        if (handler != null) {
            // Removing message 1 stops further coordinate updates once the mode is gone.
            handler.removeMessages(1);
        }
        errorHandler = null;
        OverlayManager mgr = act.getOverlayManager();
        if (mgr != null) {
            mgr.removeOverlay(1);
        }

        BaseMapActivity baseActivity2 = act;
        baseActivity2.showMapControls();
        baseActivity2.showActionBarItems();
        baseActivity2.showNavigationPanel();
        baseActivity2.showOverlayButtons();

        Context context = (Context) this.context;
        RelativeLayout container = (RelativeLayout) this.container;

        FloatingActionButton saveBT = (FloatingActionButton) this.saveButton;
        if (saveBT == null) {
            Objects2.throwUninitialized("saveBT");
            throw null;
        }
        Animation a = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        // Throws if the save button was never created; FadeOutRemover gets the button and the
        // container so it can take the button out after the fade.
        a.setAnimationListener(new FadeOutRemover(saveBT, container));
        saveBT.startAnimation(a);

        BaseMapActivity baseActivity3 = act;
        ActionModeController actionModeController = baseActivity3.actionModeController;
        if (actionModeController != null) {
            // The controller's reference is cleared so it no longer points at this finished mode.
            actionModeController.actionMode = null;
        }
    }

    /**
     * Reads the coordinate format from the default preferences and shows its label;
     * onCreateActionMode must have set typeView first, or this throws.
     */
    public final LocationFix bindTypeLabel() {
        Context context = (Context) this.context;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.getClass();
        LocationFix lastMapType = ClassIdMapper.getMapType(context, prefs);

        TextView tvType = (TextView) this.typeView;
        if (tvType != null) {
            tvType.setText(lastMapType.getLabel(context));
            return lastMapType;
        } else {
            Objects2.throwUninitialized("tvType");
            throw null;
        }
    }

    // Saves the map center (or the remembered marker position) as a waypoint.
    // With reverse geocoding enabled and Wi-Fi connected, a lookup runs before the dialog is shown.
    public final void saveCurrentLocation() {
        String name;

        Context context = (Context) this.context;
        BaseMapActivity activity = (BaseMapActivity) this.activity;
        // When the limit check returns true, nothing is saved and no dialog opens.
        if (ModifierUtils.checkWaypointLimit(activity)) {
            return;
        }
        WaypointStore waypointStore = (WaypointStore) helper;
        String wpBasename = context.getString(R.string.waypoint);
        wpBasename.getClass();
        name = waypointStore.createUniqueName(wpBasename);

        ScreenTileMapView2 mapView = (ScreenTileMapView2) this.mapView;
        GeoPoint4 location = new GeoPoint4();
        MapState mapState = (MapState) remembered;
        // With an anchor set, its screen position, truncated to whole pixels, is turned into
        // coordinates; otherwise the map center is used.
        if (mapState != null && mapState.anchorSet) {
            Point p = new Point();
            p.set((int) mapState.anchorX, (int) mapState.anchorY);
            mapView.screenToLatLon(p.x, p.y, location);
        } else {
            mapView.getCenter(location);
        }
        // Id -1 with the current time and zoom level.
        Waypoint waypoint = new Waypoint(-1L, name, location.lat, location.lon, false, System.currentTimeMillis(), mapView.getZoomLevel());

        // Reverse geocoding counts as on when the preference is absent, and the lookup runs only
        // over Wi-Fi; it is launched in a new main-dispatcher scope and the method returns,
        // leaving the dialog to the coroutine.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("wp.reverse_geocode", true)) {
            Object system = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            system.getClass();
            ConnectivityManager connMgr = (ConnectivityManager) system;
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                activity.showProgress(context.getString(R.string.pgr_searching));

                TaskDispatcher ioDispatcher = TaskDispatchers.io;
                CoroutineLauncher.launch(CoroutineScopes.create(DispatcherHolder.main), null, null, new Coroutine(this, waypoint, null, (byte) 2), 3);
                return;
            }
        }
        showWaypointDialog(waypoint);
    }

    /**
     * The dialog gets the waypoint as a parcel with folders shown, and the mode is finished
     * through the controller afterwards.
     */
    public final void showWaypointDialog(Waypoint wp) {
        WaypointEditDialog d = new WaypointEditDialog();
        Bundle args = new Bundle();
        args.putBoolean("show_folders", true);
        args.putParcelable("wp_parc", wp);
        d.setArguments(args);

        BaseMapActivity baseActivity = (BaseMapActivity) activity;
        ViewAnimations.showDialog(baseActivity, d, "dialog");

        ActionModeController actionModeController = baseActivity.actionModeController;
        if (actionModeController != null) {
            ActionMode2 actionMode = actionModeController.actionMode;
            if(actionMode != null) {
                actionMode.finish();
            }
        }
    }

    public final void add(QueuedRequest request) {
        // The request is linked to this queue and kept in the current set under that set's lock,
        // then numbered 1, 2, 3 and so on in call order before it enters the cache queue.
        request.queue = this;
        synchronized ((HashSet) errorHandler) {
            ((HashSet) errorHandler).add(request);
        }
        request.sequence = ((AtomicInteger) activity).incrementAndGet();
        request.addMarker("add-to-queue");
        sendRequestEvent();
        ((PriorityBlockingQueue) remembered).add(request);
    }

    public final void sendRequestEvent() {
        // With an empty listener list this returns without effect.
        synchronized ((ArrayList) container) {
            Iterator iterator = ((ArrayList) container).iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }

    /**
     * Any earlier workers are told to quit and interrupted before new ones start, so repeated
     * calls do not leave old threads taking from the queues.
     */
    public final void start() {
        CacheWorker cacheWorker = (CacheWorker) this.inflater;
        if (cacheWorker != null) {
            cacheWorker.quit = true;
            cacheWorker.interrupt();
        }
        NetworkWorker[] networkWorkers = (NetworkWorker[]) this.workers;
        int i = 0;
        for (int i1 = 0; i1 < 4; i1++) {
            NetworkWorker worker = networkWorkers[i1];
            if (worker != null) {
                worker.quit = true;
                worker.interrupt();
            }
        }
        PriorityBlockingQueue cacheQueue = (PriorityBlockingQueue) this.remembered;
        PriorityBlockingQueue networkQueue = (PriorityBlockingQueue) this.saveButton;
        RequestCache cache = (RequestCache) this.typeView;
        MainThreadDelivery delivery = (MainThreadDelivery) this.helper;
        Thread thread = new CacheWorker(cacheQueue, networkQueue, cache, delivery);
        this.inflater = thread;
        thread.start();
        // The four network workers share the network queue, the network, the cache and the
        // delivery; the loop count must match the four-slot array from the constructor.
        for (; i < 4; i++) {
            PriorityBlockingQueue queue = (PriorityBlockingQueue) this.saveButton;
            RequestNetwork network = (RequestNetwork) this.context;
            RequestCache requestCache = (RequestCache) this.typeView;
            MainThreadDelivery responseDelivery = (MainThreadDelivery) this.helper;
            NetworkWorker worker = new NetworkWorker(queue, network, requestCache, responseDelivery);
            ((NetworkWorker[]) this.workers)[i] = worker;
            worker.start();
        }
    }

    public final void loadAd(AdRequestData request) {
        AdContainerView adView = (AdContainerView) this.helper;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            long currentTimeMillis = System.currentTimeMillis();
            if ((AdManagerBinder) this.mapView == null) {
                // The first call builds the ad manager and needs both the ad sizes and the unit
                // id; later calls reuse the stored manager.
                if ((AdDimension[]) workers == null || (String) this.container == null) {
                    throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
                }
                Context context = adView.getContext();
                AdSizeInfo sizeInfo = buildAdSize(context, (AdDimension[]) workers);
                AdManagerBinder manager;
                // The search_v2 format uses the search task; any other format uses the banner task
                // with the adapter creator.
                if ("search_v2".equals(sizeInfo.formatString)) {
                    ClientFactory factory = ClientRegistry.INSTANCE.clientFactory;
                    String adUnitId = (String) this.container;
                    manager = (AdManagerBinder) new SearchAdManagerTask(factory, context, sizeInfo, adUnitId).run(context, false);
                } else {
                    ClientFactory factory = ClientRegistry.INSTANCE.clientFactory;
                    String adUnitId = (String) this.container;
                    AdapterCreator adapterCreator = (AdapterCreator) this.activity;
                    manager = (AdManagerBinder) new BannerAdManagerTask(factory, context, sizeInfo, adUnitId, adapterCreator).run(context, false);
                }
                this.mapView = manager;
                manager.setAdListener(new AdListenerWrapper((AdEventListener) saveButton));
                AppEventHandler appEventHandler = (AppEventHandler) this.typeView;
                if (appEventHandler != null) {
                    ((AdManagerBinder) this.mapView).setAppEventListener(new AppEventHandlerWrapper(appEventHandler));
                }
                VideoSettings videoSettings = (VideoSettings) this.inflater;
                if (videoSettings != null) {
                    ((AdManagerBinder) this.mapView).setVideoSettings(new VideoSettingsParcel(videoSettings));
                }
                ((AdManagerBinder) this.mapView).setRequestAgent(new RequestAgentStub());
                ((AdManagerBinder) this.mapView).setManualImpressions(false);
                AdManagerBinder current = (AdManagerBinder) this.mapView;
                if (current != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        WrappedObject frame = current.getAdFrame();
                        if (frame != null) {
                            // With both the async-rendering flag and the post flag on, the ad view
                            // is added later on the UI thread; otherwise it is added at once.
                            if ((Boolean) AdFlags.asyncRendering.value()) {
                                FlagKey key = FlagKeys.POST_AD_VIEW;
                                if ((Boolean) FlagConfig.INSTANCE.reader.read(key)) {
                                    UiThread.handler.post(new AdViewRunnable(this, frame, (byte) 11));
                                } else {
                                    adView.addView((View) ObjectUnwrapper.unwrap(frame));
                                }
                            } else {
                                adView.addView((View) ObjectUnwrapper.unwrap(frame));
                            }
                        }
                    } catch (RemoteException e1) {
                        ClassIdMapper.logWarning("#007 Could not call remote method.", e1);
                    }
                }
            }
            // Stamped with the time read at the start of the call.
            request.requestTime = currentTimeMillis;
            AdManagerBinder loader = (AdManagerBinder) this.mapView;
            if (loader == null) {
                throw null;
            }
            AdRequestMapper mapper = (AdRequestMapper) this.errorHandler;
            Context context = adView.getContext();
            mapper.getClass();
            loader.loadAd(AdRequestMapper.toParcel(context, request));
            return;
        } catch (RemoteException e) {
            ClassIdMapper.logWarning("#007 Could not call remote method.", e);
            return;
        }
    }

    public final void setAppEventHandler(AppEventHandler handler) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Stored so that a manager built later by loadAd also gets it; passing null clears the
            // manager's listener.
            this.typeView = handler;
            AdManagerBinder manager = (AdManagerBinder) this.mapView;
            if (manager != null) {
                manager.setAppEventListener(handler != null ? new AppEventHandlerWrapper(handler) : null);
            }
            return;
        } catch (RemoteException e1) {
            ClassIdMapper.logWarning("#007 Could not call remote method.", e1);
            return;
        }
    }

    private static final int ID_SAVE = 101;
    private static final int ID_EDIT_COORDS = 102;
    private static final int ID_GOTO_UNITS_AND_FORMATS = 103;

    public static AdSizeInfo buildAdSize(Context context, AdDimension[] adSizes) {
        AdSizeInfo adSize;
        for (AdDimension adSize1 : adSizes) {
            // Any INVALID entry makes the whole result the "invalid" size with zero dimensions,
            // without looking at the other entries.
            if (adSize1.equals(AdDimension.INVALID)) {
                adSize = new AdSizeInfo("invalid", 0, 0, false, 0, 0, null, false, false, false, true, false, false, false, false);
                return adSize;
            }
        }
        adSize = new AdSizeInfo(context, adSizes);
        adSize.isFluid = false;
        return adSize;
    }
}
