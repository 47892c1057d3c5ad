/*
 * Builds the legend panel view for one track. The constructor takes the panel title from the
 * track's name. onCreateView inflates the panel layout, colours the legend line with the colour
 * the track overlay keeps for this track's id, and fills in the name, the description, the
 * distance and the point count.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.miberen.mapapp.MapLegendFragment;
import com.miberen.mapapp.ui.MapLegendView;
import com.miberen.northamerica.free.R;

/**
 * Legend panel for one track on the map (the panel its legend row opens): its line colour, name,
 * description, distance and point count.
 */
public final class TrackLegendItem extends FontFileLoader {
    public final MapLegendFragment fragment;
    public final TrackInfo track;

    public TrackLegendItem(MapLegendFragment fragment, TrackInfo track) {
        this.fragment = fragment;
        this.track = track;
        this.title = track.name;
    }

    @Override
    public View onCreateView(FragmentActivity activity, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.cpanel_track, container, false);
        OverlayManager overlays = ((BaseMapActivity) activity).getOverlayManager();
        // The track overlay is held at slot 3 of the overlay manager. If the manager, the overlay
        // or its colour for this id is missing, the line keeps the layout's default colour.
        TrackOverlay trackOverlay = overlays != null ? (TrackOverlay) overlays.held(3) : null;
        MapLegendView legend = view.findViewById(R.id.maplegendview);
        legend.setType$mapapp(LegendLineType.LINE);
        Integer color = trackOverlay != null ? trackOverlay.trackColors.get(track.id) : null;
        if (color != null) {
            legend.setLineColor(color);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(track.name);
        ComposeNodeHelper.setOptionalText(view.findViewById(R.id.tv_desc), track.description);
        ((TextView) view.findViewById(R.id.tv_distance)).setText(CompassFormat.formatDistance(track.distance, false, fragment.placeholder).format(activity, TextSize.NORMAL));
        ((TextView) view.findViewById(R.id.tv_segments_or_points)).setText(activity.getResources().getQuantityString(R.plurals.points, track.pointCount, track.pointCount));
        return view;
    }
}
