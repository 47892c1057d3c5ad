/*
 * Handles a view click by acting on the stored target; the kind chosen at construction says what
 * that target is. Kind 0 shows the track details pager's second page, kind 1 dismisses the trip
 * master's popup, kind 2 opens a cached legend in a viewer and kind 3 opens the waypoint list.
 * Every other kind runs a transaction on the zoom slider fragment's parent fragment manager. The
 * cast in each branch throws ClassCastException if target does not match its kind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.miberen.mapapp.TrackDetailsFragmentActivity;
import com.miberen.mapapp.TripMasterActivity;
import com.miberen.mapapp.WaypointDetailsActivity;

/** Click listener that dispatches to one of several targets, selected by kind. */
public final class ActionClickListener2 implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public ActionClickListener2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TrackDetailsFragmentActivity trackDetailsFragmentActivity = (TrackDetailsFragmentActivity) this.target;
                ViewPager viewPager = trackDetailsFragmentActivity.viewPager;
                if (viewPager != null) {
                    // Index 1 is the second page, since ViewPager pages count from zero.
                    viewPager.setCurrentItem(1);
                    return;
                } else {
                    // An unset pager is reported under the name viewPager, and the throw that
                    // follows makes sure the branch never falls through.
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
            case 1:
                TripMasterActivity tripMasterActivity = (TripMasterActivity) this.target;
                int i = TripMasterActivity.ZERO_FLAG;
                tripMasterActivity.dismissPopupIfShowing();
                return;
            case 2:
                CapsRequest capsRequest = (CapsRequest) this.target;
                Context context = capsRequest.context;
                if (context != null) {
                    LegendEntry readCachedLegend = capsRequest.readCachedLegend(context);
                    String url = readCachedLegend != null ? readCachedLegend.url : null;
                    String mimeType = readCachedLegend != null ? readCachedLegend.mimeType : null;
                    // Both a URL and a MIME type are needed. A missing legend, either field null,
                    // or a null context leaves the click doing nothing.
                    if (url != null && mimeType != null) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri parse = Uri.parse(url);
                        // setDataAndType is used because setData and setType each clear the value
                        // the other one set.
                        intent.setDataAndType(parse, mimeType);
                        context.startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                int i2 = WaypointDetailsActivity.ZERO_VALUE;
                ((WaypointDetailsActivity) this.target).openWaypointList();
                return;
            default:
                ZoomSliderFragment zoomSliderFragment = (ZoomSliderFragment) this.target;
                FragmentManager parentFragmentManager = zoomSliderFragment.getParentFragmentManager();
                BackStackRecord transaction = new BackStackRecord(parentFragmentManager);
                transaction.l(zoomSliderFragment);
                transaction.i();
                return;
        }
    }
}
