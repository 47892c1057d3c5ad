package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ClickDispatcher.java: only action 3 (the
// parse/save button of the add-from-coordinates screen), until the whole file comes in and
// replaces it.

import android.view.View;

import com.miberen.mapapp.AddWaypointFromCoordinatesActivity;

/**
 * One click listener shared by many screens; the action code picks which target type the stored
 * object is cast to and what the click does, so a mismatched pair fails with a ClassCastException
 * on click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final byte action;
    public final Object target;

    public ClickDispatcher(Object target, byte action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 3:
                AddWaypointFromCoordinatesActivity addWaypointFromCoordinatesActivity = (AddWaypointFromCoordinatesActivity) this.target;
                View parseButton = addWaypointFromCoordinatesActivity.parseButton;
                if (parseButton == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("parseButton");
                    throw null;
                } else if (!parseButton.isSelected()) {
                    addWaypointFromCoordinatesActivity.validateInput();
                    return;
                } else if (addWaypointFromCoordinatesActivity.editingWaypoint != null) {
                    addWaypointFromCoordinatesActivity.saveEditedWaypoint();
                    addWaypointFromCoordinatesActivity.finishAfterTransition();
                    return;
                } else if (!(addWaypointFromCoordinatesActivity.isFinishing() || addWaypointFromCoordinatesActivity.isDestroyed())) {
                    addWaypointFromCoordinatesActivity.showSaveDialog(addWaypointFromCoordinatesActivity.currentCoord);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
