package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miberen.mapapp.TripMasterActivity;

// TEMPORARY partial copy of src/pending/java/unnamed/ActionClickListener2.java: only kind 1, the
// close button of the trip master's enlarged field, and the default kind (4), the zoom slider's
// close button, until the whole file comes in.

/** Click listener that dispatches to one of several targets, selected by kind. */
public final class ActionClickListener2 implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    /**
     * Target must have the type that kind selects in onClick, or the cast there throws
     * ClassCastException.
     */
    public ActionClickListener2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                TripMasterActivity tripMasterActivity = (TripMasterActivity) this.target;
                int i = TripMasterActivity.ZERO_FLAG;
                tripMasterActivity.dismissPopupIfShowing();
                return;
            default:
                ZoomSliderFragment zoomSliderFragment = (ZoomSliderFragment) this.target;
                FragmentManager parentFragmentManager = zoomSliderFragment.getParentFragmentManager();
                // Builds a fragment transaction on the parent manager, applies the operation for
                // this fragment, and commits it.
                FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                transaction.remove(zoomSliderFragment);
                transaction.commitAllowingStateLoss();
                return;
        }
    }
}
