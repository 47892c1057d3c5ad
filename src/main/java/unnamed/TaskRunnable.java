package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.miberen.mapapp.AddLocalRenderedMapActivity;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapPreviewFragment;

// TEMPORARY partial copy of src/pending/java/unnamed/TaskRunnable.java: the kinds AddLocalRenderedMapActivity
// posts (3: redraw a map view, 4: redraw its preview map) 17, 20 and 21 (the route, track and waypoint sheets' peek height); the whole file replaces it when it comes in.

/**
 * One Runnable whose behavior is chosen by kind. target must be the type that kind casts it to, or
 * run throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {

    public final byte kind;
    public final Object target;

    public TaskRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                ScreenTileMapView2 mapView = (ScreenTileMapView2) target;
                mapView.invalidate();
                return;
            }

            case 4: {
                TileMapPreviewFragment previewFragment = ((AddLocalRenderedMapActivity) target).mapPreviewFragment;
                if (previewFragment == null) {
                    // mapPreviewFragment must be set before this runs.
                    Objects2.throwUninitialized("mapPreviewFragment");
                    return;
                }
                previewFragment.getTileMapView().invalidate();
                return;
            }

            case 17:
            case 20:
            case 21: {
                // the route's, the track's and the waypoint's sheet
                BottomSheetBaseFragment sheet = (BottomSheetBaseFragment) target;
                Context context = sheet.getContext();
                if (context != null) {
                    BottomSheetBehavior behavior = sheet.bottomSheetBehavior;
                    if (behavior != null) {
                        behavior.setPeekHeight(sheet.getPeekHeight(context));
                    }
                }
                break;
            }

            default:
                return;
        }
    }
}
