package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/TouchHandler.java: only kind 0 (the N/S and
// E/W toggles of the add-from-coordinates screen), until the whole file comes in and replaces it.

import android.view.MotionEvent;
import android.view.View;

import com.miberen.mapapp.AddWaypointFromCoordinatesActivity;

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

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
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
