package unnamed;

import android.content.Context;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet of the map screen showing one thing of type T (a location, a place, an item).
 * The map screen hands the thing in through data before the sheet is shown.
 */
public abstract class BottomSheetBaseFragment<T> extends Fragment {
    public T data;

    /** An action button (Goto) starts disabled; the sheet enables it once the tracking service is there. */
    public static void setupActionButton(android.widget.Button button) {
        button.setEnabled(false);
    }

    /** Lowers the sheet to its peek height. */
    public void collapseBottomSheet() {
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /** Shows the sheet at its peek height once its content is filled in. */
    public void showWhenReady() {
        Context context = getContext();
        if (bottomSheetBehavior != null && context != null) {
            bottomSheetBehavior.setPeekHeight(getPeekHeight(context));
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * The point in a plug-in's coordinates (a what3words address, setting "mrkr_coord_w3w"); no
     * such service is reachable here, so the line stays hidden.
     */
    public void showCoordsPlugin(Context context, GeoPoint4 point, android.widget.TextView view) {
        view.setVisibility(View.GONE);
    }

    /** The binder handed to attachBehavior, if any. */
    private NavigationBinder attachedBinder;

    /** The tracking service's binder of the map screen; null while the service is not bound. */
    public NavigationBinder getTrackingBinder() {
        if (attachedBinder != null) {
            return attachedBinder;
        }
        return getActivity() instanceof TrackingActivity ? ((TrackingActivity) getActivity()).navigationBinder : null;
    }

    public void setTrackingBinder(NavigationBinder binder) {
        this.attachedBinder = binder;
    }

    /** The sheet gets the map's tracking service each time it shows (resumes) while it is bound. */
    public void attachBehavior(NavigationBinder trackingBinder) {
    }

    /** Whether the sheet's height follows its content. */
    public boolean shouldFitToContents() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        NavigationBinder binder = getTrackingBinder();
        if (binder != null) {
            attachBehavior(binder);
        }
    }

    /** Runs before the sheet closes. */
    public void onBeforeFinish() {
    }

    /** Closes the sheet. */
    public void finishSheet() {
        onBeforeFinish();
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
        }
    }

    /** The behaviour of the sheet's view when it lies in a CoordinatorLayout, else null. */
    public BottomSheetBehavior bottomSheetBehavior;

    /** The height the sheet shows when collapsed. */
    public int getPeekHeight(Context context) {
        return 0;
    }

    /** Takes the sheet off the map. */
    public final void closeSheet() {
        finishSheet();
    }

    /** Keeps the view clear of the system bars at the bottom of the screen. */
    public static void addInsetPadding(View view) {
        int bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom + bars.bottom);
            return insets;
        });
    }
}
