package unnamed;

import com.miberen.mapapp.MapLegendFragment;

/**
 * Makes, on first use, a store the map legend reads, by kind: 1 the tracks, 2 the routes, 3 the
 * map layers.
 */
public final class LayerKindProvider implements Callback {
    public final MapLegendFragment fragment;
    public final int kind;

    public LayerKindProvider(MapLegendFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object provide() {
        android.content.Context ctx = fragment.requireContext();
        switch (kind) {
            case 1:
                return TrackDatabase.holder.getInstance(ctx);
            case 2:
                return RouteDatabase.holder.getInstance(ctx);
            default:
                return LayerDatabaseHelper.getDatabaseHelper(ctx);
        }
    }
}
