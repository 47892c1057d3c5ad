package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/TouchHandler.java: kind 0 (the N/S and E/W
// toggles of the add-from-coordinates screen), kind 1 without a target (the WMTS wizard's preview
// map) and the drawer title's kind; kind 1 with a target (a drop-down menu's touch) waits with the
// whole file for DropdownMenuHelper.

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.miberen.mapapp.AddWaypointFromCoordinatesActivity;
import com.miberen.mapapp.NavigationDrawerFragment;

/**
 * Shared touch listener; {@code kind} selects the behaviour.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final byte kind;
    public final Object target;

    public TouchHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /** A listener without a target: kind 1, the WMTS wizard's preview map (WmtsWizardCallback kind 2). */
    public TouchHandler(byte kind) {
        this(null, kind);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (kind == 1 && target == null) {
            // The preview map keeps the gesture it started: the views around it don't take it over.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
        if (kind != 0) {
            Fragment fragment = (NavigationDrawerFragment) target;
            BaseMapActivity map = (BaseMapActivity) fragment.getActivity();

            map.pendingAction = new TaskRunner(fragment, (byte) 11);

            map.getDrawerLayout().closeDrawer(3);

            return true;
        }
        AddWaypointFromCoordinatesActivity activity = (AddWaypointFromCoordinatesActivity) target;
        View parseButton = activity.parseButton;
        if (parseButton != null) {
            if (!parseButton.isSelected()) {
                return false;
            }
            View button = activity.parseButton;
            if (button != null) {
                button.setSelected(false);
                return false;
            }
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("parseButton");
        throw null;
    }
}
