package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/DispatchFunction.2.java: only kind 25 (the
// place name of the search position is shown on the search results screen), until the whole file
// comes in and replaces it. The results fragment calls it ResultCallback, a name the build gives
// to an interface; the fragment's location row and text fields are locationRow and locationText
// (locContainer and tvLoc in the whole file).

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback of a background step; kind picks the screen, and first, second and third are the
 * objects it works on.
 */
public final class LookupResultCallback implements Function1 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public LookupResultCallback(Object arg1, Object arg2, Object arg3, byte arg4) {
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.kind = arg4;
    }

    @Override
    public final Object invoke(Object argument) {
        LocationSearchResultsFragment fragment = (LocationSearchResultsFragment) first;
        Context context = (Context) second;
        Location location = (Location) third;
        String originalCoords = (String) argument;
        String coords = originalCoords;
        // Without a place name the position's coordinates are shown.
        if (coords == null || StringUtils.isBlank(coords)) {
            CoordinateFormatter provider = fragment.coordStringProvider;
            coords = provider.format(location.getLatitude(), location.getLongitude());
        }
        TextView view = fragment.locationText;
        view.setText(coords);
        View container = fragment.locationRow;
        container.setVisibility(0);
        return Unit.INSTANCE;
    }
}
