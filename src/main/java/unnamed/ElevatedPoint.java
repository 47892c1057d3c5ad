/*
 * Parcelable point exposing a distance value and a TurnType segment.
 */
package unnamed;

import android.os.Parcelable;

public interface ElevatedPoint extends Parcelable {
    double getDistance();
    TurnType getSegment();
}
