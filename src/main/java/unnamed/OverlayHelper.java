package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.util.List;

/** Links overlay classes to the type ids of OverlayManager, and picks track colours. */
public final class OverlayHelper {
    private OverlayHelper() {
    }

    /**
     * The OverlayManager type id of the overlay class (the id its saved state is keyed by and
     * under which OverlayManager.getOverlay recreates it), or -1 for an overlay the manager does
     * not create.
     */
    public static int getOverlayId(Class<?> overlayClass) {
        if (overlayClass == PointOverlay.class) return 2;
        if (overlayClass == TrackOverlay.class) return 3;
        if (overlayClass == LocationOverlay.class) return 6;
        if (overlayClass == GotoOverlay.class) return 7;
        if (overlayClass == RouteOverlay2.class) return 10;
        if (overlayClass == ScaleBarOverlay.class) return 11;
        if (overlayClass == GridOverlay.class) return 12;
        if (overlayClass == BoundsOverlay.class) return 14;
        if (overlayClass == WaypointInfoOverlay.class) return 24;
        if (overlayClass == MarkedLocationOverlay.class) return 25;
        if (overlayClass == ReferenceOverlay.class) return 27;
        if (overlayClass == SearchResultsOverlay.class) return 28;
        if (overlayClass == LineOverlay.class) return 29;
        if (overlayClass == LabelOverlay.class) return 31;
        return -1;
    }

    /**
     * The colour of the track at the given position: the colour handed out to that position
     * before, else the track colour from the settings.
     */
    public static int getTrackColor(List<Integer> colors, Context context, int index) {
        if (index >= 0 && index < colors.size()) {
            return colors.get(index);
        }
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_track_style_color", context.getColor(R.color.default_color_track));
    }
}
