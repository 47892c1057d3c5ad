/*
 * Stores a kind byte and two untyped operands, and run() casts the operands to whatever that kind
 * expects and performs one UI action. The actions are rebinding a route legend item, printing a
 * help file, fitting or centring the map, fading a view in, restarting the trim action mode, or
 * showing a toast. The constructor only stores the three values, so a wrong operand type only
 * shows up as a ClassCastException when run() executes. Any throwable leaves run() unchanged
 * through sneakyThrow, and an unlisted kind raises IllegalStateException.
 */
package unnamed;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.miberen.mapapp.HelpActivity;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TrackingService;
import com.miberen.northamerica.free.R;

import java.io.File;

// TEMPORARY partial copy of src/pending/java/unnamed/SwitchRunnable.java: the map screen's kinds
// 17 (fit the map to an intent's "bbox"), 18 (mark and centre a start location), 19 (fade a view
// in) and 20 (reopen the trim box mode with its saved box), with the built map view's
// setZoomLevel/setCenter and GeoPoint4's latitude/longitude (setZoom, the GeoPointLike copy,
// ActionModeHelper.showMarker and reset are setZoomLevel, a GeoPoint4 copy, pendingSelection and
// finishActionModes), the help screen's kind 12 (print the copied help PDF; its error text
// from StreamUtils.toMessage) the tracking service's kind 22 (toast a text) and the legend's kind 14 (a changed route shown again in its panel and the
// legend; refreshLegend is loadLegend), until the whole file comes in and replaces it.

// Runs one of several deferred actions, selected by kind.
public final class SwitchRunnable implements Runnable {
    /**
     * Selects the switch branch, and the operand order depends on it: for kind 17 first is the
     * Bundle and second the activity, while for kind 18 first is the activity and second the
     * point.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * Kinds 18 and 19 call invalidate and setVisibility directly, which Android allows only on the
     * thread that owns the views, and the toasts need a thread with a Looper.
     */
    @Override public void run() {
        try {
            switch (kind) {
                case 14: {
                    RouteLegendItem item = (RouteLegendItem) first;
                    com.miberen.mapapp.MapLegendFragment fragment = (com.miberen.mapapp.MapLegendFragment) second;
                    // Binds the item again with the route it already holds, then has the fragment
                    // reload the legend so both show the current route.
                    item.bindRoute(item.route);
                    fragment.loadLegend();
                } break;
                case 12: {
                    File file = (File) first;
                    HelpActivity activity = (HelpActivity) second;
                    // A missing file only produces a short toast with its name, and no print job
                    // is started.
                    if (!file.exists()) {
                        String msg = activity.getString(R.string.O_does_not_exist, file.getName());
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        // "print" is the value of Context.PRINT_SERVICE, so the cast below yields
                        // the PrintManager.
                        Object systemService = activity.getSystemService("print");
                        PrintManager printManager = (PrintManager) systemService;
                        PrintAttributes.Builder builder = new PrintAttributes.Builder();
                        // These are the initial attributes handed to print(): monochrome on ISO
                        // A4.
                        builder.setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME);
                        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
                        PrintAttributes attrs = builder.build();

                        // Any failure while starting the print job becomes a long toast instead of
                        // propagating, so it never reaches sneakyThrow.
                        try {
                            String title = activity.getString(R.string.Help);
                            printManager.print(title, new HelpPrintAdapter(activity, file), attrs);
                        } catch (Exception e) {
                            String errorMsg = StreamUtils.toMessage(e, activity);
                            Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
                        }
                    }
                } break;
                case 17: {
                    Bundle opts = (Bundle) this.first;
                    BaseMapActivity baseMapActivity = (BaseMapActivity) this.second;
                    // Without a "bbox" the branch does nothing. With a "zoom" key the map is
                    // centred on the box centre at exactly that zoom. Otherwise moveMapTo(bbox, 0)
                    // chooses the view.
                    GeoBounds bbox = (GeoBounds) opts.getParcelable("bbox");
                    if (bbox != null) {
                        // containsKey is checked first because getInt returns 0 for a missing key,
                        // which would look the same as a real zoom of 0.
                        if (opts.containsKey("zoom")) {
                            ScreenTileMapView2 mapView = baseMapActivity.getMapView();
                            mapView.setMapCenter(GeoBounds.computeCenter(bbox));
                            mapView.setZoomLevel(opts.getInt("zoom"));
                            // postInvalidate, unlike invalidate, can be called from any thread.
                            mapView.postInvalidate();
                        } else {
                            baseMapActivity.moveMapTo(bbox, 0);
                        }
                    }
                } break;
                case 18: {
                    BaseMapActivity baseMapActivity = (BaseMapActivity) this.first;
                    GeoPoint4 pt = (GeoPoint4) this.second;
                    baseMapActivity.getString(R.string.marker);
                    // The marker is a new GeoPoint4 built from pt's latitude and longitude, and
                    // this one instance goes to both the overlay and the action mode helper.
                    GeoPoint4 marker = new GeoPoint4(pt.latitude, pt.longitude);

                    OverlayManager overlayManager = baseMapActivity.overlayManager;
                    // Overlay 25 is looked up only when an overlay manager exists. If either the
                    // manager or the overlay is missing, no marked location is stored.
                    MarkedLocationOverlay overlay = (MarkedLocationOverlay) (overlayManager != null ? overlayManager.getOverlay(25) : null);
                    if (overlay != null) {
                        overlay.markedLocation = marker;
                    }

                    ScreenTileMapView2 mapView = baseMapActivity.getMapView();
                    mapView.setCenter(pt.latitude, pt.longitude);
                    // The zoom is set to a fixed 12, whatever the current level is.
                    mapView.setZoomLevel(12);
                    mapView.invalidate();

                    // The helper gets the same marker instance as its pending selection, but only
                    // when the activity has a controller.
                    ActionModeHelper actionModeHelper = baseMapActivity.actionModeController;
                    if (actionModeHelper != null) {
                        actionModeHelper.pendingSelection = marker;
                    }
                } break;
                case 22: {
                    String msg = (String) second;
                    // The toast uses the service's application context.
                    Toast.makeText(((TrackingService) first).getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                } break;
                case 19: {
                    BaseMapActivity baseMapActivity = (BaseMapActivity) this.first;
                    View toShow = (View) this.second;
                    // A view that is already visible is left alone, so repeated runs do not
                    // restart the fade.
                    if (toShow.getVisibility() != View.VISIBLE) {
                        Animation anim = AnimationUtils.loadAnimation(baseMapActivity, R.anim.fade_in);
                        toShow.startAnimation(anim);
                        toShow.setVisibility(View.VISIBLE);
                    }
                } break;
                case 20: {
                    BaseMapActivity baseMapActivity = (BaseMapActivity) this.first;
                    Intent data = (Intent) this.second;
                    Toast.makeText(baseMapActivity, "TODO: restore action mode", Toast.LENGTH_LONG).show();
                    // The saved trim box is read from the result intent under "trimBBoxState" and
                    // handed unchanged to the new ActivityTaskHelper.
                    RectF bBoxToTrim = data.getParcelableExtra("trimBBoxState");
                    ActionModeHelper actionModeHelper = baseMapActivity.actionModeController;
                    if (actionModeHelper != null) {
                        // Running action modes are finished before the new one starts. The mode
                        // that startSupportActionMode returns is kept in actionMode, and the map
                        // is redrawn.
                        actionModeHelper.finishActionModes();
                        actionModeHelper.actionMode = actionModeHelper.activity.startSupportActionMode(new ActivityTaskHelper(actionModeHelper.activity, bBoxToTrim));
                        actionModeHelper.mapView.postInvalidate();
                    }
                } break;
                // Only kinds 12, 14, 17, 18, 19, 20 and 22 are handled here, and any other value
                // fails immediately.
                default:
                    throw new IllegalStateException("kind " + kind + " is not in the partial SwitchRunnable");
            }
        } catch (Throwable err) {
            // Declaring a return type lets the call sit after throw, so the compiler treats the
            // catch block as ending.
            throw sneakyThrow(err);
        }
    }

    /**
     * Operands come first and kind comes last, which is not the order in which the fields are
     * declared.
     */
    public SwitchRunnable(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is, and the
        // method never returns normally.
        throw (T) thrown;
    }
}
