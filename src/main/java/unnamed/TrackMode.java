package unnamed;

import android.content.Context;

import com.miberen.northamerica.free.R;

/**
 * The generalize screen's four modes (its tab bar): each a tolerance in metres that the view model
 * simplifies the track with.
 */
public enum TrackMode {
    FINE(5f), MEDIUM(10f), COARSE(20f), STRONG(50f);

    public final float tolerance;

    TrackMode(float tolerance) {
        this.tolerance = tolerance;
    }

    /** The tab's label, e.g. "10 m". */
    public final String labelFor(Context context) {
        return context.getString(R.string.generalize_tolerance, (int) tolerance);
    }
}
