package unnamed;

import android.content.Context;
import android.location.Location;

import java.util.List;

/** A source of places for a search term around a position or within the visible map bounds. */
public interface PoiProvider {
    /** True when the provider works without a network connection. */
    boolean isOffline();

    /** The places found for the term; null when the term is blank. */
    List search(Context context, String term, GeoBounds bounds, Location location);
}
