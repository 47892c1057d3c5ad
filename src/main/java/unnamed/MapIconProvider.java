package unnamed;

import android.content.Context;

import androidx.appcompat.content.res.AppCompatResources;

/** Looks up waypoint icons by the id stored with a waypoint. */
public final class MapIconProvider {
    public final Context context;

    public MapIconProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The icon with this id, or null for an id no icon has. */
    public final MapIconEntry findIcon(int id) {
        for (Object icon : WaypointIcon.VALUES) {
            if (((WaypointIcon) icon).id == id) {
                return new MapIconEntry(id);
            }
        }
        return null;
    }

    /** The icon with this id as a map marker, its drawable loaded; null for an id no icon has. */
    public final MapIconEntry getMarker(int id) {
        MapIconEntry entry = findIcon(id);
        if (entry != null) {
            entry.drawable = AppCompatResources.getDrawable(context, entry.iconRes);
        }
        return entry;
    }
}
