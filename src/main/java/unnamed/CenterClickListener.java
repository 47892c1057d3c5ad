package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * Hands a map point to the map's screen on a click; kind 10: the legend's coordinate bar, which
 * opens the coordinates dialog of the point.
 */
public final class CenterClickListener implements View.OnClickListener {
    public final MapViewHost host;
    public final GeoPoint4 point;
    public final int kind;

    public CenterClickListener(MapViewHost host, GeoPoint4 point, int kind) {
        this.host = host;
        this.point = point;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 10) {
            CoordinatesDialogFragment dlg = new CoordinatesDialogFragment();
            Bundle args = new Bundle();
            args.putParcelable("gpoint", point);
            dlg.setArguments(args);
            ViewAnimations.showDialog((androidx.fragment.app.FragmentActivity) host, dlg, "dialog");
        }
    }
}
