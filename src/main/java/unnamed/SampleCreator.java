package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a LocationSample back from a parcel, in the order writeToParcel wrote it. */
public final class SampleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        double value = parcel.readDouble();
        AltitudeReference type = AltitudeReference.values()[parcel.readInt()];
        // the provider: only GPS samples are made
        parcel.readInt();
        return new LocationSample(value, type);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationSample[size];
    }
}
