package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.miberen.mapapp.TrackingService;
import com.miberen.mapapp.UnsavedTrackDataActivity;
import com.miberen.northamerica.free.R;

import kotlin.jvm.functions.Function1;

/**
 * What the map screens ask of the tracking service: locate me, track recording, following a route.
 * Each needs the fine location permission; without it the permission is asked for and the target
 * kept here (a waypoint in selectedWaypoint, a route in selectedRouteId), and TrackingActivity
 * continues once it is granted (request 18 locate me, 19 goto, 21 route, 20 track recording).
 */
public final class GlobalState {
    /** The waypoint a goto waits for while the location permission is asked for. */
    public static Waypoint selectedWaypoint;
    /** The route a navigation waits for while the location permission is asked for; -1 none. */
    public static long selectedRouteId = -1L;

    private GlobalState() {
    }

    /** The theme's colour for activated controls (colorControlActivated). */
    public static int getColorControl(Context context) {
        android.util.TypedValue value = new android.util.TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorControlActivated, value, true);
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    private static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static void askLocationPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
    }

    /**
     * Stops a running recording (keeping its last fix), or starts a new one; a stopped recording not
     * yet saved is offered for saving, deleting or appending first (UnsavedTrackDataActivity).
     */
    public static void toggleTrackRecording(Activity activity, NavigationBinder binder) {
        if (binder == null) {
            return;
        }
        if (binder.service.hasFlag(130)) {
            binder.finishTracking();
            return;
        }
        if (((TrackDatabase) TrackDatabase.holder.getInstance(activity)).hasRecording()) {
            activity.startActivity(new Intent(activity, UnsavedTrackDataActivity.class));
            return;
        }
        if (!hasLocationPermission(activity)) {
            askLocationPermission(activity, 20);
            return;
        }
        binder.restartTracking();
    }

    /**
     * Starts following the stored route; the callback gets whether it started and the route's id.
     * The route list's "Via saddle points" hands in viaSaddlePoints set; what the flag should
     * change is not known, so it changes nothing here.
     */
    public static void openRoute(Activity activity, NavigationBinder binder, boolean viaSaddlePoints, long routeId, Function1 callback) {
        if (binder == null) {
            return;
        }
        if (!hasLocationPermission(activity)) {
            selectedRouteId = routeId;
            askLocationPermission(activity, 21);
            return;
        }
        boolean started = binder.selectRoute(routeId);
        callback.invoke(new StartRouteResult(started, Long.valueOf(routeId), 0));
    }

    /** "My location": the service locates the device, the map follows it. */
    public static void openRouting(BaseMapActivity activity, NavigationBinder binder) {
        if (binder == null) {
            return;
        }
        if (!hasLocationPermission(activity)) {
            askLocationPermission(activity, 18);
            return;
        }
        binder.loadAndStart();
        activity.setFollowLocation(true);
    }

    /** What the tracking service is busy with, for a message telling the user to stop it first. */
    public static String describeStatus(Context context, int state) {
        if (TrackingService.flagsIntersect(state, 130)) {
            return context.getString(R.string.recording_track);
        }
        if (TrackingService.flagsIntersect(state, 16 | 512)) {
            return context.getString(R.string.goto_active);
        }
        return context.getString(R.string.navigation_active);
    }

    /**
     * The trip master's my-location item: the tracking service starts locating (waiting for a
     * fix), unless a track or navigation blocks it (NavigationBinder.loadAndStart).
     */
    public static void showNavigationMenu(android.app.Activity activity, NavigationBinder binder) {
        if (binder != null) {
            binder.loadAndStart();
        }
    }
}
