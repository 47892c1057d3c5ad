/*
 * Writes each switch change of the import screen into the matching import flag of the activity's
 * shapes view model, one listener per switch picked by its kind, so the flags follow the latest
 * toggle.
 */
package unnamed;

import android.widget.CompoundButton;

import com.miberen.mapapp.wizard.ImportShapesActivity;

/** The import screen's switches: kind 0 points, 1 paths, 2 polygons are imported or left out. */
public final class ShapeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ImportShapesActivity activity;
    public final byte kind;

    public ShapeSwitchListener(ImportShapesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The view model is fetched from the activity on each change rather than held by the
        // listener.
        ShapesViewModel model = activity.getShapesViewModel();
        if (kind == 0) {
            model.importPoints = checked;
        } else if (kind == 1) {
            model.importPaths = checked;
        } else {
            // Any kind other than 0 or 1 lands here, so every other value sets the polygon flag.
            model.importPolygons = checked;
        }
    }
}
