/*
 * Turns a bit mask of tracking and navigation state flags into toolbar menu entries, maps each
 * entry's id back to an action on the bound service or to a dialog, and resumes location-dependent
 * actions once the location permission is answered. buildOptionsMenu writes the ids that
 * onOptionsItemSelected switches on, so the two must be changed together. The shared
 * navigationBinder is read at each action and may be null. Permission results for waypoints and
 * routes also read the selection held in GlobalState. Track saving and layer loading are launched
 * as coroutines in a scope over DispatcherHolder.dispatcher, and the caller does not wait for
 * them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miberen.mapapp.TrackingService;
import com.miberen.northamerica.free.R;

import kotlin.coroutines.Continuation;

/**
 * Options-menu and permission handling for tracking, goto and route navigation, driven by the
 * state flags of the service reached through navigationBinder; navigationBinder may be null, and every action
 * then does nothing.
 */
public abstract class TrackingActivity extends HostActivity2 implements DownloadListener {

    /**
     * Set at the end of each buildOptionsMenu call to the navigation submenu just built, replacing
     * the previous one; null before the first build.
     */
    public SubMenu navSubMenu;

    /**
     * The supplier passes the application context, not the activity, to
     * TrackDatabase.holder.getInstance; getTrackingSettings reads the value through this field.
     */
    public final LazyValue settingsLazy = new LazyValue(() -> TrackDatabase.holder.getInstance(getApplicationContext()));

    /**
     * Null while no service connection is available. Every handler here checks it before use,
     * except the stop entry and startTrackRecording, which pass it on to
     * GlobalState.toggleTrackRecording as it is.
     */
    public NavigationBinder navigationBinder;

    /**
     * Negative and cancelled dialog answers need no action in this activity.
     */
    @Override
    public void onNegativeButtonClicked(int mdl) {
    }

    @Override
    public void onDialogCancelled(int flags) {
    }

    /**
     * Each of the four grouped codes restarts tracking on the bound service. Code 35884 instead
     * launches LayerUrlCoroutine in a new scope over the shared dispatcher and returns without
     * waiting. Any other code is ignored.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode, Intent data) {
        switch (requestCode) {
            case 5675345:
            case 23169:
            case 23170:
            case 236575:
                NavigationBinder binder = this.navigationBinder;
                // Without a binder there is nothing to restart, so the positive answer is dropped.
                if (binder == null) break;
                binder.restartTracking();
                break;
            case 35884:
                CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null,
                        new LayerUrlCoroutine(this, null, (byte) 6), 3);
                break;
        }
    }

    /**
     * Called with the current state flags. It adds one recording entry, either a plain item or a
     * submenu, and one navigation submenu, each always shown as an action; the ids 160901 to
     * 160916 used here must match the cases in onOptionsItemSelected.
     */
    public final void buildOptionsMenu(int flags, Menu menu) {
        boolean hasGps = this.getPackageManager().hasSystemFeature("android.hardware.location.gps");
        // For this distribution type on devices without the GPS feature, no tracking or navigation
        // entries are added, and the menu keeps only what it already holds.
        if (Distribution.current == DistributionType.AMAZON && !hasGps) {
            return;
        }
        // Fallback icon, kept only when no state bit below applies and the database still holds a
        // recording.
        int resource = R.drawable.jk_tb_track_record_unsaved_data;
        // Either bit 0x80 or bit 0x100 means a recording exists. The submenu then offers Continue
        // when 0x100 is set, otherwise Pause, plus Stop. For example, flags 0x100 give Continue
        // and Stop with the paused icon.
        if ((flags & 0x180) > 0) {
            SubMenu recordingMenu = menu.addSubMenu(Menu.NONE, 160902, Menu.NONE, R.string.record_track);
            int paused = flags & 0x100;
            if (paused > 0) {
                recordingMenu.add(Menu.NONE, 160906, Menu.NONE, R.string.Continue).setIcon(R.drawable.jk_tb_track_record_vector_daynight);
            } else {
                recordingMenu.add(Menu.NONE, 160904, Menu.NONE, R.string.bt_pause).setIcon(R.drawable.jk_tb_pause_vector_daynight);
            }
            recordingMenu.add(Menu.NONE, 160905, Menu.NONE, R.string.stop).setIcon(R.drawable.jk_tb_stop_vector_daynight);
            // SubMenu.getItem returns the entry that stands for the submenu in the parent menu, so
            // the state icon and the always-show flag go on the toolbar button itself.
            MenuItem currentState = recordingMenu.getItem();
            currentState.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            Context applicationContext = this.getApplicationContext();
            // Icon order: bit 2 selects the waiting icon ahead of paused, paused wins over 0x80,
            // and the database is asked only when none of these is set. Flags 0x102 therefore show
            // the waiting icon even though 0x100 is set.
            if ((flags & 2) > 0) {
                resource = R.drawable.jk_tb_track_record_waiting_vector;
            } else if (paused > 0) {
                resource = R.drawable.jk_tb_track_record_paused_vector;
            } else if ((flags & 0x80) > 0) {
                resource = R.drawable.jk_tb_track_record_active_vector;
            } else if (!((TrackDatabase) TrackDatabase.holder.getInstance(applicationContext)).hasRecording()) {
                resource = R.drawable.jk_tb_track_record_vector_daynight;
            }
            currentState.setIcon(resource);
        } else {
            // Neither 0x80 nor 0x100 is set here, so a single item with id 160901 is added, which
            // onOptionsItemSelected routes to startTrackRecording.
            MenuItem recordItem = menu.add(Menu.NONE, 160901, Menu.NONE, R.string.record_track);
            Context applicationContext = this.getApplicationContext();
            if ((flags & 2) > 0) {
                resource = R.drawable.jk_tb_track_record_waiting_vector;
            } else if ((flags & 0x100) > 0) {
                resource = R.drawable.jk_tb_track_record_paused_vector;
            } else if ((flags & 0x80) > 0) {
                resource = R.drawable.jk_tb_track_record_active_vector;
            } else if (!((TrackDatabase) TrackDatabase.holder.getInstance(applicationContext)).hasRecording()) {
                resource = R.drawable.jk_tb_track_record_vector_daynight;
            }
            recordItem.setIcon(resource);
            recordItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        // Each mode mask joins one bit that selects the waiting icon and one that selects the
        // active icon: 0x10 and 0x200 for goto, 0x20 and 0x400 for route navigation, 0x40 and
        // 0x800 for navigation. Flags 0x400 alone make routeNavActive true.
        boolean gotoActive = (flags & 0x210) > 0;
        boolean routeNavActive = (flags & 0x420) > 0;
        boolean navActive = (flags & 0x840) > 0;
        SubMenu newMenu = menu.addSubMenu(R.string.nav_actions);
        // Group 12 is checkable but not exclusive, so several running modes can show as checked at
        // the same time.
        menu.setGroupCheckable(12, true, false);
        int gotoIcon = R.drawable.icon_jk_tb_goto_state;
        int activeCount;
        // The goto entry's id depends on state. It is 160910 when running, and selecting it
        // finishes routing; it is 160911 when idle, and selecting it opens waypoint selection.
        if (gotoActive) {
            MenuItem menuItem = newMenu.add(12, 160910, Menu.NONE, R.string.Goto);
            if ((flags & 0x10) > 0) {
                gotoIcon = R.drawable.jk_tb_goto_waiting_vector;
            } else if ((flags & 0x200) > 0) {
                gotoIcon = R.drawable.jk_tb_goto_active_vector;
            }
            menuItem.setIcon(gotoIcon);
            menuItem.setCheckable(true);
            menuItem.setChecked(true);
            // activeCount counts the running modes; only a total above one adds the stop-all
            // entry.
            activeCount = 1;
        } else {
            MenuItem menuItem = newMenu.add(12, 160911, Menu.NONE, R.string.Goto);
            if ((flags & 0x10) > 0) {
                gotoIcon = R.drawable.jk_tb_goto_waiting_vector;
            } else if ((flags & 0x200) > 0) {
                gotoIcon = R.drawable.jk_tb_goto_active_vector;
            }
            menuItem.setIcon(gotoIcon);
            menuItem.setCheckable(true);
            menuItem.setChecked(false);
            // Starting goto is blocked while route navigation runs.
            menuItem.setEnabled(!routeNavActive);
            activeCount = 0;
        }
        int routeIcon = R.drawable.icon_jk_tb_routing_state;
        // The start-route entry appears only when neither route navigation nor navigation runs,
        // and it is disabled while goto runs. Its icon follows the route bits 0x20 and 0x400 in
        // that order.
        if (!routeNavActive && !navActive) {
            MenuItem startRouteItem = newMenu.add(12, 160914, Menu.NONE, R.string.start_route);
            startRouteItem.setIcon((flags & 0x20) > 0 ? R.drawable.jk_tb_p2p_navigation_waiting_vector
                    : (flags & 0x400) > 0 ? R.drawable.jk_tb_p2p_navigation_active_vector
                    : R.drawable.icon_jk_tb_routing_state);
            startRouteItem.setCheckable(true);
            startRouteItem.setChecked(false);
            startRouteItem.setEnabled(!gotoActive);
        }
        // Running route navigation shows as a checked entry with id 160912, and selecting it calls
        // stopNavigationService.
        if (routeNavActive) {
            MenuItem routeNavItem = newMenu.add(12, 160912, Menu.NONE, R.string.navigation_active);
            if ((flags & 0x20) > 0) {
                routeIcon = R.drawable.jk_tb_p2p_navigation_waiting_vector;
            } else if ((flags & 0x400) > 0) {
                routeIcon = R.drawable.jk_tb_p2p_navigation_active_vector;
            }
            routeNavItem.setIcon(routeIcon);
            routeNavItem.setCheckable(true);
            routeNavItem.setChecked(true);
            activeCount++;
        }
        // Running navigation shows as entry 160915, and selecting it calls stopNavigation on the
        // service itself rather than on the binder.
        if (navActive) {
            MenuItem navItem = newMenu.add(12, 160915, Menu.NONE, R.string.navigation_active);
            // The waiting test uses 0x40, the navigation waiting bit.
            navItem.setIcon((flags & 0x40) > 0 ? R.drawable.jk_tb_navigation_waiting_vector
                    : (flags & 0x800) > 0 ? R.drawable.jk_tb_navigation_active_vector
                    : R.drawable.jk_tb_navigation_vector_daynight);
            navItem.setCheckable(true);
            navItem.setChecked(true);
            activeCount++;
        }
        // offer a single "stop all" entry when more than one navigation mode runs
        if (activeCount > 1) {
            // Example: flags 0x600 set goto (0x200) and route (0x400), so activeCount reaches 2
            // and this entry appears. Selecting it stops only the modes whose bits are set at that
            // moment.
            newMenu.add(12, 160916, Menu.NONE, R.string.stop_all).setIcon(R.drawable.jk_tb_stop_vector_daynight);
        }
        // Toolbar icon for the submenu: any waiting bit in 0x70 (0x10, 0x20 or 0x40) wins, then
        // any active bit in 0xe00, else the neutral state icon. Flags 0x410 therefore show the
        // waiting icon although route navigation is active.
        newMenu.getItem()
                .setIcon((flags & 0x70) > 0 ? R.drawable.jk_tb_nav_waiting_vector
                        : (flags & 0xe00) > 0 ? R.drawable.jk_tb_nav_active_vector : R.drawable.icon_jk_tb_nav_state)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        this.navSubMenu = newMenu;
    }

    /**
     * Handled ids return true even when the binder is null and nothing happens. 160901 returns at
     * once, and unknown ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // the called service methods may throw RemoteException without declaring it
        switch (item.getItemId()) {
            case 160901: {
                this.startTrackRecording();
                return true;
            }
            case 160904: {
                NavigationBinder binder = this.navigationBinder;
                if (binder == null) break;
                binder.pause();
                break;
            }
            case 160905: {
                NavigationBinder current = this.navigationBinder;
                try {
                    // The stop entry passes the binder on even when it is null, leaving that case
                    // to GlobalState.toggleTrackRecording.
                    GlobalState.toggleTrackRecording(this, current);
                } catch (Exception e) {
                    // Only RemoteException is swallowed, so a failed call across the service
                    // connection is ignored while any other failure still propagates.
                    if (!(e instanceof RemoteException)) {
                        throw e;
                    }
                }
                break;
            }
            case 160906: {
                NavigationBinder service = this.navigationBinder;
                if (service == null) break;
                service.resume();
                break;
            }
            case 160910: {
                try {
                    NavigationBinder service2 = this.navigationBinder;
                    if (service2 == null) break;
                    // Selecting the running goto entry ends it through finishRouting.
                    service2.finishRouting();
                } catch (Exception e) {
                    if (!(e instanceof RemoteException)) {
                        throw e;
                    }
                }
                break;
            }
            case 160911: {
                // The cast holds because the "location" system service is a LocationManager. If
                // the GPS provider is off, a warning is shown instead of waypoint selection, and
                // any earlier "dlg.gps" fragment is removed in the same transaction so only one
                // warning is shown.
                Object system = this.getSystemService("location");
                if (!((LocationManager) system).isProviderEnabled("gps")) {
                    FragmentManager wpSelect = this.getSupportFragmentManager();
                    FragmentTransaction transaction = wpSelect.beginTransaction();
                    Fragment gpsWarnDlg = wpSelect.findFragmentByTag("dlg.gps");
                    if (gpsWarnDlg != null) {
                        transaction.remove(gpsWarnDlg);
                    }
                    GpsWarningDialogFragment fragment = new GpsWarningDialogFragment();
                    fragment.show(transaction, "dlg.gps");
                    break;
                }
                // The last known location, when there is one, goes to the dialog as the argument
                // "orderLoc"; with none, the dialog gets no arguments at all.
                Location location = ArgUtils.getLastKnownLocation(this);
                WaypointSelectFragment dialog = new WaypointSelectFragment();
                if (location != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("orderLoc", location);
                    dialog.setArguments(bundle);
                }
                ViewAnimations.showDialog(this, dialog, "dialog");
                break;
            }
            case 160912: {
                try {
                    NavigationBinder service3 = this.navigationBinder;
                    if (service3 == null) break;
                    service3.stopNavigationService();
                } catch (Exception e) {
                    if (!(e instanceof RemoteException)) {
                        throw e;
                    }
                }
                break;
            }
            // Same GPS check as the idle goto entry, but an enabled provider leads to
            // GotoDialogFragment.
            case 160914: {
                Object system = this.getSystemService("location");
                if (!((LocationManager) system).isProviderEnabled("gps")) {
                    FragmentManager gotoFragmentManager = this.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = gotoFragmentManager.beginTransaction();
                    Fragment warningDialog = gotoFragmentManager.findFragmentByTag("dlg.gps");
                    if (warningDialog != null) {
                        fragmentTransaction.remove(warningDialog);
                    }
                    GpsWarningDialogFragment gpsWarningDialogFragment = new GpsWarningDialogFragment();
                    gpsWarningDialogFragment.show(fragmentTransaction, "dlg.gps");
                    break;
                }
                GotoDialogFragment gotoDialog = new GotoDialogFragment();
                Location location = ArgUtils.getLastKnownLocation(this);
                if (location != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("orderLoc", location);
                    gotoDialog.setArguments(bundle);
                }
                ViewAnimations.showDialog(this, gotoDialog, "dialog");
                break;
            }
            case 160915: {
                try {
                    NavigationBinder service4 = this.navigationBinder;
                    if (service4 == null) break;
                    // Reaches the TrackingService held by the binder and stops navigation on it
                    // directly.
                    TrackingService trackingService = service4.service;
                    trackingService.stopNavigation();
                } catch (Exception e) {
                    if (!(e instanceof RemoteException)) {
                        throw e;
                    }
                }
                break;
            }
            case 160916: {
                NavigationBinder service5 = this.navigationBinder;
                // With no binder nothing is stopped, yet the item still counts as handled.
                if (service5 == null) break;
                try {
                    // Reads the flags once; 528 is 0x210 (goto), 1056 is 0x420 (route) and 2112 is
                    // 0x840 (navigation), so only the running modes are stopped.
                    int stateFlags = service5.service.stateFlags;
                    if ((stateFlags & 528) > 0) {
                        service5.finishRouting();
                    }
                    if ((stateFlags & 1056) > 0) {
                        service5.stopNavigationService();
                    }
                    if ((stateFlags & 2112) > 0) {
                        service5.service.stopNavigation();
                    }
                } catch (Exception e) {
                    if (!(e instanceof RemoteException)) {
                        throw e;
                    }
                }
                break;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    /**
     * Request code 34587 opens the file picker whatever the answer, even with an empty result
     * array. All other codes need a non-empty grantResults, which comes back empty when the
     * request is interrupted.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 34587) {
            TypeSystemContextImpl.launchFilePicker(this, null);
            return;
        }
        if (grantResults.length != 0) {
            switch (requestCode) {
                // Codes 18 to 21 each look for the fine-location entry, and the first match
                // decides. A grant (0, PERMISSION_GRANTED) runs the action and a denial returns;
                // if the permission is absent from the array, nothing happens.
                case 18: {
                    for (int i = 0; i < permissions.length; i++) {
                        if (!Objects2.equal(permissions[i], "android.permission.ACCESS_FINE_LOCATION")) continue;
                        if (grantResults[i] == 0) {
                            NavigationBinder presenterRef = this.navigationBinder;
                            if (presenterRef == null) return;
                            presenterRef.loadAndStart();
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                case 19: {
                    for (int i = 0; i < permissions.length; i++) {
                        if (!Objects2.equal(permissions[i], "android.permission.ACCESS_FINE_LOCATION")) continue;
                        if (grantResults[i] == 0) {
                            // Code 19 starts a route to GlobalState.selectedWaypoint, passing its
                            // latitude, longitude, id and name; with no selected waypoint nothing
                            // starts.
                            Waypoint wp = GlobalState.selectedWaypoint;
                            if (wp == null) return;
                            Location wpLoc = wp.location;
                            NavigationBinder presenterRef = this.navigationBinder;
                            if (presenterRef == null) return;
                            presenterRef.startRoute(wpLoc.getLatitude(), wpLoc.getLongitude(), wp.id, wp.name);
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                case 21: {
                    for (int i = 0; i < permissions.length; i++) {
                        if (!Objects2.equal(permissions[i], "android.permission.ACCESS_FINE_LOCATION")) continue;
                        if (grantResults[i] == 0) {
                            long routeId = GlobalState.selectedRouteId;
                            // -1 marks that no route is selected, so only a real id reaches
                            // selectRoute.
                            if (routeId != -1L) {
                                NavigationBinder presenterRef = this.navigationBinder;
                                if (presenterRef == null) return;
                                presenterRef.selectRoute(routeId);
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                case 20: {
                    for (int i = 0; i < permissions.length; i++) {
                        if (!Objects2.equal(permissions[i], "android.permission.ACCESS_FINE_LOCATION")) continue;
                        if (grantResults[i] == 0) {
                            NavigationBinder presenterRef = this.navigationBinder;
                            if (presenterRef == null) return;
                            // Code 20 restarts tracking, as the grouped positive dialog answers
                            // do.
                            presenterRef.restartTracking();
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                default: {
                    // Other codes check only the first result. Code 2400 is excluded, and a
                    // granted first permission hands the whole result to PermissionHelper.
                    if (grantResults[0] == 0 && requestCode != 2400) {
                        PermissionHelper.handlePermissionsResult(this, requestCode, permissions, grantResults);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Starts track recording, or resumes it when recording is paused.
     */
    public final void startTrackRecording() {
        // Resumes when the paused bit 0x100 is set; otherwise toggles recording. A null navigationBinder
        // counts as flags 0.
        int flags;
        NavigationBinder binder = this.navigationBinder;
        flags = binder != null ? binder.service.stateFlags : 0;
        if ((flags & 0x100) > 0) {
            if (binder != null) {
                binder.resume();
            }
            return;
        }
        // the callee may throw RemoteException without declaring it
        try {
            GlobalState.toggleTrackRecording(this, binder);
        } catch (Exception e) {
            if (!(e instanceof RemoteException)) {
                throw e;
            }
        }
    }

    /**
     * Stores the unsaved recording as a track with the given name, activity, description and
     * folder (-1: none), then does what the after-save settings say (TrackSaveCoroutine.saveTrack).
     */
    public final void saveTrack(String name, String activityType, String desc, long parentId) {
        // Returns at once; the save runs inside the launched coroutine with the arguments captured
        // by the lambda, so the caller cannot tell here whether it succeeded.
        CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), null, null,
                (scope, continuation) -> TrackSaveCoroutine.INSTANCE.saveTrack(this, name, activityType, desc, parentId, (Continuation) continuation), 3);
    }

    public final TrackDatabase getTrackingSettings() {
        // Reading the value runs the supplier in settingsLazy, which gets the instance from
        // TrackDatabase.holder with the application context.
        return (TrackDatabase) this.settingsLazy.getValue();
    }

    /**
     * Currently just shows a "not implemented" toast.
     */
    public void showNotImplemented(long id) {
        Toast.makeText(this, "Not implemented", Toast.LENGTH_SHORT).show();
    }
}
