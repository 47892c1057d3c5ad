/*
 * Runs map route editing as an ActionModeCallback. onCreate fixes the screen orientation, adds the
 * menu items, fills the bar's distance view, and prepares the bottom container and a hidden spot
 * image. It then takes the RouteOverlay registered as overlay 9 and loads a stored route's points
 * into it. Each edit is pushed onto the overlay's CommandHistory (undoRedoLabels); onPrepare
 * enables Save, Undo and Redo from that history's state. recalculateRoute starts a coroutine block
 * with the routing service, and saveRoute parks a RouteOption in MapSessionState.pendingRoute
 * before opening the naming dialog. onCreate must run first, because the overlay and every view
 * field are assigned there and each later read of them throws while they are still null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.ui.AProgressbar;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every edit goes through editRouteOverlay. With route calculation on (useAlternatives), a change
 * of points is followed by recalculateRoute; otherwise the bar shows the straight length stored on
 * the overlay.
 */
public final class RouteEditActionModeCallback implements ActionModeCallback {
    public ActionMode2 actionMode;

    public boolean active;

    public final BaseMapActivity activity;
    /**
     * The id of the stored route being edited, or -1 for a new route. onCreate loads points only
     * when it is not -1.
     */
    public final long routeId;
    /**
     * Assigned only in onCreate, from the overlay manager's overlay 9, and read everywhere else
     * behind a null check that throws.
     */
    public RouteOverlay editRouteOverlay;
    /**
     * Result of the last calculation. Only an isDefault set with at least one option is used for
     * display and saving; otherwise its label is shown as the message.
     */
    public OptionalMessage routeAlternatives;
    public boolean useAlternatives;
    public final DistanceValue unitFormatter = new DistanceValue(null, null);
    public final Context appContext;
    public RouteItem route;
    /**
     * Set after the two-point segment action (menu id 10). Once set, onDestroy no longer offers to
     * save.
     */
    public boolean routeChanged;
    /**
     * Index of the chosen alternative. -1, or any index past the end, means the last option is
     * used.
     */
    public int selectedIndex = -1;
    /**
     * Built once from the active route provider at construction; null when no provider is active,
     * and then recalculateRoute does nothing.
     */
    public final RouteService routeProviderPool;
    public RouteCalcState routeCalcState;

    public TextView tvDist;
    public LinearLayout containerRouteDetails;
    public TextView tvDuration;
    public TextView tvGain;
    public TextView tvLoss;

    public LinearLayout containerRouteAlternatives;

    public View bottomContainer;
    public CheckBox cbCalcRoute;
    public AProgressbar pbCalcRoute;
    public Spinner spinnerCalcRoute;
    public Button button;

    /**
     * True only when onCreate found overlay 2 enabled and suspended it, so onDestroy resumes
     * overlay 2 only in that case.
     */
    public boolean orientationLocked;

    /**
     * The square image created in onCreate. It is added to the root view, handed to the overlay,
     * and removed again in onDestroy.
     */
    public ImageView spotView;

    /**
     * Resolves only the provider and its service here. Views, the overlay and the stored route are
     * all filled in onCreate.
     */
    public RouteEditActionModeCallback(BaseMapActivity activity, long routeId) {
        this.activity = activity;
        this.routeId = routeId;
        Context applicationContext = activity.getApplicationContext();
        this.appContext = applicationContext;
        RouteProvider provider = SharedUtils.getActiveRouteProvider(applicationContext);
        this.routeProviderPool = provider != null ? provider.createService(applicationContext) : null;
        active = true;
    }

    /**
     * The new point is anchored on the overlay's currently selected item. This method does not
     * recalculate; a caller that needs a new calculation must call recalculateRoute itself.
     */
    public final void addPoint(LatLon point, boolean moveMapCenter) {
        RouteOverlay rO = editRouteOverlay;
        if (rO == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editRouteOverlay");
            throw null;
        }
        AddPointCommand command = new AddPointCommand(rO, activity.getMapView(), point, rO.selectedItem);
        // Pushed onto the same history that Undo and Redo walk, and that onPrepare and onDestroy
        // read to decide whether there are changes.
        rO.undoRedoLabels.push(command);

        // Refreshed before centring, so the bar's length and the menu state already reflect the
        // new point.
        refreshRouteUi();

        ScreenTileMapView2 mapView = activity.getMapView();
        if (moveMapCenter) {
            mapView.setMapCenter(point);
        }
        mapView.postInvalidate();
    }

    public final void recalculateRoute() {
        RouteService rP = routeProviderPool;
        // Without a routing service, nothing is calculated and the UI is not refreshed either.
        if (rP == null) return;

        RouteOverlay rO = editRouteOverlay;
        if (rO == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editRouteOverlay");
            throw null;
        }
        // This is the overlay's own list, not a copy, and it is handed as is to the coroutine
        // block below.
        ArrayList<LatLon> points = rO.items;
        // With 0 or 1 points no calculation can run: setItems(null) is passed to the overlay and
        // the bar is refreshed instead.
        if (points.size() < 2) {
            rO.setItems(null);
            refreshRouteUi();
            return;
        }

        // Starts the calculation on a scope bound to the main dispatcher, with this callback, the
        // service and the points passed to RecalculateRouteBlock.
        CoroutineBuilders.launch(CoroutineScopes.scopeFor(MainDispatcherHolder.dispatcher), null, null,
                new RecalculateRouteBlock(this, rP, points, null), 3);
    }

    /**
     * Does nothing with fewer than two points. Otherwise it builds the RouteOption to store,
     * chooses the dialog's title and buttons, and opens EditNameDialogFragment.
     */
    public final void saveRoute(boolean restoreOnCancel) {
        RouteOption item = null;
        RouteOverlay rO = editRouteOverlay;
        if (rO == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editRouteOverlay");
            throw null;
        }
        if (rO.items.size() >= 2) {
            RouteDatabase routeDb = (RouteDatabase) RouteDatabase.holder.getInstance(appContext);
            // A unique default name is looked up even when a stored route is edited. It is used
            // only when that route has no name, or as the new route's name.
            String defRouteName = routeDb.uniqueRouteName(appContext.getString(R.string.route));
            String routeName = defRouteName;
            RouteItem r = route;
            RouteItem rt;
            if (r != null) {
                rt = r;
                String name = r.name;
                if (name != null) {
                    routeName = name;
                }
            } else {
                rt = new RouteItem(defRouteName, routeId);
            }

            if (useAlternatives) {
                OptionalMessage alternatives = routeAlternatives;
                if (alternatives != null) {
                    ArrayList<RouteOption> alts = alternatives.items;
                    if (alternatives.isDefault && !alts.isEmpty()) {
                        RouteOption reso;
                        // The same choice as in updateRouteDetails. For example, with 3 options
                        // and selectedIndex -1 or 5, the last option (index 2) is saved; with
                        // selectedIndex 1, the option at index 1 is saved.
                        if (selectedIndex != -1 && alts.size() > selectedIndex) reso = alts.get(selectedIndex);
                        else reso = (RouteOption) CollectionUtils.last(alts);
                        item = reso;
                        FolderItem fi = reso.item;
                        // The chosen calculated route takes over the edited route's name, so the
                        // dialog suggests the existing name rather than the default one.
                        fi.name = routeName;
                    }
                }
            } else {
                // Without calculation, the option wraps the route item, the bounds of the current
                // points and the overlay's point list itself.
                BoundingBox bb = Lists.boundsOf(rO.items);
                item = new RouteOption(rt, bb, rO.items, null, null);
            }

            // item stays null when alternatives are in use but absent, empty or not default. The
            // user then gets an error bar instead of a dialog.
            if (item == null) {
                View root = activity.getRootView();
                MessageBar.make(root, root.getResources().getText(R.string.error_occurred), 0).show();
                return;
            }
            // With no actionModeController, nothing is stored and no dialog opens; the call simply
            // ends.
            ActionModeHelper helper = activity.actionModeController;
            if (helper != null) {
                // Held in MapSessionState.pendingRoute while the naming dialog is open. The action
                // code tells the two cases apart: 2312 when the save began by leaving the mode,
                // 2311 when it came from the Save item.
                MapSessionState.pendingRoute = item;
                FolderItem fi = item.item;
                EditNameDialogFragment f = new EditNameDialogFragment();
                Bundle args = new Bundle();
                args.putBoolean("store_with_on_finish_listener", true);
                Context context = helper.context;
                // An item whose id is -1 is titled as a new route; any other id gets the
                // save-changes title.
                int titleId = fi.id == -1L ? R.string.new_route : R.string.dlg_save_changes_title;
                args.putString("title", context.getString(titleId));
                args.putString("name.sug", fi.name);
                // When the save began by leaving the mode, the negative button reads discard and
                // cnclbl is put as false.
                if (restoreOnCancel) {
                    args.putString("bt.neg.txt", context.getString(R.string.discard));
                    args.putBoolean("cnclbl", false);
                }

                int result = restoreOnCancel ? 2312 : 2311;
                args.putInt("action", result);
                Bundle xtra = new Bundle();
                // The route item's id travels in the xtra bundle as routeInfoId.
                xtra.putLong("routeInfoId", fi.id);
                args.putBundle("xtra", xtra);
                f.setArguments(args);
                ViewAnimations.showDialog(helper.activity, f, "dialog");
            }
        }
    }

    /**
     * Updates the bar first; the mode is invalidated only when actionMode holds one.
     */
    public final void refreshRouteUi() {
        updateRouteDetails();
        ActionMode2 mode = actionMode;
        if (mode != null) {
            mode.invalidate();
        }
    }

    /**
     * Three display states. A default, non-empty result shows the chosen option's length,
     * duration, gain and loss. Any other result shows its label, hides the details and toasts the
     * label. With calculation off or no result yet, the overlay's stored length is shown.
     */
    public final void updateRouteDetails() {
        OptionalMessage alternatives = routeAlternatives;
        if (useAlternatives && alternatives != null) {
            String msg = alternatives.label;
            ArrayList<RouteOption> options = alternatives.items;
            if (alternatives.isDefault && !options.isEmpty()) {
                RouteOption reso;
                // Example: with 2 options and selectedIndex 0, option 0 is shown; with
                // selectedIndex -1, option 1 is shown.
                if (selectedIndex != -1 && selectedIndex < options.size()) reso = options.get(selectedIndex);
                else reso = (RouteOption) CollectionUtils.last(options);

                TextView textView = tvDist;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDist");
                    throw null;
                }
                String lengthStr = DistanceFormatter.format(reso.item.distance, false, unitFormatter)
                        .toText(appContext, DistanceUnit.NORMAL);
                textView.setText(activity.getString(R.string.length_0, lengthStr));

                TextView durationView = tvDuration;
                if (durationView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvDuration");
                    throw null;
                }
                durationView.setText(DistanceFormatter.formatDuration(reso.item.duration));

                TextView gainView = tvGain;
                if (gainView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvGain");
                    throw null;
                }
                // Gain and loss are formatted as elevations in the same units, prefixed by the
                // up-right and down-right arrows.
                gainView.setText("\u2197 ".concat(DistanceFormatter.formatElevation(reso.gain, unitFormatter).toText(appContext, DistanceUnit.NORMAL)));

                TextView lossView = tvLoss;
                if (lossView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvLoss");
                    throw null;
                }
                lossView.setText("\u2198 ".concat(DistanceFormatter.formatElevation(reso.loss, unitFormatter).toText(appContext, DistanceUnit.NORMAL)));

                LinearLayout infos = containerRouteDetails;
                if (infos == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("containerRouteDetails");
                    throw null;
                }
                infos.setVisibility(0);
                return;
            }

            TextView textView = tvDist;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDist");
                throw null;
            }
            textView.setText(msg);

            LinearLayout errs = containerRouteDetails;
            if (errs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("containerRouteDetails");
                throw null;
            }
            errs.setVisibility(8);

            // The toast is raised on every call in this state, so each refresh shows the label
            // again.
            Toast.makeText(activity, msg, 1).show();
            return;
        }

        TextView textView1 = tvDist;
        if (textView1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDist");
            throw null;
        }
        RouteOverlay rO = editRouteOverlay;
        if (rO == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editRouteOverlay");
            throw null;
        }
        // The value shown as the length is the overlay's bearing field. In the code shown, it is
        // set when onCreate loads a stored route.
        String lengthStr = DistanceFormatter.format(rO.bearing, false, unitFormatter)
                .toText(appContext, DistanceUnit.NORMAL);
        textView1.setText(activity.getString(R.string.length_0, lengthStr));

        LinearLayout info = containerRouteDetails;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("containerRouteDetails");
            throw null;
        }
        info.setVisibility(8);
    }

    /**
     * Arrow cases do not fall through. A case that ends without its own return, such as delete, or
     * undo and redo when the history did not move, reaches the final return true.
     */
    @Override
    public final boolean onItemClicked(ActionMode2 mode, MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case 1 -> {
                saveRoute(false);
                return true;
            }
            case 2 -> {
                RouteOverlay overlay = editRouteOverlay;
                if (overlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editRouteOverlay");
                    throw null;
                }
                ScreenTileMapView2 mapView = activity.getMapView();
                LatLon lt = overlay.selectedItem;
                // Delete acts only when a point is selected and that point is still in the
                // overlay's list.
                if (lt != null && overlay.items.contains(lt)) {
                    overlay.undoRedoLabels.push(new RemovePointCommand(overlay, mapView, lt));
                    if (useAlternatives) recalculateRoute();
                }
            }
            case 3 -> {
                RouteOverlay overlay = editRouteOverlay;
                if (overlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editRouteOverlay");
                    throw null;
                }
                overlay.undoRedoLabels.push(new ReverseRouteCommand(overlay, activity.getMapView()));
                // A reversed route is recalculated only when calculation is on; otherwise the case
                // ends without refreshing the bar.
                if (useAlternatives) {
                    recalculateRoute();
                    return true;
                }
            }
            case 4 -> {
                RouteOverlay overlay = editRouteOverlay;
                if (overlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editRouteOverlay");
                    throw null;
                }
                // Clear only pushes its command: no recalculation and no refresh happen here.
                overlay.undoRedoLabels.push(new ClearRouteCommand(overlay, activity.getMapView()));
                return true;
            }
            case 5 -> {
                RouteOverlay overlay = editRouteOverlay;
                if (overlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editRouteOverlay");
                    throw null;
                }
                // For undo and redo, a recalculation or refresh runs only when the history moved in
                // that direction.
                if (overlay.undoRedoLabels.undo()) {
                    if (useAlternatives) {
                        recalculateRoute();
                        return true;
                    }
                    refreshRouteUi();
                    return true;
                }
            }
            case 6 -> {
                RouteOverlay overlay = editRouteOverlay;
                if (overlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editRouteOverlay");
                    throw null;
                }
                if (overlay.undoRedoLabels.redo()) {
                    if (useAlternatives) {
                        recalculateRoute();
                        return true;
                    }
                    refreshRouteUi();
                    return true;
                }
            }
            case 7 -> {
                WaypointSelectFragment wpSelectFragment = new WaypointSelectFragment();
                Bundle extras = new Bundle();
                extras.putInt("mode", 1);
                extras.putInt("wp_limit", 100);
                // The waypoint dialog runs in mode 1, lists at most 100 waypoints and carries
                // request code 24.
                extras.putInt("reqCode", 24);
                wpSelectFragment.setArguments(extras);
                ViewAnimations.showDialogInternal(activity.getSupportFragmentManager(), wpSelectFragment, false, "dialog");
                return true;
            }
            case 8 -> {
                activity.showLayerToggleFragment();
                return true;
            }
            case 9 -> {
                // Launches SharedSuspendBlock for this callback on the main-dispatcher scope.
                CoroutineBuilders.launch(CoroutineScopes.scopeFor(MainDispatcherHolder.dispatcher), null, null,
                        new SharedSuspendBlock(this, null, (byte) 11), 3);
                return true;
            }
            case 10 -> {
                RouteOverlay overlay = editRouteOverlay;
                if (overlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editRouteOverlay");
                    throw null;
                }
                // Needs exactly two points. Both are copied and handed to
                // ActionModeHelper.showSegment. routeChanged is then set, so finishing the mode
                // does not offer to save the route.
                if (overlay.items.size() == 2) {
                    Object first = overlay.items.get(0);
                    LatLon lt = (LatLon) first;
                    LatLon start = new LatLon(lt);

                    Object second = overlay.items.get(1);
                    lt = (LatLon) second;
                    LatLon end = new LatLon(lt);

                    ActionModeHelper helper = activity.actionModeController;
                    if (helper != null) ActionModeHelper.showSegment(helper, start, end);

                    routeChanged = true;
                    ActionMode2 am = actionMode;
                    // When no actionMode is held, the mode is not finished here and the case ends
                    // through the final return true.
                    if (am != null) {
                        am.finish();
                        return true;
                    }
                } else {
                    Toast.makeText(activity, "We need exactly 2 points.", 0).show();
                    return true;
                }
            }
            // Shows the description of a route provider in a dialog with no negative button. The
            // provider chosen matches the routeprovider_id preference, falling back to the last
            // provider in the list. When the list is null or empty, a null message is used.
            case 11 -> {
                BaseActionDialogFragment f = new BaseActionDialogFragment();
                Bundle args = new Bundle();
                args.putString("title", "Routeprovider");
                List providers = CoroutineScopes.registryFor(appContext.getApplicationContext()).routeProviders();
                RouteProvider rp;
                if (providers != null && !providers.isEmpty()) {
                    String rpId = PreferenceManager.getDefaultSharedPreferences(appContext).getString("routeprovider_id", null);
                    if (rpId != null) {
                        Iterator it = providers.iterator();
                        Object found;

                        // Linear search for the id. For example, with providers [A, B], "A" gives
                        // A, while an unknown id ends the loop with null and falls back to B.
                        do {
                            if (!it.hasNext()) {
                                found = null;
                                break;
                            }

                            found = it.next();
                        } while (!((RouteProvider) found).id.equals(rpId));

                        rp = (RouteProvider) found;
                        if (rp == null) {
                            rp = (RouteProvider) CollectionUtils.last(providers);
                        }
                    } else {
                        rp = (RouteProvider) CollectionUtils.last(providers);
                    }
                } else {
                    rp = null;
                }

                String msg = rp != null ? rp.description : null;
                args.putString("msg", msg);
                args.putBoolean("bt.neg.visible", false);
                f.setArguments(args);
                ViewAnimations.showDialog(activity, f, "dialog");
                return true;
            }
            default -> {
                return false;
            }
        }

        return true;
    }

    /**
     * Offers to save when the history has changes and the segment action did not end the mode. It
     * then resumes a suspended overlay 2, removes overlay 9, releases the orientation, removes the
     * added views and shows the hidden screen parts again.
     */
    @Override
    public final void onDestroy(ActionMode2 mode) {
        RouteOverlay rO = editRouteOverlay;
        if (rO == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editRouteOverlay");
            throw null;
        }
        if (rO.undoRedoLabels.hasChanges() && !routeChanged) saveRoute(true);

        if (orientationLocked) {
            OverlayManager manager = activity.getOverlayManager();
            if (manager != null) {
                Overlay overlay = manager.getOverlay(2);
                NavigationOverlay navov = (NavigationOverlay) overlay;
                // Resumes only the overlay that onCreate suspended, as recorded in
                // orientationLocked.
                navov.suspended = false;
            }
        }

        try {
            OverlayManager manager = activity.getOverlayManager();
            if (manager != null) {
                manager.removeOverlay(9);
            }

            activity.getMapView().postInvalidate();
            System.gc();
        } finally {
            // Runs in finally, so the orientation request is reset and active is cleared even when
            // removing the overlay throws.
            activity.setRequestedOrientation(-1);
            active = false;
        }

        ViewGroup root = activity.getRootView();
        View bottom = bottomContainer;
        if (bottom == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomContainer");
            throw null;
        }
        root.removeView(bottom);
        // Removes the spot view created in onCreate.
        root.removeView(spotView);

        activity.showToolbar();
        activity.showDatafieldContainer();
        activity.showBottomPanels();
        activity.setInfoVisibility(false);
    }

    /**
     * The order matters. Views and the menu are built first. The overlay is taken from the manager
     * before the stored route's points go into it. updateRouteDetails needs both tvDist and the
     * overlay. Provider initialisation comes last.
     */
    @Override
    public final boolean onCreate(ActionMode2 mode, AnchorInfo menu) {
        // keep the current screen orientation while editing
        int requested = activity.getRequestedOrientation();
        // A requested orientation other than -1, 3 or 2 is kept by requesting it again. For those
        // three, the current configuration orientation is turned into a fixed request: 1 becomes
        // 1, 2 becomes 0 and 3 becomes -1.
        if (requested != -1 && requested != 3 && requested != 2) {
            activity.setRequestedOrientation(activity.getRequestedOrientation());
        } else {
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == 1) {
                activity.setRequestedOrientation(1);
            } else if (orientation == 2) {
                activity.setRequestedOrientation(0);
            } else if (orientation == 3) {
                activity.setRequestedOrientation(-1);
            }
        }

        MenuEntry saveItem = (MenuEntry) menu.add(0, 1, 0, R.string.save);
        saveItem.setIcon(R.drawable.jk_tb_save_state);
        // Save, Undo and Redo start disabled; onPrepare enables them from the history.
        saveItem.setEnabled(false);
        saveItem.setShowAsAction(1);
        MenuEntry undoItem = (MenuEntry) menu.add(0, 5, 0, R.string.undo);
        undoItem.setIcon(R.drawable.jk_tb_undo_state);
        undoItem.setEnabled(false);
        undoItem.setShowAsAction(2);
        MenuEntry redoItem = (MenuEntry) menu.add(0, 6, 0, R.string.redo);
        redoItem.setIcon(R.drawable.jk_tb_redo_state);
        redoItem.setEnabled(false);
        redoItem.setShowAsAction(2);
        ((MenuEntry) menu.add(0, 2, 0, R.string.delete_route_point)).setShowAsAction(0);
        ((MenuEntry) menu.add(0, 7, 0, R.string.append_waypoint)).setShowAsAction(0);
        ((MenuEntry) menu.add(0, 3, 0, R.string.reverse_route)).setShowAsAction(0);
        ((MenuEntry) menu.add(0, 4, 0, R.string.clear_route)).setShowAsAction(0);
        ((MenuEntry) menu.add(0, 8, 0, R.string.choose_map)).setShowAsAction(0);

        View routeDistView = activity.getLayoutInflater().inflate(R.layout.actionview_routedist, null);
        tvDist = (TextView) routeDistView.findViewById(R.id.tv_route_dist);
        containerRouteDetails = (LinearLayout) routeDistView.findViewById(R.id.container_route_details);
        tvDuration = (TextView) routeDistView.findViewById(R.id.tv_route_duration);
        tvGain = (TextView) routeDistView.findViewById(R.id.tv_gain);
        tvLoss = (TextView) routeDistView.findViewById(R.id.tv_loss);
        mode.setCustomView(routeDistView);

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        RelativeLayout innerContainer = activity.innerContainer;
        if (innerContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("innerContainer");
            throw null;
        }
        // Inflated with innerContainer as the parent for its layout parameters, but not attached
        // to it.
        View bottom = layoutInflater.inflate(R.layout.actionmode_editroute_bottom_container, innerContainer, false);
        bottomContainer = bottom;
        containerRouteAlternatives = (LinearLayout) bottom.findViewById(R.id.container_route_alternatives);
        cbCalcRoute = (CheckBox) bottom.findViewById(R.id.cb_calc_route);
        pbCalcRoute = (AProgressbar) bottom.findViewById(R.id.pb_calc_route);
        spinnerCalcRoute = (Spinner) bottom.findViewById(R.id.sp_calc_route);

        Resources resources = activity.getResources();
        ImageView spot = new ImageView(activity);
        // Starts hidden. The overlay receives this view below and can show it.
        spot.setBackgroundColor(-3355444);
        spot.setVisibility(8);
        spotView = spot;
        int padding = resources.getDimensionPixelSize(R.dimen.dip1);
        spot.setPadding(padding, padding, padding, padding);
        int spotSize = resources.getDimensionPixelSize(R.dimen.dip96);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(spotSize, spotSize);
        params.addRule(5);
        // The top margin is a larger dimension on tablets, plus the one-dip padding.
        params.topMargin = resources.getDimensionPixelSize(UiConfig.isTablet ? R.dimen.dip112 : R.dimen.dip72) + padding;
        params.leftMargin = padding;
        activity.getRootView().addView(spot, params);

        OverlayManager manager = activity.getOverlayManager();
        // Without an overlay manager, editRouteOverlay stays null, and the later reads of it,
        // starting with updateRouteDetails in the non-calculated state, throw.
        if (manager != null) {
            if (manager.isOverlayEnabled(2)) {
                NavigationOverlay navov = (NavigationOverlay) manager.getOverlay(2);
                navov.suspended = true;
                orientationLocked = true;
            }
            // The overlay registered as 9 becomes the edit overlay, and gets a reference back to
            // this callback and to the spot view.
            RouteOverlay overlay = (RouteOverlay) manager.getOverlay(9);
            overlay.editCallback = this;
            overlay.spotView = spot;
            editRouteOverlay = overlay;
        }

        if (routeId != -1L) {
            RouteDatabase routeDb = (RouteDatabase) RouteDatabase.holder.getInstance(activity);
            route = routeDb.getRoute(routeId);
            ArrayList points = routeDb.getRoutePoints(routeId);
            if (!points.isEmpty()) {
                BoundingBox bbox = Lists.boundsOf(points);
                ScreenTileMapView2 mapView = activity.getTileMapView();
                int zoom = mapView.getZoomLevelFor(bbox);
                mapView.setMapCenter(BoundingBox.centerOf(bbox));
                // Zooms one level out from the level that fits the bounds. For example, if the
                // bounds fit at 14, the map is set to 13, leaving a margin around the route.
                mapView.setZoomLevel(zoom - 1);
                RouteOverlay overlay = editRouteOverlay;
                if (overlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editRouteOverlay");
                    throw null;
                }
                // The list is replaced under its own lock, so code that reads it under the same
                // lock never sees it half-filled. bearing is set in the same block.
                synchronized (overlay.items) {
                    overlay.items.clear();
                    overlay.items.addAll(points);
                    overlay.bearing = RouteUtils.computeLength(points);
                }
            }
        }

        updateRouteDetails();
        activity.hideToolbar();
        activity.hideDatafieldContainer();
        activity.hideBottomPanels();
        activity.setInfoVisibility(true);

        Application application = activity.getApplication();
        Context applicationContext = application.getApplicationContext();
        FeatureChecker checker = CoroutineScopes.registryFor(applicationContext).getFeatureChecker(application);
        // The service is initialised only when the feature checker allows feature 32768 and a
        // routing service exists. SharedCallback receives the outcome.
        if (checker.isFeatureEnabled(applicationContext, 32768)) {
            RouteService service = routeProviderPool;
            if (service != null) {
                service.initialize(activity, new SharedCallback(this, service, (byte) 21));
            }
        }
        active = true;
        return true;
    }

    /**
     * Each item is looked up and skipped when absent, so a menu without some of the ids does not
     * fail.
     */
    @Override
    public final boolean onPrepare(ActionMode2 mode, AnchorInfo menu) {
        MenuItem saveItem = menu.findItem(1);
        if (saveItem != null) {
            RouteOverlay rO = editRouteOverlay;
            if (rO == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editRouteOverlay");
                throw null;
            }
            saveItem.setEnabled(rO.undoRedoLabels.hasChanges());
        }

        MenuItem undoItem = menu.findItem(5);
        if (undoItem != null) {
            RouteOverlay rO = editRouteOverlay;
            if (rO == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editRouteOverlay");
                throw null;
            }
            // Undo is enabled while index is above 0, and Redo while index is below the number of
            // states. For example, with 3 states and index 3, only Undo is on; after one undo
            // (index 2), both are on.
            undoItem.setEnabled(rO.undoRedoLabels.index > 0);
        }

        MenuItem redoItem = menu.findItem(6);
        if (redoItem != null) {
            RouteOverlay rO = editRouteOverlay;
            if (rO == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editRouteOverlay");
                throw null;
            }
            CommandHistory history = rO.undoRedoLabels;
            redoItem.setEnabled(history.index < ((ArrayList) history.states).size());
        }

        MenuItem deleteItem = menu.findItem(2);
        if (deleteItem != null) {
            RouteOverlay rO = editRouteOverlay;
            if (rO == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editRouteOverlay");
                throw null;
            }
            LatLon selected = rO.selectedItem;
            // Delete is enabled only for a selected point that is still part of the route, the
            // same test that case 2 applies.
            deleteItem.setEnabled(selected != null ? rO.items.contains(selected) : false);
        }

        return true;
    }
}
