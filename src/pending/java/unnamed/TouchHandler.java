/*
 * One touch listener shared by three screens: kind chooses the behaviour and target holds the
 * object it acts on. Kind 0 clears the selected parse button of the add-from-coordinates screen.
 * Kind 1 tracks touch-up timing for DropdownMenuHelper. Every other kind queues a task on the map
 * activity and then closes the navigation drawer.
 */
package unnamed;

import android.os.SystemClock;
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

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0: {
                AddWaypointFromCoordinatesActivity activity = (AddWaypointFromCoordinatesActivity) target;
                View parseButton = activity.parseButton;
                if (parseButton != null) {
                    // Returning false lets the view handle the touch as usual; a null button ends
                    // in NullChecks.throwUninitialized.
                    if (!parseButton.isSelected()) {
                        return false;
                    }
                    View button = activity.parseButton;
                    if (button != null) {
                        button.setSelected(false);
                        return false;
                    }
                }
                NullChecks.throwUninitialized("parseButton");
                throw null;
            }

            case 1: {
                DropdownMenuHelper helper = (DropdownMenuHelper) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long dt = SystemClock.uptimeMillis() - helper.lastTouchUpTime;
                    // An up more than 300 ms after the previous one, or a negative gap, clears
                    // touchedRecently before handleTouchUp: ups at 1000 and 1200 keep it true,
                    // while ups at 1000 and 1400 clear it.
                    if (dt < 0L || dt > 300L) {
                        helper.touchedRecently = false;
                    }

                    helper.handleTouchUp();
                    helper.touchedRecently = true;
                    helper.lastTouchUpTime = SystemClock.uptimeMillis();
                }
                return false;
            }

            default: {
                Fragment fragment = (NavigationDrawerFragment) target;
                BaseMapActivity activity = (BaseMapActivity) fragment.getActivity();

                // The action is stored before the drawer closes, and returning true consumes the
                // touch.
                activity.pendingAction = new TaskRunner(fragment, (byte) 11);

                activity.getDrawer().closeDrawer(3);

                return true;
            }
        }
    }
}
