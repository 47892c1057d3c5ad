/*
 * Handles a click in one of two ways chosen by the mode byte given at construction: mode 0 opens a
 * coordinates dialog seeded with the current map center, and any other mode asks the owning
 * WaypointActionCallback to save the current location.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.miberen.mapapp.ScreenTileMapView2;

public final class ClickHandler implements View.OnClickListener {
    public final byte mode;
    public final WaypointActionCallback owner;

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                // A fresh GeoPoint4 is handed to getMapCenter, and the point it returns is stored
                // in the dialog arguments under the key gpoint.
                GeoPoint4 center = ((ScreenTileMapView2) owner.mapView).getMapCenter(new GeoPoint4());

                final CoordinatesDialogFragment dlg = new CoordinatesDialogFragment();
                Bundle args = new Bundle();
                args.putParcelable("gpoint", center);
                dlg.setArguments(args);

                ViewAnimations.showDialog((BaseActivity) owner.activity, dlg, "dialog");
                return;
            default:
                owner.saveCurrentLocation();
                return;
        }
    }

    public ClickHandler(WaypointActionCallback owner, byte mode) {
        super();
        this.mode = mode; this.owner = owner;
    }

}
