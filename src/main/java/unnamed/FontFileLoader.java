package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * A settings panel of the map legend (TrackLegendItem, RouteLegendItem: the panel a track's or a
 * route's legend row opens), and sample geometry for the style previews when nothing stored can be
 * shown.
 */
public abstract class FontFileLoader {
    /** The panel's title beside its back arrow. */
    public String title;

    public abstract View onCreateView(FragmentActivity activity, LayoutInflater inflater, ViewGroup container);

    /** A stored item of the given type changed; the panel of that item shows it again. */
    public void onRouteChanged(ChangeType type, long id) {
    }

    /** A short sample route: a few points along a valley, for the route style preview. */
    public static ArrayList samplePoints() {
        ArrayList points = new ArrayList();
        points.add(new GeoPoint4(37.7459, -119.5936));
        points.add(new GeoPoint4(37.7425, -119.5802));
        points.add(new GeoPoint4(37.7381, -119.5717));
        points.add(new GeoPoint4(37.7322, -119.5585));
        points.add(new GeoPoint4(37.7287, -119.5449));
        return points;
    }
}
