/*
 * Handles the two spinners of the add-from-coordinates activity. Kind 0 maps the position into
 * formatItems and stores it as currentFormat; any other kind maps it into refSystems and stores
 * refSystem. An unchanged pick returns early. Otherwise the input views are switched, and the
 * fields are refilled if a coordinate has been read.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.miberen.mapapp.AddWaypointFromCoordinatesActivity;

/**
 * Spinners of the add-from-coordinates screen: kind 0 picks the coordinate format, kind 1 the
 * reference system. The fields are rewritten in the new form from the coordinate read last.
 */
public final class CoordinateSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Object target;
    public final byte kind;

    public CoordinateSpinnerListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AddWaypointFromCoordinatesActivity activity = (AddWaypointFromCoordinatesActivity) target;
        if (kind == 0) {
            CoordinateItem item = activity.formatItems.get(position);
            // Skips a callback for the value already active, such as the one a spinner fires on
            // setup, so the fields aren't rewritten for no change.
            if (item.equals(activity.currentFormat)) {
                return;
            }
            activity.currentFormat = item;
        } else {
            CoordinateItem item = activity.refSystems.get(position);
            if (item.equals(activity.refSystem)) {
                return;
            }
            activity.refSystem = item;
        }
        // Input views are switched before refilling, so the values land in the fields of the new
        // form.
        activity.updateInputVisibility();
        CoordinatePoint coord = activity.currentCoord;
        // With nothing read yet there is nothing to convert, and the fields stay as they are.
        if (coord != null) {
            activity.updateFieldsSafely(coord.latitude, coord.longitude);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
