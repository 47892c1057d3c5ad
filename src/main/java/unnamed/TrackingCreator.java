/*
 * Rebuilds a LocationRequestOptions from a Parcel field by field, and makes typed arrays of it for
 * the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads LocationRequestOptions back in the order its writeToParcel writes them. */
public final class TrackingCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        LocationRequestOptions options = new LocationRequestOptions();
        options.enabled = source.readByte() != 0;
        // Enums arrive as ordinals indexed into values(), so reordering the Accuracy or SpeedMode
        // constants changes what a parcel decodes to.
        options.accuracy = Accuracy.values()[source.readInt()];
        options.speedMode = SpeedMode.values()[source.readInt()];
        options.minTime = source.readLong();
        options.maxAge = source.readLong();
        return options;
    }

    @Override
    public Object[] newArray(int size) {
        return new LocationRequestOptions[size];
    }
}
