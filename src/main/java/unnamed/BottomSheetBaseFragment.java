package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A bottom sheet of the map screen showing one thing of type T (a location, a place, an item).
 * The map screen hands the thing in through data before the sheet is shown.
 */
public abstract class BottomSheetBaseFragment<T> extends Fragment {
    public T data;

    /** The tracking service's binder of the map screen; null while the service is not bound. */
    public NavigationBinder getTrackingBinder() {
        return getActivity() instanceof TrackingActivity ? ((TrackingActivity) getActivity()).navigationBinder : null;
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
}
